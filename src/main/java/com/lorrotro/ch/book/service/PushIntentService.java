/*
 * Receives messages from the push SDK and stores passthrough payloads as local messages.
 * onReceiveMessageData sends feedback for the message, decodes the payload bytes into a string and
 * posts it to a Handler on the main looper, which calls parsePayload. parsePayload turns the JSON
 * into a PushMsgModel, stamps it with the current time, saves it through the DAO, increments the
 * NEW_MSG_NUM counter in shared preferences and posts a NewMsgEvent. onReceiveClientId binds the
 * logged-in user's id as an alias, and command results for tag setting and feedback are only
 * logged.
 */
package com.lorrotro.ch.book.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.event.login.mine.NewMsgEvent;
import com.lorrotro.ch.book.model.PushMsgModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.utils.BaseJson;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushIntentService extends GTIntentService {

    /**
     * Log tag used by the LogUtils and LogUtil calls in this class.
     */
    private static final String TAG = "GTIntentService";

    /**
     * Created in onCreate, so onReceiveMessageData depends on onCreate having run before a message
     * is delivered.
     */
    private Handler mHandler;


    public PushIntentService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Bound to the main looper, so parsePayload's database insert, preference update and
        // EventBus post run on the main thread, whatever thread the SDK uses to call
        // onReceiveMessageData.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // handleMessage does not check what; it relies on onReceiveMessageData being the
                // only sender, always with a String in obj.
                String payload = (String) msg.obj;
                PushIntentService.this.parsePayload(payload);
            }
        };


    }

    /**
     * 解析推送过来的消息体
     *
     */
    private void parsePayload(final String payload) {
        // A null or empty payload is logged and dropped, leaving the counter unchanged.
        if (TextUtils.isEmpty(payload)) {
            LogUtil.e("Push is NULL");
            return;
        }

        //数据库插入一条推送消息，更新消息数，发送新消息事件
        LogUtil.e("****************推送的消息*******************");
        LogUtil.e(payload);
        LogUtil.e("********************************************");
        try {
            // The datetime comes from the device clock at the time of parsing and overwrites any
            // value parsed from the payload.
            PushMsgModel msgModel = (PushMsgModel) BaseJson.parserObject(PushMsgModel.class, payload);
            SimpleDateFormat    sDateFormat    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String              date           = sDateFormat.format(new Date());
            msgModel.setDatetime(date);
	        // insertOrReplace replaces an existing row with the same key instead of adding a
	        // duplicate.
	        DbHelper.getInstance().getmDaoSession().getPushMsgModelDao().insertOrReplace(msgModel);
            // The counter starts at 0 when unset and is read as an Integer, then stored back
            // incremented by one.
            int numOld = (int) SharedPreferencesUtils.getParam(this, "NEW_MSG_NUM", 0);
            SharedPreferencesUtils.setParam(this, "NEW_MSG_NUM", numOld + 1);

            EventBus.getDefault().post(new NewMsgEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收 cid, 用户已登录时绑定别名
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtil.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);

        BookApplication application = (BookApplication) getApplication();
        UserModel userModel = application.getCurrentUser();
        // The alias is bound only when a user is logged in; otherwise the client id is only
        // logged.
        if (userModel != null) {
            PushManager.getInstance().bindAlias(context, userModel.getUser_id());
            LogUtil.e(TAG, "绑定别名 -> " + "Alias = " + userModel.getUser_id());
        }
    }

    /**
     * 处理透传消息<br>
     * 消息体交给主线程解析<br>
     *
     */

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        // A null payload is logged and nothing is stored.
        if (payload == null) {
            LogUtils.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            LogUtils.d(TAG, "receiver payload = " + data);

            // obtainMessage takes a pooled Message already targeted at mHandler, and sendToTarget
            // queues it on the main looper.
            Message m = mHandler.obtainMessage();
            m.what = 1001;
            m.obj = data;
            m.sendToTarget();
        }

        LogUtils.e(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // 此方法是sdk服务状态发生变化时的回调,暂时用不着
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            // The casts rely on messages with these action codes being of the matching subclass.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void feedbackResult(FeedbackCmdMessage cmdMessage) {
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        long timestamp = cmdMessage.getTimeStamp();
        String cid = cmdMessage.getClientId();

        LogUtils.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code must be a numeric string for Integer.valueOf to succeed; codes not listed keep
        // the default text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            // Code 20005 produces the same text as the default for unknown codes.
            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        // The same line is logged at both debug and error level.
        LogUtils.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);

        LogUtils.e(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

}
