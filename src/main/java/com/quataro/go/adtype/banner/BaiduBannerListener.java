/*
 * Maps Baidu banner callbacks onto the banner's reporting, the fallback chain and the host's
 * BannerAdResult. On the string-error callback it reports "0", advances the rotation index and
 * asks AdManager for the next ad id under the same ad key. It fails only when no id is left. One
 * JSON callback removes the view and signals close, another calls onShow and reports "1", and a
 * third reports "2".
 */
package com.quataro.go.adtype.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.d_2;
import com.baidu.mobads.e_2;
import com.quataro.go.constants.AdConstants;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.manager.AdManager;
import com.quataro.go.manager.AdRotator;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;

import org.json.JSONObject;

class BaiduBannerListener implements e_2 {

    final BaiduBanner banner;
    final BannerAdResult adResult;
    final Activity activity;
    final ViewGroup container;

    BaiduBannerListener(BaiduBanner banner, BannerAdResult adResult, Activity activity, ViewGroup container) {
        this.banner = banner;
        this.adResult = adResult;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(String err) {
        // The failed attempt is reported first, then the index is advanced, and only after that is
        // the next id looked up.
        banner.reportAdEvent(AdConstants.BAIDU, "0");
        banner.updateNextIndex();
        String nextAdId = AdRotator.getBannerAdId(banner.mDataItem.getAdKey());
        // A null or empty id ends the chain, and the host receives onFail with the AD_FAILED
        // message followed by a colon and the raw error text.
        if (!TextUtils.isEmpty(nextAdId)) {
            // The same activity, container, result callback and params are reused, so the next
            // banner reports to the same caller.
            AdManager.getInstance().showBanner(activity,container,nextAdId,adResult,banner.mDataItem);
        } else {
            adResult.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED)+":"+err);
        }
    }

    @Override
    public void b(JSONObject jsonObject) {
        // The view is removed only when both the container and the banner exist, but the close
        // notification below still runs if they don't.
        if (banner.mContainer != null && banner.baiduBanner != null) {
            banner.mContainer.removeView(banner.baiduBanner);
        }
        if (banner.mAdResult != null) {
            banner.mAdResult.onClose();
        }
    }

    @Override
    public void a(d_2 adView) {

    }

    @Override
    public void c(JSONObject jsonObject) {
        adResult.onShow();
        banner.reportAdStats(AdConstants.BAIDU, "1");
    }

    @Override
    public void a(JSONObject jsonObject) {
        banner.reportAdEvent(AdConstants.BAIDU, "2");
    }

}
