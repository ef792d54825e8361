// Stand-in for the youth Banner library (com.youth.banner), written from the project's callers.
package com.youth.banner.listener;

/** Told which image (0-based) was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
