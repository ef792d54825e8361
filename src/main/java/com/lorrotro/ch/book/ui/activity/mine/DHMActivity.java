/*
 * Lets the signed-in user submit the text typed into one field as a code and, when the server
 * accepts it, replaces the cached user with the one it returns. The submit button stays disabled
 * until the field holds at least one character. A tap shows a loading dialog and posts user_id and
 * code under request code 10001. The inherited callback parses that reply into an ApiObjResponse
 * of UserModel. On success it stores the user, posts coin and VIP refresh events, shows the server
 * message and closes the screen a second later; every failure path shows a toast instead.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DHMActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.et_dhm)
    EditText etDhm;
    @Bind(R.id.btn_dhm)
    TextView btnDhm;

    /**
     * This request code ties the POST in check_dhm to its parse and success branches; any other
     * code parses to null and is ignored.
     */
    private static final int URL_CHECK_DHM = 10001;


    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhm);
        ButterKnife.bind(this);
        // The button starts disabled because the field starts empty; the text watcher below
        // enables it once text appears.
        btnDhm.setEnabled(false);
    }

    @Override
    public void initListener() {
        btnDhm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opened here is closed in both the success branch and
                // onFailureCallback.
                showLoadingDialog(false);
                check_dhm(etDhm.getText().toString());
            }
        });

        etDhm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is tested. Typing "A" gives length 1 and enables the button, and
                // deleting back to "" gives 0 and disables it. A field holding only spaces still
                // counts as non-empty.
                if (s.length() > 0) {
                    btnDhm.setEnabled(true);
                } else {
                    btnDhm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void check_dhm(String code) {
        HashMap<String, String> params = getBaseParams();
        // mUser must already be set by the base class, since its id is read here; the map from
        // getBaseParams gets these two extra entries.
        params.put("user_id", mUser.getUser_id());
        params.put("code", code);
        startHttp("POST", InterfaceAddress.URL_USER_DHM, params, URL_CHECK_DHM);
    }


    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String resultStr) throws IOException {
                switch (requestCode) {
                    case URL_CHECK_DHM:
                        return JSON.parseObject(resultStr, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_CHECK_DHM:
                        closeLoadingDialog();
                        // A null result means parsing gave nothing back. A parsed response can
                        // still report failure. Both cases end in a toast and leave the activity
                        // open.
                        if (result != null) {
                            ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) result;
                            if (response.isSuccessed()) {
                                // The returned user replaces the cached one and is handed to
                                // setUser before either event is posted, so subscribers run after
                                // the update.
                                mUser = response.getResult();
                                setUser(mUser);
                                LogUtil.e("金币测试："+mUser.getCoins());
                                EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                                EventBus.getDefault().post(new UpdateUiVipEvent());
                                showToast(response.getMsg());
                                // Closing is delayed 1000 ms, posted through the input field, so
                                // the toast appears while the screen is still open.
                                etDhm.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);

                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast("兑换失败，服务器返回失败");
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception e) {
                closeLoadingDialog();
                showToast("兑换失败，服务器返回失败!!");
            }
        };


    }


    @Override
    public void initValue() {

    }
}
