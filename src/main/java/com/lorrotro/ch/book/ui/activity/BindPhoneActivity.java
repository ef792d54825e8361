/*
 * Lets the current user attach a phone number. The user enters a number, requests an SMS code,
 * types the code and submits. The BaseActivity hooks set the layout, bind the views, point
 * tempUser at mUser and install mCallback. mCallback parses both server replies as
 * ApiStringResponse and dispatches on request codes 1002 and 1003. A successful bind writes the
 * phone, and uses it as the name when the name is empty, before calling setUser, posting
 * BindPhoneSuccessEvent, hiding the keyboard and finishing. A countdown Runnable on mHandler
 * disables the get-code view after each accepted request.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.login.BindPhoneSuccessEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    /**
     * These request codes go to startHttp and come back as responseCode, which is how the
     * callbacks tell the verify-code call from the bind call.
     */
    private static final int REQUEST_GET_VERIFY_CODE_CODE = 1002;
    private static final int REQUEST_BIND_PHONE_NUM_CODE = 1003;
    @Bind(R.id.view_bind_phone_num_et)
    EditText viewBindPhoneNumEt;
    @Bind(R.id.view_bind_phone_verify_code_et)
    EditText viewBindPhoneVerifyCodeEt;
    @Bind(R.id.view_bind_phone_get_code_tv)
    TextView viewBindPhoneGetCodeTv;
    @Bind(R.id.view_bind_phone_btn)
    Button viewBindPhoneBtn;
    @Bind(R.id.btn_back)
    ImageView btn_back;

    /**
     * tempUser refers to the same object as mUser, so setPhone and setName below modify the
     * current user object itself.
     */
    UserModel tempUser;

    /**
     * phone is set only when get-code is tapped while enabled, and bindPhone sends this value.
     * Editing the field afterwards does not change the bound number, and phone stays null until
     * the first such tap.
     */
    String phone;

    @Override
    public void initValue() {
    }

    @Override
    public void initParam() {
        // Both network calls read user_id from tempUser, so this hook must have run before either
        // click.
        tempUser = mUser;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_phone);
        // Binding must follow setContentView so that the generated binder can find the ids.
        ButterKnife.bind(this);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int responseCode, String data) throws IOException {
                // Unknown codes return null, which onSuccessCallback ignores because its switch
                // has no default.
                switch (responseCode) {

                    case REQUEST_GET_VERIFY_CODE_CODE:
                        return JSON.parseObject(data, ApiStringResponse.class);
                    case REQUEST_BIND_PHONE_NUM_CODE:
                        return JSON.parseObject(data, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int responseCode, Object dataArgs) {
                switch (responseCode) {
                    case REQUEST_GET_VERIFY_CODE_CODE:
                        ApiStringResponse rs = (ApiStringResponse) dataArgs;
                        // A null result shows a generic retry toast. Otherwise the server's
                        // message is shown whether the request succeeded or not.
                        if (rs != null) {
                            showToast(rs.getMsg());
                            if (rs.isSuccessed()) {
                                // Focus moves to the code field only on success. The countdown has
                                // already started at tap time, whatever the outcome.
                                viewBindPhoneVerifyCodeEt.requestFocus();
                            }
                        } else {
                            showToast("获取验证码失败，请重试");
                        }
                        break;
                    case REQUEST_BIND_PHONE_NUM_CODE:
                        ApiStringResponse bindRs = (ApiStringResponse) dataArgs;
                        if (bindRs != null) {

                            showToast(bindRs.getMsg());

                            if (bindRs.isSuccessed()) {
                                tempUser.setPhone(phone);
                                // A null or empty name is replaced by the phone number.
                                if (tempUser.getName() == null || tempUser.getName().equals("")) {
                                    tempUser.setName(phone);
                                }
                                setUser(tempUser);

                                // Subscribers receive the bound number, and the keyboard is then
                                // hidden using the focused view's window token.
                                EventBus.getDefault().post(new BindPhoneSuccessEvent(phone));
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                finish();
                            }
                        } else {
                            showToast("绑定手机号失败，请重试");
                        }
                        break;
                }


            }

            // Failures of either request arrive here and produce no toast and no state change.
            @Override
            public void onFailureCallback(int responseCode, int code, Exception e) {

            }

        };
    }

    @OnClick({R.id.btn_back, R.id.view_bind_phone_get_code_tv, R.id.view_bind_phone_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // A result code of 0 equals RESULT_CANCELED, so a caller that started this screen
                // for a result sees that nothing was bound.
                setResult(0);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.view_bind_phone_get_code_tv:
                // This returns early while the countdown has disabled the view.
                if (!viewBindPhoneGetCodeTv.isEnabled()) {
                    return;
                }
                phone = viewBindPhoneNumEt.getText().toString().trim();
                // Only a number that passes RegexUtils' exact mobile pattern triggers the request
                // and the countdown; any other input gets a format toast.
                if (RegexUtils.isMobileExact(phone)) {
                    getVerifyCode(phone);
                    //启动短信验证码计时器
                    mHandler.postDelayed(verificationCodeTimeRunnable, 0);
                } else {
                    showToast("请先输入正确格式的手机号");
                }
                break;
            case R.id.view_bind_phone_btn:
                String verifyCode = viewBindPhoneVerifyCodeEt.getText().toString().trim();
                // Only emptiness is checked here, and phone is whatever get-code last captured.
                if (!TextUtils.isEmpty(verifyCode)) {

                    bindPhone(phone, verifyCode);
                } else {
                    showToast("请输入验证码");
                }
                break;
        }
    }

    /**
     * Seconds left before get-code re-enables, counted from 60 down to 0 inclusive.
     */
    private int verificationCodeTime = 60;
    private Runnable verificationCodeTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Traced from 60: the first tick shows "60s" and stores 59, and the tick showing "0s"
            // stores -1. The next tick, about 61 seconds after the start, restores the label,
            // re-enables the view and resets the counter to 60 for the next request.
            if (verificationCodeTime >= 0) {
                viewBindPhoneGetCodeTv.setEnabled(false);
                viewBindPhoneGetCodeTv.setText(verificationCodeTime + "s");
                verificationCodeTime--;
                mHandler.postDelayed(this, 1000);
            } else {
                verificationCodeTime = 60;
                viewBindPhoneGetCodeTv.setText("获取验证码");
                viewBindPhoneGetCodeTv.setEnabled(true);
                // This branch does not repost, and removeCallbacks also drops any copy still
                // queued, so the loop stops.
                mHandler.removeCallbacks(verificationCodeTimeRunnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps the Runnable from touching views after the activity is
        // destroyed.
        mHandler.removeCallbacks(verificationCodeTimeRunnable);
        super.onDestroy();
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void getVerifyCode(String phone) {
        // getBaseParams supplies the common request fields, and user_id and phone are added to
        // them.
        HashMap params = getBaseParams();
        params.put("user_id", tempUser.getUser_id());
        params.put("phone", phone);
        // The reply reaches mCallback with responseCode REQUEST_GET_VERIFY_CODE_CODE.
        startHttp("POST", InterfaceAddress.URL_GET_CODE, params, REQUEST_GET_VERIFY_CODE_CODE);
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param verifyCode
     */
    private void bindPhone(String phone, String verifyCode) {
        HashMap params = getBaseParams();
        params.put("user_id", tempUser.getUser_id());
        params.put("phone", phone);
        params.put("code", verifyCode);
        // The reply reaches mCallback with REQUEST_BIND_PHONE_NUM_CODE, and only a successful
        // reply updates tempUser.
        startHttp("POST", InterfaceAddress.URL_BIND_PHONENUM, params, REQUEST_BIND_PHONE_NUM_CODE);
    }
}
