// Stand-in for the Getui push SDK (com.igexin.sdk): initialises locally (a client id kept in
// SharedPreferences) and keeps the alias it is asked to bind; nothing reaches a push server and
// nothing is ever pushed.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /** SharedPreferences file holding KEY_CLIENT_ID and KEY_ALIAS. */
    public static final String PREFS = "getui_stand_in";
    public static final String KEY_CLIENT_ID = "clientid";
    public static final String KEY_ALIAS = "alias";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Creates the client id on first use. */
    public void initialize(Context context) {
        if (prefs(context).getString(KEY_CLIENT_ID, null) == null) {
            prefs(context).edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** Nothing is pushed by the stand-in, so the service is only started by a test. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    /** Accepts the receipt; there is no server to send it to. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
