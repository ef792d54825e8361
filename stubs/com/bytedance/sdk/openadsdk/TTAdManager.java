// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): creates loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
