package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.DbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The JS bridge as the stand-in's pages call it. */
public class JsBridgeTest extends CityTestBase {

    static BookShelfBean shelfBook(String id) {
        for (BookShelfBean b : DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().queryBuilder().list()) {
            if (id.equals(b.getBookid())) return b;
        }
        return null;
    }

    @Test
    public void addToShelfButtonOfDetailsPageReachesTheShelf() throws Exception {
        start(MainActivity.class, launchApp());
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class)
                .putExtra("bookid", "1006").putExtra("title", "山海宫阙"));
        WebView wv = a.findViewById(R.id.webview);
        String html = get(loadedUrl(wv));
        callFromPage(wv, html, "JsCallAddBook_no_open");
        waitUntil("book on shelf", () -> shelfBook("1006") != null);
        assertEquals(1, shelfBook("1006").getAddself());
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesGetUserIdAndDeviceParams() throws Exception {
        launchApp();
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class).putExtra("bookid", "1001"));
        WebView wv = a.findViewById(R.id.webview);
        Object bridge = org.robolectric.Shadows.shadowOf(wv).getJavascriptInterface("getuserid");
        assertEquals(userId(), bridgeMethod(bridge, "JsCallGetUserID").invoke(bridge));
        Object params = org.robolectric.Shadows.shadowOf(wv).getJavascriptInterface("JsCallGetBaseParam");
        JSONObject p = JSON.parseObject((String) bridgeMethod(params, "JsCallGetBaseParam").invoke(params));
        assertEquals(DEVICE, p.getString("android_id"));
        assertEquals("com.lorrotro.ch.book", p.getString("package_name"));
        assertTrue(userId().matches("\\d+"));
    }
}
