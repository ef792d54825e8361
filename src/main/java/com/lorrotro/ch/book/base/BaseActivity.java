/*
 * Base screen that every activity extends: onCreate detects notched displays, loads the shared
 * user and config from BookApplication, builds the loading dialogs and then calls the subclass
 * hooks in a fixed order before styling the status bar. Requests go through startHttp or
 * startEarnHttp, which encode POST parameters (AES or DesUtils), send them with OkGo tagged by a
 * NetHost, and route parse, success and failure to that host's NetAndParseCallback, keyed by
 * requestCode. mUser and config mirror the application's copies, and mCallback is created lazily
 * by the subclass's initNetCallback. It also offers Glide image helpers, toasts, a
 * device-parameter map, launch helpers and Umeng page tracking.
 */
package com.lorrotro.ch.book.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.ui.dialog.CustomLoadingDialog;
import com.lorrotro.ch.book.utils.DesUtils;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.utils.glide.GlideCircleTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTopTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTransform;
import com.lorrotro.ch.book.zreader.util.Base64Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Key;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements NetHost {
    /**
     * Static, so every activity shares this one DesUtils instance; only earnEncryptParams uses it.
     */
    public static final DesUtils DEFAULT_DES_UTILS = new DesUtils();
    /**
     * These three values are compared with equals in startHttp and startEarnHttp; any other
     * string, including null, falls through to the GET branch.
     */
    protected static final String HTTP_GET = "GET";
    protected static final String HTTP_POST = "POST";
    protected static final String HTTP_POST_JSON = "POST_JSON";
    /**
     * Computed per instance from the runtime subclass, so each screen logs under its own simple
     * name.
     */
    protected String TAG = getClass().getSimpleName();
    public boolean isInitOK = false;
    /**
     * Assigned to this in onCreate only after onPreCreate runs; code that reads it earlier sees
     * null.
     */
    protected BaseActivity mContext;
    /**
     * Created in onCreate by initHandler and bound to the main looper; delayedFinish and
     * showCustomTimeToast dereference it, so they must not run before onCreate.
     */
    protected Handler mHandler;
    protected UserModel mUser;
    protected ConfigModel config;
    protected int mPage = 1;//网络请求参数
    protected boolean isEnd;//防止重复请求数据
    /**
     * Filled by the subclass's initNetCallback; getNetCallback and the upload callbacks call
     * initNetCallback again whenever it is still null.
     */
    protected NetAndParseCallback mCallback;
    protected ImmersionBar mImmersionBar;
    /**
     * Keeps this default until onCreate replaces it with the simple class name; it is the page
     * name sent to MobclickAgent in onResume and onPause.
     */
    String classname = "unknow";
    /**
     * Set in onCreate from hasNotchInOppo and, when that is false, from hasNotchInScreenAtVoio.
     */
    boolean isLHScreen = false; // 是不是刘海屏
    /**
     * Only asks the PackageManager whether the named system feature is declared, so it returns
     * false on any device that lacks the declaration and needs no reflection.
     */
    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen" +
                ".heteromorphism");
    }

    // 以下是适配步骤
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008; // 是否有圆角
    /**
     * Passed as the int argument to isFeatureSupport in hasNotchInScreenAtVoio; the rounded-corner
     * flag above is not read in this class.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020; // 是否有凹槽

    /**
     * Loads the class by name through the app's class loader and invokes isFeatureSupport with the
     * notch flag. Any missing class, missing method or invocation error is logged and leaves ret
     * false, and the return inside finally means the method never throws.
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            Class<?> FtFeature = context.getClassLoader().loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The Class object is passed as the receiver, which reflection ignores only when the
            // target method is static; otherwise invoke throws and the generic catch leaves ret
            // false.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Lets content lay out under a stable system UI with the light status-bar flag (dark icons),
     * asks the window to draw system bar backgrounds, and makes the bar transparent so the layout
     * shows behind it.
     */
    public void LHScreenSP(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Order matters here: notch handling runs right after super.onCreate, then the optional theme,
     * then user and config are loaded with empty fallbacks, the handler and dialogs are built, and
     * the hooks run as initParam, initView, initAdapter, initListener, initNetCallback, initValue
     * before initStatusBar and the portrait lock.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLHScreen = hasNotchInOppo(this);
        LogUtil.e("isLHScreen1=" + isLHScreen);
        if (isLHScreen) {
            LHScreenSP(this);
        }
        else {
            // The reflective probe runs only when the feature-flag check said no, so a device
            // matching the first check is never probed by reflection.
            isLHScreen = hasNotchInScreenAtVoio(this);
            LogUtil.e("isLHScreen2=" + isLHScreen);
            if (isLHScreen)
                LHScreenSP(this);
        }
        // setTheme only takes effect for views created afterwards, so it has to come before the
        // subclass builds its layout in the hooks below.
        onPreCreate();
        mContext = this;
        try {
            // 获取当前类名
            classname = mContext.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("当前类名为：" + classname);

        // getCurrentUser and getConfig also assign the fields; the empty fallbacks keep later
        // getters such as mUser.getUser_id() from hitting null, but they are not written back to
        // the application.
        mUser = getCurrentUser();
        config = getConfig();
        if (null == mUser) {
            mUser = new UserModel();
        }
        if (null == config) {
            config = new ConfigModel();
        }

        // Built before the hooks so a subclass can post to mHandler from initParam onwards.
        initHandler();

        // requestWindowFeature throws once content has been added to the window, so it must
        // precede initView, where a subclass may call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏

        // Both dialogs are created up front; showLoadingDialog recreates either one only if it is
        // null.
        mLoadingDialog = new CustomLoadingDialog(mContext);
        mNoCancelledLoadingDialog = new CustomLoadingDialog(mContext, false);

        // initNetCallback runs before initValue so that requests fired in initValue already find
        // mCallback when their responses arrive.
        initParam();
        initView();
        initAdapter();
        initListener();
        initNetCallback();
        initValue();
        // Runs after initView, so the status bar is styled once the subclass's content is in
        // place.
        initStatusBar();

        // Every subclass is locked to portrait regardless of its manifest entry.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * 初始化
     */
    public void initADSdk(){
        // Any exception from the ad setup is printed and swallowed, so it never interrupts the
        // calling screen.
        try {
            initAdSdk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化参数
     */
    public abstract void initParam();

    /**
     * 设置View属性
     */
    public abstract void initView();

    /**
     * 为View初始化Adapter
     */
    public abstract void initAdapter();

    /**
     * 设置监听事件
     */
    public abstract void initListener();

    /**
     * 初始化网络回调
     */
    public abstract void initNetCallback();

    /**
     * 请求接口
     */
    public abstract void initValue();

    /**
     * mLoadingDialog is built with the default constructor, and mNoCancelledLoadingDialog with the
     * false flag, for waits that must not be dismissed.
     */
    private CustomLoadingDialog mLoadingDialog;
    private CustomLoadingDialog mNoCancelledLoadingDialog;

    /**
     * 显示加载Loading等待
     */
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * 显示加载Loading等待
     */
    public void showLoadingDialog(boolean isCancel) {
        // isCancel picks the dialog; the isShowing check prevents a second show of the same
        // dialog, and the isFinishing check avoids showing on a window that is being torn down,
        // which would leak it.
        if (isCancel) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new CustomLoadingDialog(mContext);
            }
            //防止窗口泄露
            if (!mLoadingDialog.isShowing() && !isFinishing())
                mLoadingDialog.show();
        } else {
            if (mNoCancelledLoadingDialog == null) {
                mNoCancelledLoadingDialog = new CustomLoadingDialog(mContext, false);
            }
            //防止窗口泄露
            if (!mNoCancelledLoadingDialog.isShowing() && !isFinishing())
                mNoCancelledLoadingDialog.show();
        }
    }

    /**
     * 关闭加载Loading等待
     */
    public void closeLoadingDialog() {
        // Dismisses whichever dialog is visible and does nothing when neither is, so callers can
        // call it from every callback path without tracking which one was shown.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (null != mNoCancelledLoadingDialog && mNoCancelledLoadingDialog.isShowing()) {
            mNoCancelledLoadingDialog.dismiss();
        }
    }

    /**
     * Umeng resume and page-start must pair with onPause. mUser is re-read because another screen
     * may have changed the shared user through setUser, whereas config is only null-checked, not
     * reloaded from the application.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("" + classname);
        MobclickAgent.onEvent(mContext, "ON_RESUME");

        mUser = getCurrentUser();
        if (null == mUser) {
            mUser = new UserModel();
        }
        if (null == config) {
            config = new ConfigModel();
        }

    }


    /**
     * Dismissing the dialogs avoids leaking their windows, ButterKnife.unbind releases this
     * activity's bound views, and the ImmersionBar is destroyed only if initStatusBar created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        ButterKnife.unbind(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initStatusBar方法 Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Subclasses return false to skip initStatusBar entirely and keep mImmersionBar null.
        return true;
    }

    /**
     * 初始化沉浸式 Init immersion bar.
     */
    protected void initStatusBar() {
        if (isImmersionBarEnabled()) {
            // with is reached through the field, which may still be null, and builds a bar for
            // this activity: white status bar at 0.3 alpha, dark font, a separate font colour for
            // Flyme, no action-bar padding, tagged with the class name.
            mImmersionBar = mImmersionBar
                    .with(this)
                    .statusBarColor(R.color.white)
                    .statusBarAlpha(0.3f)
                    .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                    // 如果当前设备不支持状态栏字体变色，会设置状态栏字体为白色
                    .flymeOSStatusBarFontColor(R.color.text_color_gray_6)
                    .supportActionBar(false)
                    .addTag(getClass().getSimpleName());
            mImmersionBar.init();
        }

    }

    /**
     * Applies the alternate theme only when the subclass's isDisableImmersionBarDeiceManufacturer
     * returns true.
     */
    private void onPreCreate() {
        if (isDisableImmersionBarDeiceManufacturer()) {
            setTheme(R.style.XiaoMiAppTheme);
        }
    }

    /**
     * 是否在禁止使用沉浸式
     * Is execute setStatusBar boolean.
     *
     * @return the boolean
     */
    protected boolean isDisableImmersionBarDeiceManufacturer() {
        // The base version returns false whatever the manufacturer is, so onPreCreate never
        // switches theme unless a subclass overrides this.
        String manufacturer = DeviceUtils.getManufacturer();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so each page's session in Umeng is closed with the same classname.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("" + classname);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the support-library fragment state stops fragments from being auto-restored
        // when the activity is recreated; subclasses must rebuild their fragments themselves in
        // the init hooks.
        if (outState != null) { // 杀死 Activity 时存储数据 还原时清空
            outState.remove("android:support:fragments");
        }
    }

    /**
     * 处理主线程Handler收到的消息，子类可重写
     */
    protected void handlePageMessage(Message msg) {
    }

    /**
     * Every message is handled on the main thread regardless of which thread sent it, and is
     * forwarded to handlePageMessage, which is empty unless a subclass overrides it.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handlePageMessage(msg);
            }

        };
    }


    /**
     * 在进行数据的网络通讯时调用
     *
     * @param des    ：请求方式（GET、POST、POST_JSON）
     * @param url    ：请求网络的URL
     * @param params : 请求的String类型的Map
     */
    protected void startHttp(String des, String url, HashMap<String, String> params, int
            requestCode) {
        // Defaults to no loading dialog.
        startHttp(des, url, params, requestCode, false);
    }


    /**
     * 在进行数据的网络通讯时调用
     *
     * @param des         ：请求方式（GET、POST、POST_JSON）
     * @param url         ：请求网络的URL
     * @param params      : 请求的String类型的Map
     * @param requestCode : 请求码
     * @param isShow      : 是否加入Loading等待
     */
    protected void startHttp(String des, String url, HashMap<String, String> params, int
            requestCode, boolean isShow) {

        // Defaults both timeouts to 30 * 1000 = 30000 ms.
        startHttp(des, url, params, requestCode, isShow, 30 * 1000, 30 * 1000);
    }

    /**
     * 在进行数据的网络通讯时调用
     *
     * @param des         ：请求方式（GET、POST、POST_JSON）
     * @param url         ：请求网络的URL
     * @param params      : 请求的String类型的Map
     * @param requestCode : 请求码
     * @param isShow      : 是否加入Loading等待
     */
    protected void startHttp(String des, String url, HashMap<String, String> params, int
            requestCode, boolean isShow, long readTime, long connTime) {
        // Uses this activity as the host, so results go to mCallback and are dropped once the
        // activity is finishing.
        startHttp(this, des, url, params, requestCode, isShow, readTime, connTime);
    }

    /**
     * 同上，请求结果交给 host（本Activity，或其中的 BaseFragment、BaseDialog）的网络回调
     */
    void startHttp(final NetHost host, String des, String url, HashMap<String, String> params, int
            requestCode, boolean isShow, long readTime, long connTime) {

        // Builds a key=value string only for the log line; for {a=1, b=2} it yields "a=1&b=2"
        // (HashMap order) after the trailing & is cut, and an empty or null map gives "".
        StringBuffer sbf = new StringBuffer();
        if (null != params) {
            for (String key : params.keySet()) {
                sbf.append(key);
                sbf.append("=");
                sbf.append(params.get(key));
                sbf.append("&");
            }
        }
        String rawParams = sbf.length() > 0 ? sbf.substring(0, sbf.length() - 1) : "";
        LogUtil.e(url + "   " + "原始参数:   " + rawParams);
        // A null map is replaced so the clear, put and keySet calls below always have a map to
        // work on.
        if (null == params) {
            params = new HashMap<>();
        }
        BaseRequest request;
        // encryptParams adds appKey to the caller's map, then the map is cleared and left holding
        // only "data", so the caller's HashMap is changed in place by this call.
        if (HTTP_POST.equals(des)) {
            String encryptString = encryptParams(params);
            params.clear();
            params.put("data", encryptString);
            LogUtil.e(url + "  " + "加密后参数(data)：   " + encryptString);
            request = OkGo.post(url)
                    .tag(host)
                    .params(params);
        } else if (HTTP_POST_JSON.equals(des)) {
            // Sends the plain map as a JSON body; this branch is built without tag(host).
            JSONObject jsonObject = new JSONObject(params);
            request = OkGo.post(url)
                    .upJson(jsonObject.toString());
        } else {
            // GET sends the map unencrypted as query parameters.
            request = OkGo.get(url)
                    .tag(host)
                    .params(params);
        }
        request.params(params);
        // Both timeouts are in milliseconds, as passed down from the overloads above.
        request
                .connTimeOut(connTime)
                .readTimeOut(readTime);
        LogUtils.d("url", url + " ======== type : " + des);
        // Logs what is actually sent, which for POST is only data=<ciphertext>.
        StringBuffer sentParams = new StringBuffer();
        for (String key : params.keySet()) {
            sentParams.append(key);
            sentParams.append("=");
            sentParams.append(params.get(key));
            sentParams.append("&");
        }
        LogUtils.d("param", sentParams.length() > 0 ? sentParams.substring(0, sentParams.length() - 1) : "");
        request
                .execute(new AbsCallback() {
                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        NetAndParseCallback callback = host.getNetCallback();
                        if (null != callback) {
                            // Results are dropped once the host reports isClosed, so callbacks
                            // never run on a finishing screen.
                            if (host.isClosed())
                                return;
                            callback.onSuccessCallback(requestCode, data);
                        }
                    }

                    @Override
                    public Object convertSuccess(final Response response) throws Exception {
                        NetAndParseCallback callback = host.getNetCallback();
                        if (null != callback) {
                            // The body can be read only once, so it is read here and the parsed
                            // object returned becomes data in onSuccess; with no callback the body
                            // is left unread and null is returned.
                            String result = response.body().string();
                            LogUtils.d("result", result);
                            return callback.onParseCallback(requestCode, result);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.d("result", "onError  " + "message : " + e.getMessage());
                        NetAndParseCallback callback = host.getNetCallback();
                        if (callback != null) {
                            if (host.isClosed())
                                return;
                            // 999 marks the case where no HTTP response exists; otherwise the real
                            // status code is passed on.
                            callback.onFailureCallback(requestCode, (null == response ? 999 :
                                    response.code()), e);
                        }
                    }
                });
        // The dialog is shown after execute and is never closed here, so the host's callbacks must
        // call closeLoadingDialog.
        if (isShow) {
            showLoadingDialog();
        }
    }

    /**
     * Lazily asks the subclass to build mCallback; the result can still be null if initNetCallback
     * does not assign it.
     */
    @Override
    public NetAndParseCallback getNetCallback() {
        if (null == mCallback) {
            initNetCallback();
        }
        return mCallback;
    }

    @Override
    public boolean isClosed() {
        return isFinishing();
    }

    /**
     * 在进行上传图片时调用
     *
     * @param url         ：上传的URL
     * @param files       ：需要上传的文件
     * @param requestCode : 请求码
     */
    protected void startUploadPic(String url, HashMap<String, String> params, File files, final
    int requestCode) {
        // A null map is replaced by the device parameters from getBaseParams; a non-null map is
        // sent as given, with no device parameters merged in, and the file goes under the "file"
        // key.
        if (null == params) {
            params = getBaseParams();
        }
        PostRequest post = OkGo.post(url).tag(this);
        post.params(params).params("file", files);
        post.execute(
                new AbsCallback() {

                    @Override
                    public Object convertSuccess(Response response) throws Exception {
                        String result = response.body().string();
                        LogUtils.d("upload result", result);
                        // Unlike startHttp, upload responses always go to this activity's own
                        // mCallback and are delivered even when the activity is finishing.
                        if (null == mCallback) {
                            initNetCallback();
                        }
                        if (null != mCallback) {
                            return mCallback.onParseCallback(requestCode, result);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        if (null == mCallback) {
                            initNetCallback();
                        }
                        if (null != mCallback) {
                            mCallback.onSuccessCallback(requestCode, data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // 999 when no response was received, as in startHttp.
                        int code = null == response ? 999 : response.code();
                        LogUtils.d("upload result", "upload " + "onError code : " + code);
                        if (mCallback != null) {
                            mCallback.onFailureCallback(requestCode, code, e);
                        }
                    }
                });
        // The loading dialog is always shown for uploads and is not closed by this method.
        showLoadingDialog();
    }

    /**
     * 加载图片，设置默认图片
     *
     * @param url             ：图片的URL
     * @param imageView       : 需要加载到的路径
     * @param placeholderView : 设置默认图片
     */
    public void loadImage(String url, ImageView imageView, int placeholderView) {
        // Only a URL whose text ends in lowercase "gif" takes the animated path: "a.gif" does,
        // "a.GIF" does not.
        if (null != imageView) {
            if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                Glide.with(this)
                        .load(url)
                        .asGif()
                        .placeholder(placeholderView)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(imageView);
            } else {
                // Null or empty URLs also take this branch and are handed to Glide with the
                // placeholder.
                Glide.with(this)
                        .load(url)
                        .placeholder(placeholderView)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(imageView);
            }
        }
    }

    /**
     * 加载图片，设置默认图片
     *
     * @param url       ：图片的URL
     * @param imageView : 需要加载到的路径
     */
    public void loadImage(String url, ImageView imageView) {
        // Uses the default icon as placeholder.
        this.loadImage(url, imageView, R.mipmap.ic_default_icon);
    }

    /**
     * 加载图片，设置默认图片
     *
     * @param newsImg   ：图片
     * @param imageView : 需要加载到的路径
     */
    public void loadImage(int newsImg, ImageView imageView) {
        // Loads a local resource id with no placeholder.
        if (null != imageView) {
            Glide.with(this)
                    .load(newsImg)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片，设置默认图片
     *
     * @param url             ：图片的URL
     * @param imageView       : 需要加载到的路径
     * @param placeholderView : 设置默认图片
     */
    public void loadCircleImage(String url, ImageView imageView, int placeholderView) {
        if (null != imageView) {
            // Same as loadImage but cropped through GlideCircleTransform; no GIF branch.
            Glide.with(this)
                    .load(url)
                    .transform(new GlideCircleTransform(mContext))//转换为圆形图片
                    .crossFade()
                    .placeholder(placeholderView)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片，设置默认图片
     *
     * @param url       ：图片的URL
     * @param imageView : 需要加载到的路径
     */
    public void loadCircleImage(String url, ImageView imageView) {
        // Uses the default user image as placeholder.
        this.loadCircleImage(url, imageView, R.mipmap.ic_default_user);
    }

    /**
     * 加载圆形图片，设置默认图片
     *
     * @param newsImg   ：图片
     * @param imageView : 需要加载到的路径
     */
    public void loadCircleImage(int newsImg, ImageView imageView) {
        if (null != imageView) {
            Glide.with(this)
                    .load(newsImg)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param url         ：图片的URL
     * @param imageView   : 需要加载到的路径
     * @param roundRadius : 圆角半径
     */
    public void loadRoundImage(String url, ImageView imageView, int roundRadius) {
        if (null != imageView) {
            // roundRadius goes straight to GlideRoundTransform; no placeholder is set.
            Glide.with(this)
                    .load(url)
                    .transform(new GlideRoundTransform(mContext, roundRadius))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }


    /**
     * 加载顶部圆角图片
     *
     * @param url         ：图片的URL
     * @param imageView   : 需要加载到的路径
     * @param roundRadius : 圆角半径
     */
    public void loadRoundTopImage(String url, ImageView imageView, int roundRadius) {
        if (null != imageView) {
            // Same as loadRoundImage except for the transform, GlideRoundTopTransform.
            Glide.with(this)
                    .load(url)
                    .transform(new GlideRoundTopTransform(mContext, roundRadius))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param newsImg     ：图片
     * @param imageView   : 需要加载到的路径
     * @param roundRadius : 圆角半径
     */
    public void loadRoundImage(int newsImg, ImageView imageView, int roundRadius) {
        if (null != imageView) {
            // Resource-id version of loadRoundImage with the same transform and no placeholder.
            Glide.with(this)
                    .load(newsImg)
                    .transform(new GlideRoundTransform(mContext, roundRadius))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 延时半秒关闭
     */
    protected void delayedFinish() {
        // Posts to the main-thread handler, so finish runs 500 ms later on the main thread;
        // mHandler must already exist.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }


    /**
     * Every finish, including delayedFinish, plays the slide-right exit animation;
     * overridePendingTransition has to follow finish directly to apply to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
    }


    /**
     * Null or empty messages are ignored.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
    }

    // 延长Toast时间显示
    protected void showCustomTimeToast(String msg, long duration) {
        // A LENGTH_LONG toast is re-shown every 3000 ms from time 0 while a second timer ends it
        // after duration; for duration 7000 it is shown at 0, 3000 and 6000 and cancelled at 7000.
        // Timer threads are not the main thread, so every toast call is posted to mHandler. Any
        // exception is swallowed.
        try {
            final Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast.show();
                        }
                    });
                }
            }, 0, 3000);
            final Timer tt = new Timer();
            tt.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The one-shot timer cancels itself so its thread ends after this single run.
                    tt.cancel();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                            timer.cancel();
                        }
                    });
                }
            }, duration);
        } catch (Exception e) {
        }
    }

    /**
     * 便携式Toast时间显示
     *
     * @param msg
     * @param duration 0 标准显示，否则为显示时长（毫秒）
     */
    protected void showToast(String msg, long duration) {
        // 0 uses the standard short toast; any other value goes to the timed path.
        if (duration == 0) {
            showToast(msg);
        } else {
            showCustomTimeToast(msg, duration);
        }
    }


    /**
     * Cached per activity instance; built on the first getBaseParams call.
     */
    private HashMap<String, String> baseParams = null;

    /**
     * 获取网络请求的设备信息参数
     *
     * @return ：包含设备信息参数的Map
     */
    public HashMap getBaseParams() {
        // Device fields are collected once; later calls reuse them without querying the helpers
        // again.
        if (null == this.baseParams) {
            this.baseParams = new HashMap<>();
            this.baseParams.put("is_root", UtilsHelper.isRooted() ? "1" : "0");
            this.baseParams.put("imei", UtilsHelper.getImei(this.mContext));
            this.baseParams.put("mac", UtilsHelper.getMacAddress(this.mContext));
            this.baseParams.put("wifi_mac", UtilsHelper.getWifiMac(this.mContext));
            this.baseParams.put("is_emulator", UtilsHelper.isEmulator(this.mContext) ? "1" : "0");
            this.baseParams.put("channel", UtilsHelper.getChannel(this.mContext));
            this.baseParams.put("carrier", UtilsHelper.getOperatorName(this.mContext));
            this.baseParams.put("net", UtilsHelper.getNetWorkType(this.mContext));
            this.baseParams.put("android_ver", UtilsHelper.getSystemVersion());
            this.baseParams.put("brand", UtilsHelper.getDeviceBrand());
            this.baseParams.put("version_code", String.valueOf(UtilsHelper.getVersionCode
                    (this.mContext)));
            this.baseParams.put("version_name", UtilsHelper.getVersionName(this.mContext));
            this.baseParams.put("package_name", AppUtils.getAppPackageName());
            this.baseParams.put("os", "android");
            this.baseParams.put("android_id", UtilsHelper.getAndroidid(this.mContext));
        }
        LogUtil.e("eee", "渠道号：" + UtilsHelper.getChannel(this.mContext));
        LogUtil.e("eee", "包名：" + AppUtils.getAppPackageName());
        // Only timer changes on each call, set from System.nanoTime, which counts from an
        // arbitrary origin rather than wall-clock time.
        this.baseParams.put("timer", "" + System.nanoTime());
        // Returns a copy, so callers can add or clear entries without touching the cache; the
        // String values are immutable and therefore shared without risk of change.
        return (HashMap) this.baseParams.clone();
    }

    /**
     * 参数加密
     *
     * @param params ：待加密的参数
     * @return ：加密后的参数
     */
    protected String encryptParams(HashMap<String, String> params) {
        // appKey is inserted into the caller's map if absent, which also guarantees at least one
        // entry, so the substring below never receives a negative end index.
        if (!params.containsKey("appKey")) {
            params.put("appKey", "YOUR_APP_KEY");
        }
        StringBuffer sbf = new StringBuffer();
        for (String key : params.keySet()) {
            sbf.append(key);
            sbf.append("=");
            sbf.append(params.get(key));
            sbf.append("&");
        }
        // For {appKey=k, id=5} the plain text is "appKey=k&id=5" or "id=5&appKey=k", depending on
        // HashMap iteration order.
        String plainText = sbf.substring(0, sbf.length() - 1);
        // AES_Encrypt returns null on failure, in which case startHttp sends "data" with a null
        // value.
        String encrypted = AES_Encrypt("AES_KEY_16_BYTES", plainText);
        LogUtils.d("encryptParams", encrypted);
        return encrypted;
    }


    /**
     * Encryption and decryption share this transformation string, so both ends must use the same
     * one.
     */
    private static final String AESTYPE = "AES/ECB/PKCS5Padding";

    /**
     * 参数加密
     *
     * @param keyS   ：加密Key，16位
     * @param source ：加密内容
     * @return ：加密结果
     */
    public static String AES_Encrypt(String keyS, String source) {
        // Key and text bytes use the platform default charset; a key that is not 16, 24 or 32
        // bytes makes cipher.init throw, which is caught and leaves the result null. Success is
        // Base64 text from Base64Utils.
        byte[] bt = null;
        String str = null;
        Key key;
        Cipher cipher;
        try {
            key = generateKey(keyS);
            cipher = Cipher.getInstance(AESTYPE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            bt = cipher.doFinal(source.getBytes());
            str = Base64Utils.encode(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 参数解密
     *
     * @param keyS     ：解密Key，16位
     * @param buffByte ：待解密的内容
     * @return ：解密结果，解密失败时为null
     */
    public static String AES_Decrypt(String keyS, String buffByte) {
        // Base64-decodes, decrypts with the same transformation, and trims surrounding whitespace
        // from the text; any failure, including bad padding or a wrong key, returns null.
        Key key;
        Cipher cipher;
        byte[] bt = null;
        try {
            key = generateKey(keyS);
            cipher = Cipher.getInstance(AESTYPE);
            cipher.init(Cipher.DECRYPT_MODE, key);
            bt = cipher.doFinal(Base64Utils.decode(buffByte));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt == null ? null : new String(bt).trim();
    }

    /**
     * 根据字符串生成密钥！
     *
     * @param keyString ：密钥字符串
     * @return ：密匙
     * @throws Exception :
     */
    private static Key generateKey(String keyString) throws Exception {
        // Wraps the raw string bytes without checking their length; SecretKeySpec rejects only an
        // empty array, and size errors surface later in cipher.init. Exceptions are printed and
        // rethrown to the caller.
        try {
            Key key = new SecretKeySpec(keyString.getBytes(), "AES");
            return key;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Activity跳转
     *
     * @param activityClass ：目标Activity
     */
    public void launchActivity(Class<?> activityClass) {
        // Delegates with no extras, so the target receives a bare Intent.
        launchActivity(activityClass, null);
    }

    /**
     * Activity跳转
     *
     * @param activityClass ：目标Activity
     * @param extras        ：跳转的参数
     */
    public void launchActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (null != extras) {
            intent.putExtras(extras);
        }
        launchActivity(intent);
    }

    /**
     * Activity跳转
     *
     * @param intent ：Intent
     */
    public void launchActivity(Intent intent) {
        // mContext is this activity, so this is a normal startActivity from it; calling it before
        // onCreate would hit a null mContext.
        this.mContext.startActivity(intent);
    }

    public void launchActivityForResult(Class<?> activityClass, int requestCode) {
        launchActivityForResult(activityClass, null, requestCode);
    }

    /**
     * The result returns to this activity's onActivityResult under requestCode.
     */
    public void launchActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (null != extras) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取用户对象
     *
     * @return ：用户对象
     */
    public UserModel getCurrentUser() {
        // Requires the application object to be BookApplication, or the cast throws; the value may
        // be null, which callers in this class replace with an empty UserModel.
        mUser = ((BookApplication) getApplication()).getCurrentUser();
        return mUser;
    }

    /**
     * 更新用户数据
     *
     * @param user ：重新设置的用户对象
     */
    public void setUser(UserModel user) {
        // Updates both the local field and the application copy, so other screens see the change
        // when their onResume re-reads the user.
        this.mUser = user;
        ((BookApplication) getApplication()).setUser(user);
    }

    protected void notifyUserDataChanged() {
    }


    public ConfigModel getConfig() {
        // Reads the application's config and caches it in the field; it may be null.
        config = ((BookApplication) getApplication()).getConfig();
        return config;
    }

    public void setConfig(ConfigModel config) {
        // Writes to both places, like setUser; other activities only see it after calling
        // getConfig again, since onResume does not reload config.
        this.config = config;
        ((BookApplication) getApplication()).setConfig(config);
    }

    //------------------------------------广告初始化--------------------------------------------//


    private void initAdSdk() {

    }

    /**
     * 登陆
     *
     * @return true已经登陆，false未登陆，并会触发其它事件
     */
    public boolean checkIsLogin() {
        // A user counts as logged in only with a non-empty user id; otherwise a toast appears,
        // showLoginDialog runs (empty unless overridden), and false is returned.
        if (mUser != null && !TextUtils.isEmpty(mUser.getUser_id())) {
            return true;
        } else {
            showToast("请先登录");
            showLoginDialog();
        }

        return false;
    }

    public void showLoginDialog() {
    }

    /**
     * Differs from startHttp: DES encoding instead of AES, no timeouts set, no loading dialog, and
     * results are delivered even after the host is finishing.
     */
    protected void startEarnHttp(String des, String url, HashMap<String, String> params, int
            requestCode) {
        startEarnHttp(this, des, url, params, requestCode);
    }

    /**
     * 同上，请求结果交给 host（本Activity，或其中的 BaseFragment）的网络回调
     */
    void startEarnHttp(final NetHost host, String des, String url, HashMap<String, String> params, int
            requestCode) {

        if (null == params) {
            params = new HashMap<>();
        }
        BaseRequest request;
        if (HTTP_POST.equals(des)) {
            // earnEncryptParams adds appKey to the caller's map before it is cleared and left with
            // only "data", so the caller's HashMap is changed here as well.
            String encryptString = earnEncryptParams(params);
            params.clear();
            params.put("data", encryptString);
            request = OkGo.post(url)
                    .tag(host)
                    .params(params);
        } else if (HTTP_POST_JSON.equals(des)) {
            JSONObject jsonObject = new JSONObject(params);
            request = OkGo.post(url)
                    .upJson(jsonObject.toString());
        } else {
            request = OkGo.get(url)
                    .tag(host)
                    .params(params);
        }
        LogUtils.d("earn http" + "============= url", url + " ======== type : " + des);
        // Logs the map after POST encoding, so for POST it shows only the data entry.
        LogUtils.d("earn http" + "============= param", "" + params.toString());
        request.execute(new AbsCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                NetAndParseCallback callback = host.getNetCallback();
                if (null != callback) {
                    callback.onSuccessCallback(requestCode, data);
                }
            }

            @Override
            public Object convertSuccess(final Response response) throws Exception {
                // The body is read and logged even when the host has no callback, then parsed by
                // onParseCallback if one exists.
                String result = response.body().string();
                LogUtils.d("earn result", "url==" + url + "  result=" + result);
                NetAndParseCallback callback = host.getNetCallback();
                if (null != callback) {
                    return callback.onParseCallback(requestCode, result);
                }
                return null;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // 999 when no response was received; the log line prints this code, not the
                // exception message.
                int code = null == response ? 999 : response.code();
                LogUtils.d("earn result", "url==" + url + "    onError" + "  message : " + code);
                NetAndParseCallback callback = host.getNetCallback();
                if (callback != null) {
                    callback.onFailureCallback(requestCode, code, e);
                }
            }
        });

    }

    /**
     * 参数加密
     *
     * @param params ：待加密的参数
     * @return ：加密后的参数
     */
    protected String earnEncryptParams(HashMap<String, String> params) {
        // Same serialization as encryptParams, with appKey ensuring a non-empty string, but
        // encrypted with the shared DEFAULT_DES_UTILS instead of AES.
        if (!params.containsKey("appKey")) {
            params.put("appKey", "YOUR_APP_KEY");
        }
        LogUtils.d("sourceParams", params.toString());
        StringBuffer sbf = new StringBuffer();
        for (String key : params.keySet()) {
            sbf.append(key);
            sbf.append("=");
            sbf.append(params.get(key));
            sbf.append("&");
        }
        String plainText = sbf.substring(0, sbf.length() - 1);

        String encrypted = DEFAULT_DES_UTILS.encrypt(plainText);
        LogUtils.d("encryptParams", encrypted);
        return encrypted;
    }

}
