/*
 * Tests search in two ways. The native test waits for the hot keywords, searches a word and
 * expects exactly two matching books, with the result panel shown and the word saved as history.
 * The web test sets search_setup to a web URL and follows the details page's search icon into the
 * web search screen, then into its result screen. That screen's WebView must load the URL with the
 * encoded word appended. Without a search_type extra, the result screen still loads an https
 * search whose query ends with the word.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.SearchActivity;
import com.lorrotro.ch.book.ui.activity.SearchWebViewActivity;
import com.lorrotro.ch.book.ui.activity.SearchWebViewResultActivity;
import com.lorrotro.ch.book.ui.adapter.book.ListPageAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Search by a word: natively (URL_GET_SEARCH) or through the web search page chosen by config.search_setup. */
public class SearchTest extends CityTestBase {
    /**
     * Ends in "keyword=", so the encoded word is appended directly.
     */
    static final String WEB_SEARCH = "http://xs.app.example/app2/search?keyword=";

    @Test
    public void nativeSearchListsTheMatchingBooks() throws Exception {
        launchApp();
        SearchActivity a = start(SearchActivity.class, null);
        RecyclerView hot = a.findViewById(R.id.rl_hot);
        // The search starts only after the hot keys are in, once the screen has finished its first
        // load.
        waitUntil("hot keys", () -> hot.getAdapter().getItemCount() > 0);
        ((EditText) a.findViewById(R.id.searchEditText)).setText("白石");
        a.findViewById(R.id.view_search_tv).performClick();
        RecyclerView result = a.findViewById(R.id.search_result_lv);
        ListPageAdapter adapter = (ListPageAdapter) result.getAdapter();
        waitUntil("results", () -> adapter.getData().size() > 0);
        List<String> names = new ArrayList<>();
        for (ListPageModel m : adapter.getData()) names.add(m.getName());
        // Sorted so that the order of the server's results does not matter.
        names.sort(null);
        assertEquals("[老街旧事, 都市神医]", names.toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_search_result_rl).getVisibility());
        // After one search, the history store must hold exactly this word.
        assertEquals("白石", SPUtils.getInstance("search_history").getString("history"));
    }

    @Test
    public void webSearchOpensTheResultPage() throws Exception {
        launchApp();
        // Set after launchApp, once the config exists. A value other than "app" makes the details
        // page's search icon open the web search screen.
        app().getConfig().setSearch_setup(WEB_SEARCH);
        // the search icon of a details page, with search_setup not "app"
        BookDetailsActivity d = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class).putExtra("bookid", "1001"));
        while (nextStarted() != null) { }
        d.findViewById(R.id.iv_search).performClick();
        Intent entry = nextStartedOf(SearchWebViewActivity.class);
        assertEquals(WEB_SEARCH, entry.getStringExtra("search_type"));

        SearchWebViewActivity s = start(SearchWebViewActivity.class, entry);
        ((EditText) s.findViewById(R.id.searchEditText)).setText("江南");
        s.findViewById(R.id.view_search_tv).performClick();
        Intent result = nextStartedOf(SearchWebViewResultActivity.class);

        SearchWebViewResultActivity r = start(SearchWebViewResultActivity.class, result);
        WebView wv = r.findViewById(R.id.wv_search);
        // Uri.encode percent-encodes the word as UTF-8, and the loaded URL must match that
        // encoding exactly.
        assertEquals(WEB_SEARCH + Uri.encode("江南"), loadedUrl(wv));
    }

    /** Opened without a search_type, the result page still loads a web search for the word. */
    @Test
    public void resultPageWithoutSearchTypeSearchesTheWeb() throws Exception {
        launchApp();
        SearchWebViewResultActivity r = start(SearchWebViewResultActivity.class,
                new Intent(app(), SearchWebViewResultActivity.class).putExtra("keyword", "江南"));
        Uri url = Uri.parse(loadedUrl(r.findViewById(R.id.wv_search)));
        assertEquals("https", url.getScheme());
        // getQuery returns the decoded query, so the raw word is compared.
        assertTrue(url.getQuery(), url.getQuery().endsWith("=江南"));
    }
}
