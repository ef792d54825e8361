/*
 * One process-wide map, created lazily under the class lock; every access is synchronized on the
 * instance.
 */
package com.lorrotro.ch.book.zreader;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes objects too big for an Intent between activities: the sender puts the object under a key
 * it sends in the Intent, the receiver gets it and cleans it up.
 */
public class BitIntentDataManager {
    private static BitIntentDataManager instance;

    private final Map<String, Object> bigData = new HashMap<>();

    public static synchronized BitIntentDataManager getInstance() {
        if (instance == null) {
            instance = new BitIntentDataManager();
        }
        return instance;
    }

    private BitIntentDataManager() {
    }

    public synchronized Object getData(String key) {
        // Returns null for an unknown key; reading does not remove the entry.
        return bigData.get(key);
    }

    public synchronized void putData(String key, Object data) {
        // A repeated key replaces the earlier object; entries stay until cleanData removes them.
        bigData.put(key, data);
    }

    public synchronized void cleanData(String key) {
        bigData.remove(key);
    }
}
