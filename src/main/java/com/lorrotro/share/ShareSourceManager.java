/*
 * Keeps one lazily created, process-wide WeChat API object, built from the application context and
 * registered under WX_APP_ID, which share code sends its requests through.
 */
package com.lorrotro.share;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API the share sheet sends through; MainActivity registers the app once at start.
 */
public class ShareSourceManager {
    /** Same app id the WeChat entry activity registers. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI mWxApi;

    public static ShareSourceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder defers creating the singleton until getInstance first runs, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final ShareSourceManager INSTANCE = new ShareSourceManager();
    }

    private ShareSourceManager() {
    }

    /**
     * Each call replaces the API object and registers again, and the application context keeps no
     * activity alive.
     */
    public void init(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * The registered API, created on first use when init has not run.
     */
    public IWXAPI getWxApi(Context context) {
        if (mWxApi == null) {
            init(context);
        }
        return mWxApi;
    }
}
