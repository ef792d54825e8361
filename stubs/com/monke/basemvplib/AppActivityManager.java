// Stand-in for basemvplib's AppActivityManager (com.monke.basemvplib), written from this project's callers:
// keeps a stack of the live activities added to it.
package com.monke.basemvplib;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class AppActivityManager {
    private static AppActivityManager instance;

    private final Stack<WeakReference<Activity>> activities = new Stack<>();

    private AppActivityManager() {
    }

    public static synchronized AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    /** Pushes the activity; references to activities already gone are dropped. */
    public synchronized void add(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a == activity) {
                it.remove();
            }
        }
        activities.push(new WeakReference<>(activity));
    }
}
