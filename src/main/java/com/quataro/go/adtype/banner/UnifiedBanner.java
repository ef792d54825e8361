/*
 * Wraps a GDT UnifiedBannerView and acts as its listener. The constructor creates the view, starts
 * loading, adds it to the container at full display width with height width/6.4, and then advances
 * the rotation counter. A click reports "2". A close reports "3", detaches and destroys the view,
 * and then notifies the host. An exposure calls onShow and then reports "1", and a no-ad callback
 * reports "0" and tries the next ad id under the same ad key or fails. The overlay, leave-app and
 * receive callbacks are empty.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quataro.go.ad.AdParams;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.manager.EventReporter;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class UnifiedBanner extends Banner implements UnifiedBannerADListener {

    private UnifiedBannerView unifiedBanner;


    public UnifiedBanner(Activity activity, ViewGroup container, AdParams params, BannerAdResult adResult) {
        super(activity, container, params, adResult);
        unifiedBanner = new UnifiedBannerView(activity, params.getAppId(), params.getPosId(), this);
        unifiedBanner.loadAD();
        // FrameLayout params are passed whatever the container's type, and the size comes from the
        // display rather than from the container.
        container.addView(unifiedBanner, buildLayoutParams());
        advanceBannerCounter();
    }

    private void reportAdEvent(String network, String event) {
        EventReporter.startReport(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    // full screen width, height at a 6.4:1 ratio
    private FrameLayout.LayoutParams buildLayoutParams() {
        // For example, a 1080-pixel-wide display gives 1080 / 6.4 = 168.75, which rounds to 169,
        // so the banner is 1080x169.
        Point point = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round((point.x) / 6.4f));
    }

    private void reportAdStats(String network, String event) {
        EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }


    @Override
    public void hide() {
        if (unifiedBanner != null)
            unifiedBanner.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
        reportAdEvent(AdConstants.GDT, "2");
    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {
        // The close is reported and the view removed before onClose reaches the host, so by then
        // the banner is already gone.
        reportAdEvent(AdConstants.GDT, "3");
        destroyBanner();
        mAdResult.onClose();
    }

    @Override
    public void onADExposure() {
        mAdResult.onShow();
        reportAdStats(AdConstants.GDT, "1");
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void show() {
        if (unifiedBanner != null)
            unifiedBanner.setVisibility(View.VISIBLE);
    }


    public void destroyBanner() {
        try {

            // The view's real parent is tried first, and mContainer is used only when the view has
            // no parent.
            ViewGroup gdtContainer = (ViewGroup) unifiedBanner.getParent();
            if (gdtContainer != null) {
                gdtContainer.removeView(unifiedBanner);

            } else if (mContainer != null) {
                mContainer.removeView(unifiedBanner);
            }
            if (unifiedBanner != null) {
                unifiedBanner.destroy();
            }

        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so onADClosed still goes on to call
            // onClose.
            e.printStackTrace();
        }
    }

    private void advanceBannerCounter(){
        AdRotator.advanceBannerCounter(mContext,mWeight);
    }

    @Override
    public void onDestroy() {
        // Unlike destroyBanner, this destroys the view without removing it from its parent.
        if (unifiedBanner != null)
            unifiedBanner.destroy();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Report "0", advance the index, then look up the next id for the same ad key.
        reportAdEvent(AdConstants.GDT, "0");
        updateNextIndex();
        String nextAdId = AdRotator.getBannerAdId(mDataItem.getAdKey());
        if (!TextUtils.isEmpty(nextAdId)) {
            // The cast requires mContext to be an Activity, and the container, result callback and
            // params carry over to the next banner.
            AdManager.getInstance().showBanner((Activity)mContext,mContainer,nextAdId,mAdResult,mDataItem);
        } else {
            mAdResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED));
        }
    }

}
