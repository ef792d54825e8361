/*
 * Forwards banner interactions. A click reports "2" through startReport, and a show calls the
 * host's onShow before reporting "1" through reportIfDue.
 */
package com.quataro.go.adtype.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.quataro.go.constants.AdConstants;

class PangleInteractionListener implements TTBannerAd.AdInteractionListener {
    final PangleBanner banner;

    PangleInteractionListener(PangleBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        banner.reportAdEvent(AdConstants.PANGLE, "2");

    }

    @Override
    public void onAdShow(View view, int type) {
        banner.mAdResult.onShow();
        banner.reportAdStats(AdConstants.PANGLE, "1");


    }

}
