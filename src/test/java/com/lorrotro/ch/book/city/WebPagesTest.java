/*
 * Checks the rank, category and book details screens. Each builds its page url from the extras it
 * is started with, loads a page whose bridge calls all exist on its WebView, and opens the screen
 * a bridge call names. The rank and category screens must also keep the bridge on their own host
 * and refuse universal file-URL access.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.ClassActivity;
import com.lorrotro.ch.book.ui.activity.ListPageActivity;
import com.lorrotro.ch.book.ui.activity.RankActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;

import org.junit.Test;

/**
 * Rank, category and details screens load the stand-in's pages; every bridge call a page makes is registered on
 * that screen's WebView, the page's buttons open what they name, links to other sites leave the
 * bridge, and file pages may not read other origins.
 */
public class WebPagesTest extends CityTestBase {

    @Test
    public void rankPageOpensARankListAndTheCategoryPageLoadsWithItsBridge() throws Exception {
        launchApp();
        // the girls' channel of the book city passes page_sign 3
        RankActivity a = start(RankActivity.class, new Intent(app(), RankActivity.class).putExtra("page_sign", 3));
        WebView wv = a.findViewById(R.id.wv_bookcity);
        String url = loadedUrl(wv);
        // page_sign 3 from the extra must arrive as the url's last parameter; the middle of the
        // url is not checked.
        assertTrue(url, url.startsWith("http://xs.rankbooks.example/app2/books/rank2/?") && url.endsWith("&page_sign=3"));
        String html = get(url);
        assertTrue(html.contains("人气榜") && html.contains("江南烟雨"));
        // A count of zero would mean the page made no bridge calls, and the check would prove
        // nothing.
        assertTrue(checkBridgeCalls(wv, html) > 0);
        // Drains earlier starts so nextStartedOf sees only the start the bridge call causes.
        while (nextStarted() != null) { }
        callFromPage(wv, html, "JsCallGoListPage");
        Intent list = nextStartedOf(ListPageActivity.class);
        // The list screen gets page_sign back as a string, although the rank screen was given an
        // int.
        assertEquals("3", list.getStringExtra("page_sign"));
        assertEquals("rank_hot", list.getStringExtra("class_sign"));
        keepsTheBridgeOnItsHost(wv);
        assertFalse(wv.getSettings().getAllowUniversalAccessFromFileURLs());

        ClassActivity c = start(ClassActivity.class, new Intent(app(), ClassActivity.class).putExtra("page_sign", 2));
        WebView cw = c.findViewById(R.id.wv_bookcity);
        String curl = loadedUrl(cw);
        assertTrue(curl, curl.startsWith("http://api.example/app2/books/cate2/?") && curl.endsWith("&page_sign=2"));
        assertTrue(checkBridgeCalls(cw, get(curl)) > 0);
        keepsTheBridgeOnItsHost(cw);
        assertFalse(cw.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void detailsPageOpensOtherBooksAndPay() throws Exception {
        launchApp();
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class)
                .putExtra("bookid", "1004").putExtra("title", "江南烟雨"));
        WebView wv = a.findViewById(R.id.webview);
        String url = loadedUrl(wv);
        // The book id is the first query parameter; whatever follows it is not checked.
        assertTrue(url, url.startsWith("http://xs.novel.example/app2/books/details2?id=1004&"));
        String html = get(url);
        assertTrue(html.contains("<h2>江南烟雨</h2>"));
        assertTrue(checkBridgeCalls(wv, html) > 0);
        while (nextStarted() != null) { }
        callFromPage(wv, html, "JsCallGoBookDetails");
        Intent other = nextStartedOf(BookDetailsActivity.class);
        // The page's other-book link must name one of the six known ids, but never the book on
        // screen.
        assertTrue(other.getStringExtra("bookid").matches("100[1-6]") && !"1004".equals(other.getStringExtra("bookid")));
        callFromPage(wv, html, "JsCallGoPay");
        nextStartedOf(PayVipActivity.class);
    }
}
