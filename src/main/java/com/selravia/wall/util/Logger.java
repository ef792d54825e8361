/*
 * Process-wide singleton that writes messages under the tag "wall" only after setDebug(true);
 * until then log() discards everything.
 */
package com.selravia.wall.util;

import android.util.Log;

public class Logger {
    private static Logger instance;
    private boolean debug;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void log(String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null".
            Log.d("wall", String.valueOf(msg));
        }
    }
}
