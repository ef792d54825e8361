/*
 * A FrameLayout that only keeps the network ad object it was built with; it adds no child views of
 * its own.
 */
package com.quataro.go.adtype.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A ready native express ad, added by the app to its layout.
 */
public class ExpNativeView extends FrameLayout {
    private final Object ad;

    public ExpNativeView(Context context, Object ad) {
        super(context);
        this.ad = ad;
    }
}
