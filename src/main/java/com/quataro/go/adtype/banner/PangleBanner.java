/*
 * The constructor builds an AdSlot for the position id, gets a TTAdNative from TTAdSdk and starts
 * an asynchronous banner load with this object as the listener. It then advances the rotation
 * counter. Unlike the other banners, the view reaches the container only when onBannerAdLoad
 * delivers it, so bannerView stays null until then and hide and show do nothing. onError reports
 * the failure and falls through to the next ad id. PangleInteractionListener and
 * PangleDislikeListener read bannerView, mContainer and mAdResult from here. The download
 * callbacks are received but left empty.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.quataro.go.ad.AdParams;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.manager.EventReporter;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;

public class PangleBanner extends Banner implements TTAdNative.BannerAdListener, TTAppDownloadListener {

    private TTAdNative adNative;
    /**
     * Package-private so that PangleDislikeListener can detach this view from its parent.
     */
    View bannerView;

    public PangleBanner(Activity activity, ViewGroup container, AdParams params, BannerAdResult adResult) {
        super(activity, container, params, adResult);

        // The slot allows deep links and asks for 600 by 150 images, a 4:1 shape.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadBannerAd(adSlot, this);
        // The counter advances as soon as the request is made, before either onBannerAdLoad or
        // onError arrives.
        advanceBannerCounter();
    }

    private void advanceBannerCounter(){
        AdRotator.advanceBannerCounter(mContext,mWeight);
    }

    final void reportAdEvent(String network, String event) {
        EventReporter.startReport(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    final void reportAdStats(String network, String event) {
        EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    @Override
    public void hide() {
        if (bannerView != null)
            bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ttBannerAd) {
        // When the ad or its view is null the method returns quietly, and neither mAdResult nor
        // the fallback chain is called.
        if (ttBannerAd == null) {
            return;
        }
        try {
            bannerView = ttBannerAd.getBannerView();
            if (bannerView == null) {
                return;
            }

            //设置轮播间隔
            ttBannerAd.setSlideIntervalTime(30 * 1000);
            // The view is added to the container before the interaction, download and dislike
            // listeners are set.
            mContainer.addView(bannerView);
            //设置广告互动监听回调
            ttBannerAd.setBannerInteractionListener(new PangleInteractionListener(this));
            //设置广告的下载监听
            ttBannerAd.setDownloadListener(this);
            //在banner中显示网盟提供的dislike icon
            ttBannerAd.setShowDislikeIcon(new PangleDislikeListener(this));

        } catch (Exception e) {
            // Any exception while wiring the view is printed and swallowed, and the host is not
            // told.
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {


    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {


    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {


    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {


    }

    /**
     * Failure path: report "0", advance the index, then look up the next ad id for the same ad
     * key.
     */
    @Override
    public void onError(int code, String message) {
        try {
            reportAdEvent(AdConstants.PANGLE, "0");
            updateNextIndex();
            String nextAdId = AdRotator.getBannerAdId(mDataItem.getAdKey());
            if (!TextUtils.isEmpty(nextAdId)) {
                // The cast requires mContext to be an Activity, because showBanner takes one.
                AdManager.getInstance().showBanner((Activity)mContext,mContainer,nextAdId,mAdResult,mDataItem);
            } else {
                // No further ad id means the chain ends here with the AD_FAILED message, and the
                // SDK's code and message are not passed on.
                mAdResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED));
            }

        } catch (Exception e) {
            // If the fallback itself throws, the exception is printed and neither showBanner nor
            // onFail completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void show() {
        if (bannerView != null)
            bannerView.setVisibility(View.VISIBLE);
    }
}
