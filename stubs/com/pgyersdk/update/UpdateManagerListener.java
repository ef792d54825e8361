// Stand-in for the Pgyer update SDK (com.pgyersdk.update): update-check listener.
package com.pgyersdk.update;

public interface UpdateManagerListener {

    void onNoUpdateAvailable();
}
