/*
 * Page holder for the banner library. createView makes an empty FrameLayout for each page, and
 * UpdateUI moves a prebuilt BannerView into that page.
 */
package com.lorrotro.ch.book.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lorrotro.ch.book.ui.view.BannerView;

/**
 * 书城轮播图的页：每页放入一个已建好的 BannerView。
 */
public class BannerHolder implements Holder<BannerView> {
    /**
     * Assigned in createView, so UpdateUI depends on createView having run first.
     */
    private FrameLayout container;

    @Override
    public View createView(Context context) {
        container = new FrameLayout(context);
        return container;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerView data) {
        // Clearing first keeps a reused page from ever holding two banners.
        container.removeAllViews();
        // A view may have only one parent, and the same BannerView can still sit in another page's
        // container, so it is detached before being added.
        if (data.getParent() != null) {
            ((ViewGroup) data.getParent()).removeView(data);
        }
        container.addView(data, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
