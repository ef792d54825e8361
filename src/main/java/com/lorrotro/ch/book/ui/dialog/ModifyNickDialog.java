/*
 * Bottom dialog for editing the nickname: it prefills the input, and save posts the text with the
 * user id to the update-info endpoint. The response callback posts UserNicknameChangedEvent on
 * success and shows the server's message. After every response, including a network failure, the
 * dialog then dismisses. show places the window and raises the keyboard after a delay, and dismiss
 * hides the keyboard before unbinding the holder.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseDialog;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.UserNicknameChangedEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称dialog
 */
public class ModifyNickDialog extends BaseDialog {

    /**
     * The only request code this dialog sends. For any other code the parser returns null, and the
     * success callback then only dismisses.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 1001;

    private View mRootView;
    private ViewHolder mHolder;
    /**
     * Starts as the passed name for prefilling, then is overwritten with the submitted text, which
     * the success event carries.
     */
    private String mNickName;
    private String user_id;

    public ModifyNickDialog(BaseActivity context, String nickName,String user_id) {
        super(context);
        mNickName = nickName;
        this.user_id=user_id;
        initView();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                if (REQUEST_MODIFY_USER_INFO == requestCode) {
                    return JSON.parseObject(result, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                if (REQUEST_MODIFY_USER_INFO == requestCode) {
                    ApiStringResponse rsp = (ApiStringResponse) response;
                    if (null != rsp) {
                        if (rsp.isSuccessed()) {
                            // The event carries mNickName as set in modifyNickname before the
                            // request, so it reflects the text that was sent, not a value returned
                            // by the server.
                            EventBus.getDefault().post(new UserNicknameChangedEvent(mNickName));
                        }
                        showToast(rsp.getMsg());
                    }
                }

                // Dismiss runs whatever the result, so a rejected name also closes the dialog
                // after its toast.
                dismiss();
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                ToastUtils.showShort("修改失败，服务器返回错误");
                dismiss();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mRootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The back key and outside touches do nothing; only cancel, or the reply to a save, closes
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.dialog_modify_nickname, null);
        mHolder = new ViewHolder(mRootView);

        // A null or empty name leaves the field blank; otherwise the cursor goes to the end, so
        // "abc" puts it at index 3.
        if (!TextUtils.isEmpty(mNickName)) {
            mHolder.dialogInputEt.setText(mNickName);
            mHolder.dialogInputEt.setSelection(mNickName.length());
        }

        mHolder.dialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mHolder.dialogSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, with no trimming or empty check, so an empty field
                // posts an empty nickname.
                String input = mHolder.dialogInputEt.getText().toString();

                modifyNickname(input);
            }
        });
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Focus and the keyboard are requested 500 ms after show, overriding the hidden state set
        // just above once the window is up, unless the dialog was closed (and unbound) by then.
        mHolder.dialogInputEt.postDelayed(new Runnable() {
            public void run() {
                if (null == mHolder.dialogInputEt) return;
                mHolder.dialogInputEt.requestFocus();
                KeyboardUtils.showSoftInput(mHolder.dialogInputEt);
            }
        }, 500);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the input is still attached, before the window goes away;
        // a second dismiss (an answer after cancel) finds the holder already unbound.
        if (null != mHolder.dialogInputEt) KeyboardUtils.hideSoftInput(mHolder.dialogInputEt);

        super.dismiss();

        if (null != mHolder) {
            mHolder.onDestroy();
        }
    }

    private void modifyNickname(String input) {
        // Stored before the request so that the success callback can report the submitted name.
        mNickName = input;

        HashMap<String, String> params = getBaseParams();
        params.put("user_id",user_id);
        params.put("nickname",mNickName);

        startHttp("POST", InterfaceAddress.URL_USER_UPDATE_INFO, params, REQUEST_MODIFY_USER_INFO);
    }

    /**
     * Views bound in the constructor and released by onDestroy; after that every field is null.
     */
    static class ViewHolder {
        @Bind(R.id.dialog_cancel_tv)
        TextView dialogCancelTv;
        @Bind(R.id.dialog_save_tv)
        TextView dialogSaveTv;
        @Bind(R.id.dialog_input_et)
        EditText dialogInputEt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void onDestroy() {
            ButterKnife.unbind(this);
        }
    }
}
