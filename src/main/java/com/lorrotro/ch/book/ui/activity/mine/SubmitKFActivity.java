/*
 * Collects free-text feedback and posts it to the server. The submit button stays disabled until
 * the input holds at least one character. A tap shows a loading dialog and sends the text with the
 * user ID. The callback from initNetCallback parses the reply, shows the server's message and
 * closes the screen only on success. Going back and a successful submit both hide the soft
 * keyboard before finishing.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.view.FJEditTextCount;

import java.io.IOException;
import java.util.HashMap;

public class SubmitKFActivity extends BaseActivity {
    /**
     * This is a request code, not an address. The HTTP path is InterfaceAddress.URL_SUBMIT_KF, and
     * this number sends the reply to the matching case in both callbacks.
     */
    private static final int URL_SUBMIT_KF = 10001;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.fj_et_kf)
    FJEditTextCount fjEtKf;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.tv_qq)
    TextView tv_qq;

    @Override
    public void initView() {
        setContentView(R.layout.activity_kf);
        ButterKnife.bind(this);
        // Starts disabled because the input is empty; the text watcher below turns it on.
        btnSubmit.setEnabled(false);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        tv_qq.setText("客服QQ：" + config.getKfqq());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(false);
                submit_kf();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard attached to the focused view's window before leaving, so it
                // does not stay open over the previous screen.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        fjEtKf.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is the only test, so text made only of spaces still enables submission.
                if (s.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submit_kf() {
        HashMap<String, String> params = getBaseParams();
        // Sends the logged-in user's ID and the full text read from the counting edit view. The
        // reply arrives under request code URL_SUBMIT_KF.
        params.put("user_id", mUser.getUser_id());
        params.put("content", fjEtKf.getText());
        startHttp("POST", InterfaceAddress.URL_SUBMIT_KF, params, URL_SUBMIT_KF);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case URL_SUBMIT_KF:
                        // Parsed as a plain string response. Other request codes give null.
                        return JSON.parseObject(result, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_SUBMIT_KF:
                        closeLoadingDialog();
                        ApiStringResponse response = (ApiStringResponse) result;
                        // The server's message is shown either way; only accepted feedback closes
                        // the screen, so refused text stays for another try.
                        if (response != null) {
                            showToast(response.getMsg());
                            if (response.isSuccessed()) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                finish();
                            }
                        } else {
                            // A null parse result shows a retry toast and keeps the screen open
                            // with the text still in place.
                            showToast("提交失败，请重试");
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int statusCode, Exception error) {
                // Closes the dialog opened on submit so the user can tap again.
                closeLoadingDialog();
                showToast("服务器异常，请重试");
            }
        };
    }
}
