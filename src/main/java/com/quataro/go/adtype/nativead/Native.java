/*
 * Creating the object starts the load, and the network string picks GDT, Baidu or an immediate
 * failure. Each SDK calls back into this object, and every outcome ends in loaded or failed.
 * loaded wraps each ad, gives the views to an ExpNativeAdResult, and reports a show only when at
 * least one ad came back. failed reports, then either starts a new Native through AdManager with
 * retry raised by one, or ends with onFail.
 */
package com.quataro.go.adtype.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.a.a.g;
import com.baidu.a.a.h;
import com.baidu.a.a.l;
import com.baidu.mobads.a_2;
import com.baidu.mobads.d_2;
import com.quataro.go.ad.AdParams;
import com.quataro.go.ad.AdState;
import com.quataro.go.callback.AdResult;
import com.quataro.go.callback.ExpNativeAdResult;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.manager.EventReporter;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * One native express load on GDT or Baidu. Loaded ads come back as ExpNativeViews. A failure
 * reports event "0" and tries the next native id from the nextNativeId cursor, at most once per id
 * of the list; after that the result gets onFail.
 */
public class Native implements NativeAD.NativeAdListener, com.baidu.a.a.b {
    private final Activity activity;
    private final String network;
    private final AdParams params;
    private final AdResult result;
    /**
     * The number of tries before this one, 0 for the first. failed compares it with the native id
     * count to limit the chain.
     */
    private final int retry;

    public Native(Activity activity, String network, AdParams params, AdResult result, int retry) {
        this.activity = activity;
        this.network = network;
        this.params = params;
        this.result = result;
        this.retry = retry;
        // The rotation counter advances before any load starts, so failed tries and retries also
        // count against the weight.
        AdRotator.advanceNativeCounter(activity, params.getWeight());
        if (AdConstants.GDT.equals(network)) {
            // Asks GDT for as many ads as the app's AdInfo requests, which is 1 by default.
            new NativeAD(activity, params.getAppId(), params.getPosId(), this).loadAD(params.getConfig().getAdNum());
        } else if (AdConstants.BAIDU.equals(network)) {
            a_2.a(true);
            d_2.a(activity, params.getAppId());
            // The Baidu load uses the position id with this object as its listener, and its
            // replies arrive in the two a methods below.
            new com.baidu.a.a.a(activity, params.getPosId(), this).a(new l().a(1).a());
        } else {
            // No adapter for this network: fail like a load without an ad.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Running failed from a main-thread post lets the constructor return before
                    // onFail, or the next retry, begins.
                    failed("no native adapter for " + Native.this.network);
                }
            });
        }
    }

    private void report(String event) {
        EventReporter.startReport(activity, network, AdConstants.NATIVE, event, params.getPosId(), params.getReportExtra());
    }

    private void loaded(List<?> ads) {
        // A null list gives an empty list of views. Each ad is wrapped as it is, whatever its SDK
        // type.
        List<ExpNativeView> views = new ArrayList<>();
        if (ads != null) {
            for (Object ad : ads) {
                views.add(new ExpNativeView(activity, ad));
            }
        }
        // A result that is not an ExpNativeAdResult never receives the views and only sees onShow.
        if (result instanceof ExpNativeAdResult) {
            ((ExpNativeAdResult) result).onLoaded(views);
        }
        // An empty list counts as neither success nor failure: there is no onShow, no report and
        // no retry.
        if (!views.isEmpty()) {
            result.onShow();
            // Show events go through reportIfDue, while the failure events in report are always
            // sent at once.
            EventReporter.reportIfDue(activity, network, AdConstants.NATIVE, "1", params.getPosId(), params.getReportExtra());
        }
    }

    private void failed(String msg) {
        // The failure event is sent for every failed try, before any retry is decided.
        report("0");
        List<String> ids = AdState.adConfig == null || AdState.adConfig.getConfigItem() == null ? null
                : AdState.adConfig.getConfigItem().getNativeIds();
        // Retries stop once retry + 1 reaches the id count. With 3 native ids, tries 0, 1 and 2
        // run, and the try with retry 2 ends in onFail.
        if (ids != null && retry + 1 < ids.size()) {
            String nextId = AdRotator.nextNativeId(activity, AdState.adConfig.getConfigItem().getNativeAd());
            // An empty next id ends the chain with onFail instead of a retry.
            if (nextId.length() > 0) {
                // The next load gets the same AdInfo and result, so the app sees only the final
                // outcome of the whole chain.
                AdManager.getInstance().loadNative(activity, nextId, params.getConfig(), result, retry + 1);
                return;
            }
        }
        // The message joins the AD_FAILED text and the last network's reason with a colon.
        result.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED) + ":" + msg);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        loaded(list);
    }

    @Override
    public void onNoAD(AdError adError) {
        failed(adError.getErrorCode() + " " + adError.getErrorMsg());
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        // An error on an ad that was already delivered also goes through failed, so it too can
        // start a retry.
        failed(adError.getErrorCode() + " " + adError.getErrorMsg());
    }

    @Override
    public void a(g error) {
        // The error object's toString is the only reason passed on.
        failed(error.toString());
    }

    @Override
    public void a(List<h> list) {
        loaded(list);
    }
}
