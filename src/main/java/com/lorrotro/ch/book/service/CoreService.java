/*
 * Records ad and usage events posted on the EventBus and uploads them to the ad-event endpoint.
 * Every received event is first saved to the LitePal database. The action types listed in
 * receverAdEvent are sent alone at once, while all other events are buffered in memory and sent in
 * batches of five. A stored row is deleted only after the server answers with a successful
 * ApiStringResponse, so failed uploads stay in the database. nowUpload sends every stored row,
 * both on a NowUploadEvent and when the service is destroyed, and both upload paths build the same
 * parameters and go through startHttp.
 */
package com.lorrotro.ch.book.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.AdEventPropertyFilter;
import com.lorrotro.ch.book.event.ad.NowUploadEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.util.BaseUtility;

public class CoreService extends Service {

    //广告事件
    private List<AdEvent> mEvents;


    public CoreService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The buffer holds events that are already saved to the database; it is used only from
        // onCreate, onDestroy and main-thread subscribers, so all access happens on one thread.
        mEvents = new ArrayList<>();

        initNetCallback();
        // Registration comes after the buffer exists, since receverAdEvent can be delivered as
        // soon as the service is registered.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {

        // Called directly rather than posted, so the stored events are sent before unregistering;
        // the HTTP requests finish asynchronously, possibly after onDestroy returns.
        nowUpload(new NowUploadEvent());

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface to clients.
        return null;
    }

    // 上报事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receverAdEvent(AdEvent adEvent) {
        if (null == adEvent) {
            return;
        }
        // Saving first gives the event the id used by the later delete, and keeps it in the
        // database if its upload fails.
        adEvent.save();
        // Each listed action is sent as its own one-event request through uploadAdClick, which
        // deletes only that row on success.
        if (adEvent.getAction() == AdEvent.AD_ACTION_TYPE_CLICK) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_READ_TIME) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_CLICK_SHELF_BOOK) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_DELETE) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_CLICK_BOOKCITY) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_SHARE) {
            uploadAdClick(adEvent);
        } else if (adEvent.getAction() == AdEvent.ACTION_MAIN_ACTIVITY) {
            uploadAdClick(adEvent);
        } else {
            // 其余事件累计满5条后批量上报
            mEvents.add(adEvent);
            // With a threshold of five, the fifth buffered event triggers the upload of events one
            // to five and leaves the buffer empty.
            if (mEvents.size() >= 5) {
                // The batch is handed over and the buffer emptied, so no event is sent twice; a
                // failed batch stays in the database for nowUpload.
                List<AdEvent> adEvents = new ArrayList<>(mEvents);
                mEvents.clear();
                uploadAdImp(adEvents);
            }
        }
    }


    // 立即上报数据库中保存的全部事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nowUpload(NowUploadEvent nowUploadEvent) {
        // The buffer is cleared because every buffered event is already stored and included in
        // findAll; without this, those events would be sent again in a later batch.
        mEvents.clear();
        List<AdEvent> adEvents = DataSupport.findAll(AdEvent.class);
        // Nothing is sent when no events are stored.
        if (null == adEvents || adEvents.size() == 0) {
            return;
        }
        uploadAdImp(adEvents);
    }

    private void uploadAdImp(final List<AdEvent> events) {
        // The events JSON is added on top of the base parameters and the optional user_id.
        HashMap<String, String> params = getRequestParams();
        params.put("events", generateEventParams(events));
        startHttp(InterfaceAddress.URL_UPLOAD_AD_EVENT, params, new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestTag, String result) throws IOException {
                LogUtil.d("uploadAdImp result : " + result);
                LogUtil.e("小明返回成功111");
                // The parsed ApiStringResponse is the object onSuccessCallback receives as result.
                return JSON.parseObject(result, ApiStringResponse.class);
            }

            @Override
            public void onSuccessCallback(int requestTag, Object result) {
                ApiStringResponse response = (ApiStringResponse) result;
                if (response != null) {
                    // Rows are deleted only when isSuccessed is true; an unsuccessful or null
                    // response leaves them stored for the next nowUpload.
                    if (response.isSuccessed()) {
                        // Only the ids sent in this request are deleted; events buffered after
                        // the request started stay for the next batch.
                        long[] ids = new long[events.size()];
                        //收集上报成功的id
                        for (int i = 0; i < ids.length; i++) {
                            ids[i] = events.get(i).getId();
                        }
                        // deleteAll removes the rows matching the OR clause and returns how many
                        // rows it removed.
                        int deleteAll = DataSupport.deleteAll(AdEvent.class, getWhereOfIdsWithOr(ids));
                        // The list passed in is always either a copy of the buffer or a fresh
                        // findAll result, so clearing it never touches mEvents.
                        events.clear();
                        LogUtil.e("小明返回成功222");
                        LogUtil.e("deleteAll result : " + deleteAll);
                    } else {
                        LogUtil.e("小明返回未成功1");
                    }
                } else {
                    LogUtil.e("小明返回未成功2");
                }
            }

            @Override
            public void onFailureCallback(int requestTag, int statusCode, Exception error) {
                // On network or HTTP failure nothing is deleted, so the events are resent by the
                // next nowUpload.
                LogUtil.e("小明返回失败");
                LogUtil.d("uploadAdImp result : onFailureCallback" + error.getMessage());
            }
        });
    }

    /**
     * Joins the ids into one OR condition for deleteAll; an empty array would give an empty
     * string, but the callers here always pass at least one id.
     */
    protected String getWhereOfIdsWithOr(long[] ids) {
        StringBuilder conditionBuilder = new StringBuilder();
        boolean first = true;
        for (long id : ids) {
            // The separator goes before every id except the first, so the ids 3 and 7 give "id = 3
            // or id = 7".
            if (!first) {
                conditionBuilder.append(" or ");
            }
            conditionBuilder.append("id = ").append(id);
            first = false;
        }

        String whereClause = conditionBuilder.toString();
        whereClause = BaseUtility.changeCase(whereClause);
        LogUtil.d(" whereClause : " + whereClause);

        return whereClause;
    }

    /**
     * Wraps the single event in a one-element list, so the server gets the same events array
     * format as for batches.
     */
    private void uploadAdClick(final AdEvent event) {
        List<AdEvent> adEvents = new ArrayList<>();
        adEvents.add(event);
        HashMap<String, String> params = getRequestParams();
        params.put("events", generateEventParams(adEvents));
        startHttp(InterfaceAddress.URL_UPLOAD_AD_EVENT, params, new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestTag, String result) throws IOException {
                LogUtil.d("uploadAdClick result : " + result);
                return JSON.parseObject(result, ApiStringResponse.class);
            }

            @Override
            public void onSuccessCallback(int requestTag, Object result) {
                ApiStringResponse response = (ApiStringResponse) result;
                if (response != null) {
                    if (response.isSuccessed()) {
                        // Only this event's row is deleted, by the id assigned when receverAdEvent
                        // saved it.
                        int delete = event.delete();
                        LogUtil.e("上报返回成功");
                        LogUtil.d("delete result : " + delete);
                    } else {
                        LogUtil.e("上报返回失败1");
                    }
                } else {
                    LogUtil.e("上报返回失败2");
                }
            }

            @Override
            public void onFailureCallback(int requestTag, int statusCode, Exception error) {
                // On failure the row stays stored and is resent by the next nowUpload.
                LogUtil.e("上报返回失败3");
            }
        });
    }


    /**
     * The value is serialized twice, once for the log and once for the parameter, both times
     * filtered by AdEventPropertyFilter.
     */
    private String generateEventParams(Object value) {
        LogUtil.e("上报事件的JSON：" + JSON.toJSONString(value, new AdEventPropertyFilter()));
        return JSON.toJSONString(value, new AdEventPropertyFilter());
    }

    private HashMap<String, String> getRequestParams() {
        // Starts from the base parameters that UtilsHelper builds for this context.
        HashMap<String, String> result = UtilsHelper.getBaseParams(this);
        BookApplication application = (BookApplication) getApplication();
        UserModel userModel = application.getCurrentUser();
        // user_id is added only when getCurrentUser returns a user.
        if (userModel != null) {
            result.put("user_id", userModel.getUser_id());
        }
        return result;
    }

    /**
     * Posts the parameters with 30-second connect and read timeouts and passes requestTag 1 to
     * every callback method.
     */
    private void startHttp(String url, HashMap<String, String> params, final NetAndParseCallback callback) {
        try {
            BaseRequest request = OkGo.post(url);

            request.params(params);

            request.connTimeOut(30000L)
                    .readTimeOut(30000L);

            request.execute(new AbsCallback() {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                    if (callback != null) {
                        callback.onSuccessCallback(1, o);
                    }
                }

                @Override
                public Object convertSuccess(Response response) throws Exception {
                    // The body is read as text and handed to the callback's parser; whatever
                    // convertSuccess returns is the object OkGo later passes to onSuccess.
                    String result = response.body().string();
                    if (callback != null) {
                        return callback.onParseCallback(1, result);
                    }
                    return result;
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The status passed on is the HTTP code, or -1 when there is no response.
                    super.onError(call, response, e);
                    if (callback != null) {
                        // 网络异常时没有响应
                        callback.onFailureCallback(1, response != null ? response.code() : -1, e);
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions while building or starting the request are only printed, so the callback
            // is never called and the stored events wait for nowUpload.
            e.printStackTrace();
        }
    }

    private void initNetCallback() {
    }


}
