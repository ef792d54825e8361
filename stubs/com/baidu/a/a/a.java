// Stand-in for the Baidu ad SDK (com.baidu.a.a): native ad loader. A load ends on the main thread in
// the listener's failure callback; no ad is returned.
package com.baidu.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {

    public static final int ERROR_NO_AD = 4001;

    private final b listener;

    public a(Context context, String posId, b listener) {
        this.listener = listener;
    }

    /** Loads with the request built by {@link l}. */
    public void a(l request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(ERROR_NO_AD, "no ad (stand-in: Baidu ad SDK not present)"));
            }
        });
    }
}
