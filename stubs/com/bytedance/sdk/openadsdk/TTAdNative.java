// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): ad loader. No ad is served: a banner
// load ends on the main thread in the listener's onError with a code and a message.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public static final int ERROR_NO_AD = 4001;

    /**
     * adSlot is ignored here; Pangle requests the ad for its code id.
     */
    public void loadBannerAd(AdSlot adSlot, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "no ad (stand-in: Pangle ad SDK not present)");
            }
        });
    }

    public interface BannerAdListener {

        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }
}
