/*
 * Posted to the manager's main handler to call onInitSuccess; the listener is checked at run time,
 * and nothing happens if none was set.
 */
package com.lorrotro.webpay;

final class InitSuccessRunnable implements Runnable {
    final GWPSDKManager manager;

    InitSuccessRunnable(GWPSDKManager mgr) {
        manager = mgr;
    }

    @Override
    public final void run() {
        if (manager.mInitListener != null) {
            manager.mInitListener.onInitSuccess();
        }
    }
}
