/*
 * Base activity for the earn screens. It wires an optional back button and title view, sets up an
 * immersive status bar with a white background and dark font, and releases that bar on destroy.
 * startEarnHttp builds a GET, form POST or JSON POST with OkGo. A form POST first has its params
 * joined into key=value text by earnEncryptParams, encrypted with the shared DesUtils, and sent as
 * a single data field. The response body is parsed through mCallback, and the result or error is
 * handed back with the caller's requestCode.
 */
package com.lorrotro.ch.book.module.earn.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.utils.DesUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class AbstractEarnActivity extends BaseActivity {
    protected ImmersionBar mImmersionBar;
    /**
     * One DesUtils instance, shared by every earn screen, encrypts all form POST parameters.
     */
    public static final DesUtils DEFAULT_DES_UTILS = new DesUtils();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar is null when initStatusBar skipped creating it, so destroy runs only on a bar
        // that was set up.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
        // Layouts without a tv_title view still get the activity title set, and this lookup guard
        // avoids a NullPointerException.
        if (findViewById(R.id.tv_title) != null) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back view is optional; when it is present, a tap only closes this activity.
        if (findViewById(R.id.view_title_back) != null) {
            findViewById(R.id.view_title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    public void initParam() {
        initStatusBar();
    }

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initStatusBar() {
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarAlpha(0.3f)
                    .statusBarDarkFont(true, 0.2f)
                    .flymeOSStatusBarFontColor(R.color.text_color_gray_6)
                    .supportActionBar(false)
                    .addTag(getClass().getSimpleName());
            // The builder settings take effect only once init() is called.
            mImmersionBar.init();
        }
    }

    /**
     * 是否可以使用 沉浸式状态栏
     *
     * @return true
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 是否禁用 沉浸式状态栏 可以在子类重写
     */
    @Override
    protected boolean isDisableImmersionBarDeiceManufacturer() {
        DeviceUtils.getManufacturer();
        return false;
    }


    @Override
    protected void startEarnHttp(final String type, final String url, HashMap<String, String> params, final int requestCode) {
        // A null map becomes an empty one, so the branches and the log lines below never
        // dereference null.
        if (params == null) {
            params = new HashMap<>();
        }
        BaseRequest baseRequest;
        // type is matched case-sensitively, and any value other than "POST" or "POST_JSON" is sent
        // as a GET with params in the query string.
        if ("POST".equals(type)) {
            String encryptParams = earnEncryptParams(params);
            // The map is emptied and then holds only data, so the plain fields are not sent
            // alongside it and the log below prints the encrypted form.
            params.clear();
            params.put("data", encryptParams);
            baseRequest = OkGo.post(url).tag(this);
            baseRequest.params(params);
        } else if ("POST_JSON".equals(type)) {
            baseRequest = OkGo.post(url).upJson(new JSONObject(params).toString());
        } else {
            baseRequest = OkGo.get(url).tag(this);
            baseRequest.params(params);
        }
        LogUtils.d("earn http============= url", url + " ======== type : " + type);
        LogUtils.d("earn http============= param", params.toString());
        baseRequest.execute(new AbsCallback() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                String result = response.body().string();
                LogUtils.d("earn result", "url==" + url + "  result=" + result);
                // The callback may not exist yet when a response arrives, so it is created on
                // demand; if it is still null, the parsed value is null.
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    return mCallback.onParseCallback(requestCode, result);
                }
                return null;
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    mCallback.onSuccessCallback(requestCode, o);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // 999 stands for a failure that produced no HTTP response; otherwise the HTTP
                // status code is passed on.
                int code = null == response ? 999 : response.code();
                LogUtils.d("earn result", "url==" + url + "    onError  message : " + code);
                if (mCallback != null) {
                    mCallback.onFailureCallback(requestCode, code, e);
                }
            }
        });
    }

    /**
     * 赚钱模块 加密参数
     *
     * @param params 参数
     * @return 加密后的参数字符串
     */
    @Override
    protected String earnEncryptParams(HashMap<String, String> params) {
        // appKey is added only when the caller did not supply one, which also keeps the map
        // non-empty, so the builder below always ends with an & for substring to drop.
        if (!params.containsKey("appKey")) {
            params.put("appKey", "YOUR_APP_KEY");
        }
        LogUtils.d("sourceParams", params.toString());
        StringBuffer sb = new StringBuffer();
        // For example, {a=1, appKey=k} builds "a=1&appKey=k&" and is trimmed to "a=1&appKey=k";
        // the pair order follows HashMap iteration and is not guaranteed.
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }

        String strParams = sb.substring(0, sb.length() - 1);
        String encryptParams = DEFAULT_DES_UTILS.encrypt(strParams);
        LogUtils.d("encryptParams", encryptParams);
        return encryptParams;
    }
}
