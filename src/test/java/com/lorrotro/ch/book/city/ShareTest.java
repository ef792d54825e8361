/*
 * Drives book sharing from start to finish. A details page for book 1001 fires its share bridge
 * call, and the share sheet lists the platforms. Picking WeChat without its client gives a toast,
 * while picking QQ, once a QQ send target exists, sends the book link and records an event on the
 * server. A second test builds the sheet with no platforms and checks that the platform adapter
 * takes a new list and tells its observers.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.module.earn.config.HostConfig;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.share.tools.adapter.SharePlatformAdapter;
import com.lorrotro.share.tools.dialog.ShareDialog;
import com.lorrotro.share.tools.model.SHARE_PLATFORM;
import com.lorrotro.share.tools.model.SharePlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sharing a book: the details page's share button → share sheet → a platform. */
public class ShareTest extends CityTestBase {

    /**
     * Clicks the sheet row at that adapter position. The sheet's RecyclerView gets no layout pass
     * on its own here, so it is measured and laid out into a 1000 by 400 box first. Without that
     * it has no view holders, and findViewHolderForAdapterPosition returns null.
     */
    static void pick(Dialog sheet, int position) {
        RecyclerView rv = sheet.findViewById(R.id.rv_share_platform);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 400);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void shareButtonOpensTheSheetAndSendsTheBookLink() throws Exception {
        launchApp();
        startEventService();
        BookDetailsActivity a = start(BookDetailsActivity.class, new Intent(app(), BookDetailsActivity.class)
                .putExtra("bookid", "1001").putExtra("title", "星河剑主"));
        // The link QQ receives is built on the share host list, so sharing waits until that list
        // has been loaded.
        waitUntil("share hosts", () -> !HostConfig.getInstance().getShareWzHostArray().isEmpty());
        WebView wv = a.findViewById(R.id.webview);
        // The page's html is fetched once and handed to each callFromPage below, together with the
        // WebView.
        String html = get(loadedUrl(wv));

        callFromPage(wv, html, "JsCallShare");
        waitUntil("sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> t = texts(sheet.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("分享至") && t.contains("微信") && t.contains("微信朋友圈") && t.contains("QQ") && t.contains("QQ空间"));

        // Position 0 is the platform whose client is not installed, so its only result is the
        // toast asserted next.
        pick(sheet, 0);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // with a QQ client present, QQ gets the book's share link on the earn host list's article host
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        // An activity with an ACTION_SEND text/plain filter lets a plain-text send to that package
        // resolve.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(qq, f);
        callFromPage(wv, html, "JsCallShare");
        waitUntil("sheet again", () -> ShadowDialog.getLatestDialog().isShowing());
        // Drains every start queued so far, so the next nextStarted() returns what the QQ pick
        // starts.
        while (nextStarted() != null) { }
        pick(ShadowDialog.getLatestDialog(), 2);
        Intent sent = nextStarted();
        // The message is the latest toast, so a failure shows why no intent was sent.
        assertTrue(ShadowToast.getTextOfLatestToast(), sent != null);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://xs.app.example/xiaoshuo/share/?books_id=1001&user_id=" + userId() + "&channel="));
        // The share is also reported: this waits until the server holds an event matching 7 and
        // the book id.
        waitUntil("share event", () -> serverGotEvent(7, "1001"));
    }

    @Test
    public void sheetWithNoPlatformsOpensAndTheListAdapterTakesANewList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty platform list must still give a sheet that shows.
        ShareDialog sheet = new ShareDialog.Builder(activity).setSharePlatform(new ArrayList<SharePlatform>()).create();
        sheet.show();
        assertTrue(sheet.isShowing());

        SharePlatform qq = new SharePlatform(SHARE_PLATFORM.QQ, R.drawable.ic_bookshelf_share_pop_qq, "QQ");
        List<SharePlatform> old = new ArrayList<>(Arrays.asList(qq));
        SharePlatformAdapter adapter = new SharePlatformAdapter(null, old);
        final boolean[] changed = new boolean[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // The new list holds the same platform twice. Duplicates are kept, so the count is 2, the
        // list given to the constructor stays at one item, and the observer must have been told.
        adapter.setNewData(new ArrayList<>(Arrays.asList(qq, qq)));
        assertEquals(2, adapter.getCount());
        assertEquals(1, old.size());
        assertTrue(changed[0]);
    }
}
