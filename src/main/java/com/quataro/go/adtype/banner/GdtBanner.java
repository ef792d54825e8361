/*
 * Wraps a GDT BannerView. The constructor creates it for the app and position ids, starts loading,
 * sets the refresh, attaches GdtBannerListener, adds the view to the container and then advances
 * the rotation counter. The listener reports clicks and exposures, retries the next ad id when no
 * ad arrives, and on close calls destroyBanner. destroyBanner detaches the view from whatever
 * parent holds it and then destroys it.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.go.ad.AdParams;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.manager.EventReporter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class GdtBanner extends Banner {

    private BannerView gdtBanner;

    public GdtBanner(final Activity activity, ViewGroup container, AdParams params, BannerAdResult adResult) {
        super(activity, container, params, adResult);

        gdtBanner = new BannerView(activity, ADSize.BANNER, params.getAppId(), params.getPosId());
        gdtBanner.loadAD();
        // 30 is passed as the refresh interval.
        gdtBanner.setRefresh(30);
        gdtBanner.setADListener(new GdtBannerListener(this, activity,container, adResult));
        container.addView(gdtBanner);
        advanceBannerCounter();
    }

    final void reportAdEvent(String network, String event) {
        EventReporter.startReport(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    final void reportAdStats(String network, String event) {
        EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    @Override
    public void hide() {
        if (gdtBanner != null)
            gdtBanner.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (gdtBanner != null)
            gdtBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (gdtBanner != null)
            gdtBanner.destroy();
    }


    public void destroyBanner() {
        try {

            // The view's actual parent is tried first, so removal still works if the view was
            // moved out of mContainer. mContainer is used only when the view has no parent.
            ViewGroup gdtContainer = (ViewGroup) gdtBanner.getParent();
            if (gdtContainer != null) {
                gdtContainer.removeView(gdtBanner);

            } else if (mContainer != null) {
                mContainer.removeView(gdtBanner);
            }
            if (gdtBanner != null) {
                gdtBanner.destroy();
            }

        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so the listener's onClose call after
            // destroyBanner still runs.
            e.printStackTrace();
        }
    }

    private void advanceBannerCounter(){
        AdRotator.advanceBannerCounter(mContext,mWeight);
    }

}
