/*
 * Lets the user pick a sex and posts it to the user-update endpoint. click_man and click_women
 * swap the icons and set sex to 1 or 0, and initView preselects man. modifySex shows a loading
 * dialog and posts the choice. The callback closes the dialog, stores the value in mUser only on a
 * successful reply, toasts, and on every outcome, failure included, launches MainActivity and
 * finishes. The back text also goes to MainActivity instead of simply finishing.
 */
package com.lorrotro.ch.book.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;

import java.io.IOException;
import java.util.HashMap;

public class SelectSexActivity extends BaseActivity {
    private static final int REQUEST_MODIFY_USER_INFO = 100001;

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.ll_man)
    LinearLayout llMan;
    @Bind(R.id.ll_women)
    LinearLayout llWomen;
    @Bind(R.id.btn_ok)
    ImageView btnOk;
    @Bind(R.id.iv_man)
    ImageView ivMan;
    @Bind(R.id.iv_women)
    ImageView ivWomen;
    /**
     * Value sent to the server: 1 for man, 0 for woman. The initial 2 is overwritten by click_man
     * in initView before any request can be sent.
     */
    int sex = 2;

    @Override
    public void initAdapter() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_selectsex);
        ButterKnife.bind(this);
        // Needs the views bound, so it follows ButterKnife.bind; it also enables the confirm
        // button with man selected.
        click_man();
    }

    @Override
    public void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifySex();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens MainActivity and then finishes, rather than returning to whatever
                // screen was below.
                launchActivity(MainActivity.class);
                mContext.finish();
            }
        });
        llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_man();

            }
        });
        llWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_women();

            }
        });
    }

    //修改性别的网络请求
    private void modifySex() {
        // The dialog opened here is closed in both onSuccessCallback and onFailureCallback.
        showLoadingDialog(false);
        HashMap<String, String> mParams = getBaseParams();
        mParams.put("user_id", mUser.getUser_id());
        // Concatenation turns the int into "1" or "0" for the string parameter map.
        mParams.put("sex", sex + "");
        startHttp("POST", InterfaceAddress.URL_USER_UPDATE_INFO, mParams,
                REQUEST_MODIFY_USER_INFO);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String jsonString) throws IOException {
                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO:
                        return JSON.parseObject(jsonString, ApiStringResponse.class);
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object jsonObject) {
                // The dialog is closed first, before the request code is checked.
                closeLoadingDialog();
                ApiStringResponse response;
                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO:
                        response = (ApiStringResponse) jsonObject;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // The local user changes only when the server reports success, and
                                // the updated object is handed to setUser.
                                mUser.setSex(sex);
                                setUser(mUser);
                            }
                            // The server message is shown whether or not the update succeeded, and
                            // the screen then moves to MainActivity either way.
                            showToast(response.getMsg());
                            launchActivity(MainActivity.class);
                            mContext.finish();
                        } else {
                            // A null parsed reply is treated as a failed update, with the same
                            // navigation as success.
                            showToast("设置失败,返回值错误");
                            launchActivity(MainActivity.class);
                            mContext.finish();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                closeLoadingDialog();
                // A request failure still leaves for MainActivity, so the user is never kept on
                // this screen to retry.
                showToast("设置失败，服务器返回错误");
                launchActivity(MainActivity.class);
                mContext.finish();
            }
        };
    }

    @Override
    public void initValue() {
    }

    public void click_man() {
        ivMan.setImageResource(R.drawable.ic_sex_boy_selected);
        ivWomen.setImageResource(R.drawable.ic_sex_gril_normal);
        // Both click methods set the same confirm image and enable the button; only the two option
        // icons differ between them.
        btnOk.setImageResource(R.drawable.btn_sex_ok_normal);
        btnOk.setEnabled(true);
        sex = 1;
    }

    public void click_women() {
        ivMan.setImageResource(R.drawable.ic_sex_boy_normal);
        ivWomen.setImageResource(R.drawable.ic_sex_gril_selected);
        btnOk.setImageResource(R.drawable.btn_sex_ok_normal);
        btnOk.setEnabled(true);
        sex = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after super.onCreate; this reassigns the same fields that initView
        // already bound.
        ButterKnife.bind(this);
    }
}
