/*
 * A LinearLayout built from code only, holding two private strings and passing window visibility
 * changes straight to its superclass.
 */
package com.lorrotro.ch.book.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private String page_block;
    private String page_sign;

    public MyLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

}
