/*
 * Hosts a GoSdkBannerView that receives the container and this object as its listener, so unlike
 * the other banners nothing is added to the container here. onShow notifies the host and reports
 * through reportIfDue, while clicks and failures go through reportData. A failure falls through to
 * the next ad id under the same ad key, and hide and show have no effect.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quataro.go.ad.AdParams;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.sdk.banner.GoSdkBannerView;
import com.quataro.go.sdk.listener.SdkBannerListener;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.EventReporter;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.qq.e.ads.nativ.view.p;

public class SdkBanner extends Banner implements SdkBannerListener, p.Os {

    GoSdkBannerView sdkBanner;


    public SdkBanner(Activity activity, ViewGroup adContainerView, AdParams dataItem, BannerAdResult adResult) {
        super(activity, adContainerView, dataItem, adResult);

        // The counter advances before the view is created, so it moves even if creation throws.
        advanceBannerCounter();

        try {

            sdkBanner = new GoSdkBannerView(activity, adContainerView, dataItem.getAppId(), dataItem.getPosId(), this);
        } catch (Exception e) {
            // A construction failure reaches the host at once as AD_FAILED, without trying the
            // next ad id the way onFail does.
            mAdResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED));
            e.printStackTrace();
        }

    }


    @Override
    public void onShow() {
        mAdResult.onShow();
        reportBannerEvent(AdConstants.SDK, "");
    }

    @Override
    public void onExposed() {

    }

    @Override
    public void onClick() {
        reportData(AdConstants.SDK, "2", 0);
    }

    @Override
    public void onFail() {
        reportData(AdConstants.SDK, "0", 0);
        // The failure is reported first, then the index is advanced, and then the next id is
        // looked up.
        updateNextIndex();
        String nextAdId = AdRotator.getBannerAdId(mDataItem.getAdKey());
        if (!TextUtils.isEmpty(nextAdId)) {
            // The cast requires mContext to be an Activity. The same container, result callback
            // and params carry over to the next banner.
            AdManager.getInstance().showBanner((Activity) mContext, mContainer, nextAdId, mAdResult, mDataItem);
        } else {
            mAdResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED));
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onDestroy() {
        // sdkBanner stays null if the constructor threw, so there is nothing to destroy in that
        // case.
        if (sdkBanner != null)
            sdkBanner.destroy();
    }

    private void reportBannerEvent(String network, String event) {

        EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    private void advanceBannerCounter(){
        AdRotator.advanceBannerCounter(mContext,mWeight);
    }

}
