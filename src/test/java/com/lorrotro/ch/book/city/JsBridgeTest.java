/*
 * Opens the details page with a book id and calls two bridge methods as a page would, by
 * reflection on the objects registered on the WebView. The user-id bridge must return the current
 * user id. The base-parameter bridge must return JSON whose android_id is the test device and
 * whose package_name is the app's package.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;

import org.junit.Test;

/** The JS bridge as the stand-in's pages call it. */
public class JsBridgeTest extends CityTestBase {

    @Test
    public void pagesGetUserIdAndDeviceParams() throws Exception {
        launchApp();
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class).putExtra("bookid", "1001"));
        WebView wv = a.findViewById(R.id.webview);
        Object bridge = org.robolectric.Shadows.shadowOf(wv).getJavascriptInterface("getuserid");
        // bridgeMethod only finds annotated methods, so this call also proves the method is
        // exposed to scripts.
        assertEquals(userId(), bridgeMethod(bridge, "JsCallGetUserID").invoke(bridge));
        Object params = org.robolectric.Shadows.shadowOf(wv).getJavascriptInterface("JsCallGetBaseParam");
        JSONObject p = JSON.parseObject((String) bridgeMethod(params, "JsCallGetBaseParam").invoke(params));
        assertEquals(DEVICE, p.getString("android_id"));
        assertEquals("com.lorrotro.ch.book", p.getString("package_name"));
    }
}
