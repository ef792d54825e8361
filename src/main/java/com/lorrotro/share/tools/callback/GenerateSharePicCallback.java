/*
 * Single-method listener that is handed a Bitmap through onGenerateCallback.
 */
package com.lorrotro.share.tools.callback;

import android.graphics.Bitmap;

public interface GenerateSharePicCallback {
    void onGenerateCallback(Bitmap bitmap);
}
