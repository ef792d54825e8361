/*
 * Feeds two pushed messages through the push service, then follows the unread badge into the inbox
 * and opens each row. The first push is a link message and the second a book update carrying a
 * book id and a chapter; being pushed last, the update is the top row. Opening the inbox resets
 * the stored unread count, and the two rows start a web page and the reader.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.ui.activity.mine.PushMsgActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Test;

import java.util.List;

public class MessagesTest extends AccountTestBase {

    /** Pushed messages are counted, listed newest first, and open a web page or the book (through the main screen). */
    @Test
    public void pushedMessagesAreListedAndOpen() throws Exception {
        View tab = openMyCenter();
        MyCenterTest.push("{\"msg\":\"活动：http://xs.app.example/xiaoshuo/ttl/\",\"msg_type\":0,\"msg_click_type\":1,"
                + "\"clickurl\":\"http://xs.app.example/xiaoshuo/ttl/\"}");
        MyCenterTest.push("{\"msg\":\"《星河剑主》更新了\",\"title\":\"追更提醒\",\"msg_type\":1,\"msg_click_type\":2,"
                + "\"bookid\":\"1001\",\"chapterindex\":2,\"imgurl\":\"http://xs.app.example/xs/cover/1001.png\"}");
        // The badge counts unread pushes, so it reads 2 after these two.
        waitUntil("unread count", () -> "2".equals(text(tab, R.id.tv_msgnum)));

        tab.findViewById(R.id.ll_msg).performClick();
        PushMsgActivity inbox = follow(PushMsgActivity.class);
        // The default of -1 makes a missing key fail; 0 shows the inbox cleared the stored count
        // when it opened.
        assertEquals(0, SharedPreferencesUtils.getParam(app(), "NEW_MSG_NUM", -1));
        RecyclerView rv = inbox.findViewById(R.id.rv_msg);
        // Newest first; the database may hold messages from earlier runs below these two.
        waitUntil("rows", () -> rv.getChildCount() >= 2);
        List<String> top = texts(rv.getChildAt(0));
        // The message's toString is the failure text, so a wrong top row shows what it held.
        assertTrue(top.toString(), top.contains("《星河剑主》更新了") && top.contains("追更提醒"));

        // Row 1 is the older link message; its clickurl must arrive as the url extra of the web
        // screen's intent.
        rv.getChildAt(1).findViewById(R.id.ll_all).performClick();
        Intent web = nextStarted();
        assertEquals(ToWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://xs.app.example/xiaoshuo/ttl/", web.getStringExtra("url"));

        rv.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // A one-element array lets the lambda hand the intent out; the reader is started later,
        // through the main screen, so the first polls may find nothing.
        Intent[] read = new Intent[1];
        waitUntil("the reader", () -> (read[0] = nextStarted()) != null);
        assertEquals(ReadBookActivity.class.getName(), read[0].getComponent().getClassName());
        assertEquals("1001", read[0].getStringExtra("bookid"));
    }
}
