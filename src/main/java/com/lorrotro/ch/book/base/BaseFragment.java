/*
 * Base fragment that hands networking, dialogs, image loading, navigation and user storage to the
 * hosting BaseActivity captured in onAttach. It caches the user and the server config in onCreate
 * and re-reads the user on every onResume. The root view is built only once: the first
 * onCreateView runs initView, initAdapter, initListener, initNetCallback and initValue in that
 * order, and later calls return the same mRootView. Request results reach the fragment through
 * getNetCallback, which creates the callback on demand.
 */
package com.lorrotro.ch.book.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.model.user.UserModel;

import java.util.HashMap;

/**
 * Fragment基类：网络请求、加载框、图片、跳转、用户数据都交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment implements NetHost {
    /**
     * Cast from the Context in onAttach, so attaching to an activity that is not a BaseActivity
     * throws ClassCastException.
     */
    protected BaseActivity mContext;
    protected Handler mHandler;
    /**
     * Never null after onCreate, because getUser replaces a missing user with an empty UserModel.
     */
    protected UserModel mUser;
    /**
     * Snapshot taken in onCreate. It falls back to an empty ConfigModel, so it is never null
     * afterwards, and it does not follow later setConfig calls.
     */
    protected ConfigModel config;
    protected NetAndParseCallback mCallback;
    /**
     * 由 initView 创建；视图被销毁后重建时沿用同一个 mRootView，init 系列方法只执行一次
     */
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so posted work runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mUser = getUser();
        config = ((BookApplication) mContext.getApplication()).getConfig();
        if (null == config) {
            config = new ConfigModel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must assign mRootView, or this branch repeats the whole init sequence next
        // time. A reused view can still be attached to the previous container, and a view may have
        // only one parent, so it is detached before it is returned.
        if (null == mRootView) {
            initView(inflater, container, savedInstanceState);
            initAdapter();
            initListener();
            initNetCallback();
            initValue();
        } else if (null != mRootView.getParent()) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a user changed on another screen is picked up here.
        mUser = getUser();
    }

    /**
     * 创建 mRootView
     */
    public abstract void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initAdapter();

    public abstract void initListener();

    public abstract void initNetCallback();

    public abstract void initValue();

    @Override
    public NetAndParseCallback getNetCallback() {
        if (null == mCallback) {
            // Covers calls made while mCallback is still null, such as before the first
            // onCreateView has run initNetCallback.
            initNetCallback();
        }
        return mCallback;
    }

    @Override
    public boolean isClosed() {
        // Also counts as closed when detached from any activity, so results that arrive late are
        // not delivered to a fragment without a host.
        return null == getActivity() || getActivity().isFinishing();
    }

    protected void startHttp(String des, String url, HashMap<String, String> params, int requestCode) {
        mContext.startHttp(this, des, url, params, requestCode, false, 30 * 1000, 30 * 1000);
    }

    protected void startEarnHttp(String des, String url, HashMap<String, String> params, int requestCode) {
        // Unlike startHttp, no flag or timeout values are passed from here.
        mContext.startEarnHttp(this, des, url, params, requestCode);
    }

    public HashMap getBaseParams() {
        return mContext.getBaseParams();
    }

    /**
     * 获取用户对象，没有时为空用户
     */
    public UserModel getUser() {
        UserModel user = ((BookApplication) mContext.getApplication()).getCurrentUser();
        // Returns a fresh empty UserModel instead of null, so callers can read fields without null
        // checks; that empty object is not stored.
        return null == user ? new UserModel() : user;
    }

    public void setUser(UserModel user) {
        mUser = user;
        // Updates both this fragment's copy and the activity's, so the two stay in agreement.
        mContext.setUser(user);
    }

    public void showToast(String msg) {
        mContext.showToast(msg);
    }

    public void showLoadingDialog() {
        mContext.showLoadingDialog();
    }

    public void showLoadingDialog(boolean isCancel) {
        mContext.showLoadingDialog(isCancel);
    }

    public void closeLoadingDialog() {
        mContext.closeLoadingDialog();
    }

    public void loadImage(String url, ImageView imageView) {
        mContext.loadImage(url, imageView);
    }

    public void loadImage(int res, ImageView imageView) {
        mContext.loadImage(res, imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        mContext.loadCircleImage(url, imageView);
    }

    public void loadRoundImage(String url, ImageView imageView, int roundRadius) {
        mContext.loadRoundImage(url, imageView, roundRadius);
    }

    public void launchActivity(Class<?> activityClass) {
        mContext.launchActivity(activityClass);
    }

    public void launchActivity(Intent intent) {
        mContext.launchActivity(intent);
    }

    /**
     * 由本Fragment启动，结果回到本Fragment的 onActivityResult
     */
    public void launchActivityForResult(Class<?> activityClass, int requestCode) {
        launchActivityForResult(activityClass, null, requestCode);
    }

    public void launchActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
        // Extras are copied only when given; the two-argument overload passes null.
        Intent intent = new Intent(mContext, activityClass);
        if (null != extras) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
