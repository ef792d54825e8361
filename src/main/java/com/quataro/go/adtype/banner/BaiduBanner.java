/*
 * Builds a Baidu banner for one ad slot, puts it in the host container right away and advances the
 * shared rotation counter. The listener created in the constructor handles everything after that.
 * It calls back into reportAdEvent, reportAdStats and updateNextIndex, and it reads mDataItem,
 * mContainer and the banner field from this object. hide, show and onDestroy act on the banner
 * only when it is non-null.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.a_2;
import com.baidu.mobads.d_2;
import com.quataro.go.ad.AdParams;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.manager.EventReporter;

public class BaiduBanner extends Banner {

    /**
     * Package-private so that BaiduBannerListener can remove this view from mContainer when the
     * close callback fires.
     */
    d_2 baiduBanner;

    public BaiduBanner(final Activity activity, final ViewGroup adContainerView, AdParams dataItem, BannerAdResult adResult) {
        super(activity, adContainerView, dataItem, adResult);
        // Both static setup calls run before the banner object is created, and the second one
        // receives the app id from the parameters.
        a_2.a(true);
        d_2.a(activity, dataItem.getAppId());
        baiduBanner = new d_2(activity, dataItem.getPosId());
        baiduBanner.a(new BaiduBannerListener(this,adResult,activity,adContainerView));
        // A width or height of -1 means no explicit size, so the container's default layout params
        // apply. For example, 640 by 100 gives a fixed 640x100 box, while 640 by -1 falls to the
        // else branch.
        if (dataItem.getWidth() != -1 && dataItem.getHeight() != -1) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dataItem.getWidth(), dataItem.getHeight());
            adContainerView.addView(baiduBanner, layoutParams);
        } else {
            adContainerView.addView(baiduBanner);
        }
        // The counter moves on when the banner is created, before any load or failure callback
        // arrives.
        advanceBannerCounter();
    }

    /**
     * Events go out through startReport, while reportAdStats uses reportIfDue; the listener
     * decides which one to call for each callback.
     */
    final void reportAdEvent(String network, String event) {
        EventReporter.startReport(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    final void reportAdStats(String network, String event) {
        EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
    }

    @Override
    public void hide() {
        if (baiduBanner != null)
            baiduBanner.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (baiduBanner != null)
            baiduBanner.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        if (baiduBanner != null)
            baiduBanner.a();
    }

    private void advanceBannerCounter(){
        AdRotator.advanceBannerCounter(mContext,mWeight);
    }

}
