/*
 * Callback interface whose one method receives the clicked view plus an untyped tag object.
 */
package com.lorrotro.ch.book.module.earn.interfaces;

import android.view.View;

public interface OnViewClickCallback {

    void onClick(View view, Object tag);

}
