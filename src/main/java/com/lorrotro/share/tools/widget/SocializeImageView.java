/*
 * A plain ImageView subclass that only forwards the three standard view constructors, so it can be
 * built in code or inflated from XML with or without a default style attribute.
 */
package com.lorrotro.share.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon cell of a share menu row (socialize_share_menu_item); a plain ImageView.
 */
public class SocializeImageView extends ImageView {

    public SocializeImageView(Context context) {
        super(context);
    }

    public SocializeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocializeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
