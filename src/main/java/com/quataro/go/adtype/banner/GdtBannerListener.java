package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.comm.util.AdError;

class GdtBannerListener implements BannerADListener {

    final GdtBanner banner;
    final Activity activity;
    final ViewGroup container;
    final BannerAdResult adResult;

    GdtBannerListener(GdtBanner banner, Activity activity, ViewGroup container, BannerAdResult adResult) {
        this.banner = banner;
        this.activity = activity;
        this.container = container;
        this.adResult = adResult;
    }


    // user clicked on the ad for banner .
    @Override
    public void onADClicked() {
        banner.reportAdEvent(AdConstants.GDT, "2");
    }

    @Override
    public void onADCloseOverlay() {

    }

    // banner when it gets closed.
    @Override
    public void onADClosed() {
        banner.destroyBanner();
        banner.mAdResult.onClose();
    }

    // banner once it is visible to the user.
    @Override
    public void onADExposure() {
        adResult.onShow();
        banner.reportAdStats(AdConstants.GDT, "1");
    }

    @Override
    public void onADLeftApplication() {

    }

    // gets called when another screen opens on clicking banner ad
    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceiv() {

    }

    // when there is error, failure to load the banner ad for any reason.
    @Override
    public void onNoAD(AdError adError) {
        banner.reportAdEvent(AdConstants.GDT, "0");

        banner.updateNextIndex();
        String nextAdId = AdRotator.getBannerAdId(banner.mDataItem.getAdKey());
        if (!TextUtils.isEmpty(nextAdId)) {
            AdManager.getInstance().showBanner(activity,container,nextAdId,adResult,banner.mDataItem);
        } else {
            adResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED));
        }
    }

}
