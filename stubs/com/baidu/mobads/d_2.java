// Stand-in for the Baidu ad SDK (com.baidu.mobads): the banner AdView. It never shows an ad: once a
// listener is set, the load ends on the main thread in the listener's failure callback.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class d_2 extends RelativeLayout {

    public static final int ERROR_NO_AD = 4001;

    private e_2 listener;

    public d_2(Activity activity, String posId) {
        super(activity);
    }

    /** Sets the app id. */
    public static void a(Context context, String appId) {
    }

    /** Sets the listener and starts the load. */
    public void a(e_2 adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a("errorCode=" + ERROR_NO_AD + ", no ad (stand-in: Baidu ad SDK not present)");
                }
            }
        });
    }

    /** Destroys the view. */
    public void a() {
        listener = null;
    }
}
