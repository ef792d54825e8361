// Stand-in for the Baidu ad SDK (com.baidu.mobads): banner AdView listener.
package com.baidu.mobads;

import org.json.JSONObject;

public interface e_2 {

    void a();

    /** Load failure, with the error text. */
    void a(String err);

    /** Closed. */
    void b(JSONObject info);

    /** Ready. */
    void a(d_2 adView);

    /** Shown. */
    void c(JSONObject info);

    /** Clicked. */
    void a(JSONObject info);
}
