/*
 * Abstract banner holder. A subclass receives the context, container, request and result in its
 * constructor and must implement show, hide and onDestroy. updateNextIndex and reportData are the
 * shared steps for moving past a failed id and for reporting events.
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.quataro.go.ad.AdParams;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.manager.EventReporter;

/**
 * Base of the network banners. mDataItem carries the id being tried (adKey) and mWeight the banner
 * weight the rotation counts against.
 */
public abstract class Banner {
    protected Context mContext;
    protected ViewGroup mContainer;
    protected AdParams mDataItem;
    protected BannerAdResult mAdResult;
    protected int mWeight;

    public Banner(Activity activity, ViewGroup container, AdParams dataItem, BannerAdResult adResult) {
        mContext = activity;
        mContainer = container;
        mDataItem = dataItem;
        mAdResult = adResult;
        // The weight is copied once, so later changes to the dataItem's weight do not reach
        // mWeight.
        mWeight = dataItem.getWeight();
    }

    /** Moves to the next id of the banner list, which a failed load tries next. */
    public void updateNextIndex() {
        // Changes the shared AdParams in place: an adKey of 2 becomes 3. There is no check here
        // against the size of the id list.
        mDataItem.setAdKey(mDataItem.getAdKey() + 1);
    }

    /** Reports a banner event: at once when due is 0, otherwise only when due. */
    protected void reportData(String network, String event, int due) {
        // Any nonzero due, positive or negative, takes the reportIfDue branch. Both branches
        // report under the banner format with the request's posId and placement.
        if (due == 0) {
            EventReporter.startReport(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
        } else {
            EventReporter.reportIfDue(mContext, network, AdConstants.BANNER, event, mDataItem.getPosId(), mDataItem.getReportExtra());
        }
    }

    public abstract void hide();

    public abstract void show();

    public abstract void onDestroy();
}
