/*
 * Base for the reader tests: before each test it empties the shelf tables, sets a fixed
 * android_id, and turns off the first-run permission, guide and open screens. Books can be put in
 * the database the way an earlier session would have left them, using the same server answer the
 * web pages pass to the JS bridge. The helpers find dialogs, shelf tiles and reader text, and open
 * a book from the shelf and wait for its chapter text.
 */
package com.lorrotro.ch.book.reader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.model.book.BookShelfModel;
import com.lorrotro.ch.book.parse.MyBookBeanToDataBookBean;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.DaoSession;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Starts the app through SplashActivity to MainActivity (its shelf tab), with the shelf database emptied first;
 * a small screen with real text measuring, so a chapter spans several pages.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ReaderTestBase extends AppTestBase {

    @Before
    public void clearShelf() {
        // All four tables are cleared, so no chapter list or cached content from an earlier test
        // is left behind.
        DaoSession db = DbHelper.getInstance().getmDaoSession();
        db.getBookShelfBeanDao().deleteAll();
        db.getBookInfoBeanDao().deleteAll();
        db.getChapterListBeanDao().deleteAll();
        db.getBookContentBeanDao().deleteAll();
        // The static flag is reset so a buy dialog seen in an earlier test does not carry over.
        BookApplication.isShowBuyDialog = false;
        // a phone has an android_id; the server finds or creates the device user by it
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "reader-device-1");
        // With these preferences off, startup goes straight to MainActivity.
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN", false);
    }

    /** The server's GET_BOOK_INFO answer for a book, as the web pages hand it to the JS bridge. */
    protected String bookJson(String bookid) throws Exception {
        // setDoOutput makes this a POST, with the book id sent as a form field to the local server
        // on its port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/xs/api/get_book_info").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("bookId=" + bookid).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads in 4 KB blocks until read() returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Puts a book on the shelf in the database, as an earlier session would have left it. */
    protected void bookInDatabase(String bookid, int durChapter, int durChapterPage) throws Exception {
        // The anonymous TypeReference keeps the generic type, so the result is parsed as
        // BookShelfModel.
        ApiObjResponse<BookShelfModel> r = JSON.parseObject(bookJson(bookid), new TypeReference<ApiObjResponse<BookShelfModel>>() {
        });
        BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(r.getResult().getBookInfoBean());
        // Addself 1 marks the book as on the shelf, and the given chapter and page become the
        // reading place.
        b.setAddself(1);
        b.setDurChapter(durChapter);
        b.setDurChapterPage(durChapterPage);
        b.setFinalDate(System.currentTimeMillis());
        DaoSession db = DbHelper.getInstance().getmDaoSession();
        // The chapter list and book info are stored along with the shelf row, so the reader finds
        // the whole book.
        db.getChapterListBeanDao().insertOrReplaceInTx(b.getBookInfoBean().getChapterlist());
        db.getBookInfoBeanDao().insertOrReplace(b.getBookInfoBean());
        db.getBookShelfBeanDao().insertOrReplace(b);
    }

    /** The newest showing dialog that has a view with this id. */
    protected static Dialog dialogWith(int id) {
        // The list is searched from its end, so the latest dialog wins; closed dialogs stay in the
        // list and are skipped by isShowing().
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    protected BookShelfBean shelfRow(String bookid) {
        return DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().load(bookid);
    }

    /** The shelf's tile of the book with this name. */
    protected View tile(MainActivity main, String name) {
        RecyclerView rv = main.findViewById(R.id.rv_bookshelf);
        // Only the tiles the RecyclerView has laid out are children, so null also means the book's
        // tile is not shown yet.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_bookname);
            // The tile's clickable area, rl_all, is returned rather than the name view.
            if (t != null && name.contentEquals(t.getText())) return rv.getChildAt(i).findViewById(R.id.rl_all);
        }
        return null;
    }

    /** Taps the book on the shelf and opens the reader it starts. */
    protected ReadBookActivity openFromShelf(MainActivity main, String name) throws Exception {
        // The shelf loads after startup, so the tile is waited for before the tap.
        waitUntil(name + " on the shelf", () -> tile(main, name) != null);
        tile(main, name).performClick();
        ReadBookActivity reader = follow(ReadBookActivity.class);
        // The reader counts as open only once it shows text and has not closed itself.
        waitUntil("chapter text", () -> page(reader).length() > 0 && !reader.isFinishing());
        return reader;
    }

    protected static String page(Activity reader) {
        return ((TextView) reader.findViewById(R.id.tv_read_content)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void assertText(String expected, Activity a, int id) {
        assertEquals(expected, text(a, id));
    }
}
