package com.quataro.go.adtype.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class PangleDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final PangleBanner banner;

    PangleDislikeListener(PangleBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value) {
        try {
            ViewGroup gdtContainer = (ViewGroup) banner.bannerView.getParent();
            View view;
            if (gdtContainer != null && gdtContainer instanceof ViewGroup) {
                view = banner.bannerView;
                gdtContainer.removeView(view);

            } else if (banner.mContainer != null) {
                view = banner.bannerView;
                banner.mContainer.removeView(view);
            }
            if (banner.mAdResult != null) {
                banner.mAdResult.onClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
