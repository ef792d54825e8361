/*
 * Keeps one process-wide static switch for the share SDK, overwritten by each call; the context is
 * not used.
 */
package com.lorrotro.share;

import android.content.Context;

/**
 * Share SDK switches set by the screens before they build their ShareUtils.
 */
public class ProviderConfig {
    private static boolean sUseModifiedSdk;

    public static void setUseModifiedSdk(Context context, boolean useModifiedSdk) {
        sUseModifiedSdk = useModifiedSdk;
    }
}
