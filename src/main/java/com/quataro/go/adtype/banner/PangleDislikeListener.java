/*
 * Handles a dislike pick on the banner. It removes the banner's view from its current parent, or
 * from mContainer if the view has no parent, and then tells the host the banner closed. Cancelling
 * does nothing.
 */
package com.quataro.go.adtype.banner;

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

    /**
     * The chosen position and value are ignored, so any reason closes the banner. Exceptions are
     * printed and swallowed, which skips onClose if the removal throws.
     */
    @Override
    public void onSelected(int position, String value) {
        try {
            ViewGroup parent = (ViewGroup) banner.bannerView.getParent();
            if (parent != null) {
                parent.removeView(banner.bannerView);

            } else if (banner.mContainer != null) {
                banner.mContainer.removeView(banner.bannerView);
            }
            if (banner.mAdResult != null) {
                banner.mAdResult.onClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
