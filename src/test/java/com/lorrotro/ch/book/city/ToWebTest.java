/*
 * Opens the web screen with a url and a title, as the earn tab's feedback banner does. It checks
 * that the WebView loaded exactly that url and that the title bar shows that title.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;

import org.junit.Test;

/** ToWebActivity: shows the page its caller names, under its title. */
public class ToWebTest extends CityTestBase {

    @Test
    public void showsUrlUnderTitle() throws Exception {
        // as the earn tab's feedback banner opens it
        String url = "http://novel.example/xiaoshuo/feedback/";
        ToWebActivity a = start(ToWebActivity.class, new Intent(app(), ToWebActivity.class).putExtra("url", url).putExtra("title", "意见反馈"));
        WebView wv = a.findViewById(R.id.webview);
        // The loaded url must equal the extra unchanged, with no parameters added.
        assertEquals(url, loadedUrl(wv));
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
