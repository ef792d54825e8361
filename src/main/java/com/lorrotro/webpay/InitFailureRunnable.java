/*
 * Posted to the manager's main handler to call onInitFailure; the listener is checked at run time,
 * and nothing happens if none was set.
 */
package com.lorrotro.webpay;

final class InitFailureRunnable implements Runnable {
    final GWPSDKManager manager;

    InitFailureRunnable(GWPSDKManager mgr) {
        manager = mgr;
    }

    @Override
    public final void run() {
        if (manager.mInitListener != null) {
            manager.mInitListener.onInitFailure();
        }
    }
}
