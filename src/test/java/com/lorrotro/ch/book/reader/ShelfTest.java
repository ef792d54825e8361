/*
 * Tests the shelf tab against the books stored in the database: tapping a tile opens the reader at
 * the saved chapter, and a tap that cannot reach the server closes its waiting dialog. Books added
 * through the JSCallBack bridge are checked in the local database and in the server's shelf, along
 * with whether they are on the shelf and where they open. Deleting in edit mode is checked too,
 * with both database and shelf tiles read back after each step.
 */
package com.lorrotro.ch.book.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.dialog.CustomLoadingDialog;
import com.lorrotro.ch.book.ui.fragment.tab.TabBookShelfFragment;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shelf tab: the books in the database, opening one, adding through the web pages' bridge, deleting. */
public class ShelfTest extends ReaderTestBase {

    @Test
    public void theShelfShowsTheDatabaseBooksAndATapOpensTheReaderWhereItWas() throws Exception {
        // Chapter index 1 is saved, so the tap opens the second chapter.
        bookInDatabase("1004", 1, 0);
        MainActivity main = startApp();
        // the config's tab1_ad is 0: no ad row on the shelf
        View shelf = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabBookShelfFragment).findFirst().get().getView();
        assertEquals(View.GONE, shelf.findViewById(R.id.ll_bottom_banner).getVisibility());
        ReadBookActivity reader = openFromShelf(main, "江南烟雨");
        waitUntil("chapter 2 text", () -> page(reader).startsWith("年轻人叫顾言"));
        // The title line shows the chapter name and its place, 2 of 5 chapters.
        assertEquals("第二章 茶馆  2/5", text(reader, R.id.tv_read_chapter));
    }

    /** A tap while the server can't be reached says so and closes the waiting dialog. */
    @Test
    public void aTapThatCannotReachTheServerClosesItsWaitingDialog() throws Exception {
        bookInDatabase("1004", 1, 0);
        MainActivity main = startApp();
        waitUntil("the book on the shelf", () -> tile(main, "江南烟雨") != null);
        // The shelf's startup calls finish before the server stops, so only the tap's request
        // fails.
        settle();
        server.stop();
        tile(main, "江南烟雨").performClick();
        waitUntil("the failure", () -> "服务器异常，请手动重新尝试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Every dialog shown so far is checked, so a loading dialog still open fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof CustomLoadingDialog && d.isShowing());
    }

    @Test
    public void theWebPagesAddBooksThroughTheBridge() throws Exception {
        MainActivity main = startApp();
        JSCallBack bridge = new JSCallBack(main, userId());

        // Added without opening, the book is put on the shelf locally, and once settled the
        // server's shelf holds it as its only entry.
        bridge.JsCallAddBook_no_open(bookJson("1002"));
        waitUntil("the book on the shelf", () -> tile(main, "都市神医") != null);
        assertEquals(1, shelfRow("1002").getAddself());
        settle();
        assertEquals(1, server.user(userId()).getJSONArray("shelf").size());
        assertEquals("1002", server.user(userId()).getJSONArray("shelf").getJSONObject(0).getString("book_id"));

        // Added and opened, the book is read but stays off the shelf, with addself 0.
        bridge.JsCallAddBook(bookJson("1003"));
        ReadBookActivity reader = follow(ReadBookActivity.class);
        waitUntil("chapter 1 text", () -> page(reader).startsWith("老街口的修鞋铺"));
        assertEquals(0, shelfRow("1003").getAddself());

        // Chapter 3 is opened, which is saved as index 2.
        bridge.JsCallAddBookToOpenChapter(bookJson("1005"), 3);
        ReadBookActivity third = follow(ReadBookActivity.class);
        waitUntil("chapter 3", () -> text(third, R.id.tv_read_chapter).startsWith("第三章 纸条"));
        assertEquals(2, shelfRow("1005").getDurChapter());
        // back from reading it and added to the shelf, it keeps its place
        close(third);
        // Adding it to the shelf afterwards keeps the place where it was read.
        bridge.JsCallAddBook_no_open(bookJson("1005"));
        waitUntil("the book on the shelf", () -> shelfRow("1005").getAddself() == 1);
        assertEquals(2, shelfRow("1005").getDurChapter());

        // a book already on the shelf, opened at a chapter, stays on the shelf
        bridge.JsCallAddBookToOpenChapter(bookJson("1002"), 2);
        // The book 1002 was already on the shelf, so opening it at chapter 2 keeps addself at 1.
        ReadBookActivity onShelf = follow(ReadBookActivity.class);
        waitUntil("chapter 2", () -> text(onShelf, R.id.tv_read_chapter).startsWith("第二章 急诊"));
        assertEquals(1, shelfRow("1002").getAddself());
    }

    @Test
    public void deletingInEditModeRemovesTheBook() throws Exception {
        bookInDatabase("1001", 0, 0);
        bookInDatabase("1004", 0, 0);
        MainActivity main = startApp();
        waitUntil("both books", () -> tile(main, "星河剑主") != null && tile(main, "江南烟雨") != null);

        // The long click enters edit mode with that book selected, so the delete label counts 1.
        tile(main, "星河剑主").performLongClick();
        assertText("删除(1)", main, R.id.tv_delete);
        click(main, R.id.btn_delete);
        // Deleting goes through a confirming dialog.
        dialogWith(R.id.btn_delete_ok).findViewById(R.id.btn_delete_ok).performClick();

        waitUntil("the book gone from the shelf", () -> tile(main, "星河剑主") == null);
        // Only the selected book's row is removed; the other stays.
        assertNull(shelfRow("1001"));
        assertNotNull(shelfRow("1004"));
        // edit mode has ended: a tapped book opens and stays on the shelf
        openFromShelf(main, "江南烟雨");
        assertEquals(1, shelfRow("1004").getAddself());
    }
}
