/*
 * Single-method listener that ShareDialog calls with the SHARE_PLATFORM of the tapped cell.
 */
package com.lorrotro.share.tools.callback;

import com.lorrotro.share.tools.model.SHARE_PLATFORM;

public interface ShareClickCallback {
    void onClickShare(SHARE_PLATFORM platform);
}
