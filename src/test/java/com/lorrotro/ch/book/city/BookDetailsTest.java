/*
 * Opens the details activity directly. Without a book id it must ask the server for one and load
 * that book's details page; the test then fetches the page itself and checks that its title
 * element matches the title bar. With an id, the WebView client must hand an app-scheme link to
 * the system as a view intent and answer an APK link with a download dialog. It must also keep
 * links on the page's own host inside the WebView.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** BookDetailsActivity: the stand-in's details page, with or without a book id, and its links. */
public class BookDetailsTest extends CityTestBase {

    @Test
    public void withoutBookIdAsksServerForOne() throws Exception {
        launchApp();
        // as the newbie task "share a book" opens it: no book id
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class).putExtra("from", "task_page"));
        WebView wv = a.findViewById(R.id.webview);
        waitUntil("details page", () -> loadedUrl(wv) != null);
        String url = loadedUrl(wv);
        // Only the prefix is fixed; the id is whatever the server returned.
        assertTrue(url, url.startsWith("http://xs.novel.example/app2/books/details2?id="));
        String html = get(url);
        String title = ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
        // the id and the title of URL_GET_BOOKID's answer belong to the same book
        assertTrue(title + " / " + html, html.contains("<title>" + title + "</title>"));
    }

    @Test
    public void pageLinksGoToDownloadOrTheSystem() throws Exception {
        launchApp();
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class)
                .putExtra("bookid", "1001").putExtra("title", "星河剑主"));
        WebView wv = a.findViewById(R.id.webview);
        assertEquals("星河剑主", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Reads off the intents started so far, so nextStarted below returns the one the link
        // starts.
        while (nextStarted() != null) { }

        // True means the client handled the link itself, here by starting a view intent with it.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "weixin://dl/business/?t=abc"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business/?t=abc", view.getDataString());

        // The return value is not checked here, only the dialog the link shows.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://xs.app.example/hb/w1.apk");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("下载应用", shadowOf(d).getMessage().toString());
        keepsTheBridgeOnItsHost(wv);
    }
}
