/*
 * Lets a dialog send network requests through its owning BaseActivity, which delivers the results
 * to the callback from getNetCallback. That callback is created lazily by initNetCallback, which
 * has to assign mCallback or null is returned.
 */
package com.lorrotro.ch.book.base;

import android.app.Dialog;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;

import java.util.HashMap;

/**
 * Dialog基类：网络请求与提示交给所在的 BaseActivity
 */
public abstract class BaseDialog extends Dialog implements NetHost {
    protected BaseActivity mContext;
    protected NetAndParseCallback mCallback;

    public BaseDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public abstract void initNetCallback();

    @Override
    public NetAndParseCallback getNetCallback() {
        if (null == mCallback) {
            initNetCallback();
        }
        return mCallback;
    }

    @Override
    public boolean isClosed() {
        // Checks only the activity, so the dialog counts as closed once its activity is finishing,
        // even while it is still showing.
        return mContext.isFinishing();
    }

    protected void startHttp(String des, String url, HashMap<String, String> params, int requestCode) {
        // The two 30 * 1000 arguments are 30000 each, the same values and flag that
        // BaseFragment.startHttp passes.
        mContext.startHttp(this, des, url, params, requestCode, false, 30 * 1000, 30 * 1000);
    }

    public HashMap getBaseParams() {
        return mContext.getBaseParams();
    }

    public void showToast(String msg) {
        mContext.showToast(msg);
    }
}
