package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;

import org.junit.Test;

import java.util.List;

/** The book city tab of the started app: modules from URL_BOOKCITY, and a book opens its details. */
public class BookCityTest extends CityTestBase {

    @Test
    public void bookCityShowsServerModulesAndOpensABook() throws Exception {
        Intent intent = launchApp();
        startEventService();
        MainActivity main = start(MainActivity.class, intent);
        waitUntil("modules", () -> {
            LinearLayout ll = main.findViewById(R.id.ll_main);
            return ll != null && ll.getChildCount() > 0;
        });
        LinearLayout ll = main.findViewById(R.id.ll_main);
        List<String> t = texts(ll);
        assertTrue(t.toString(), t.contains("主编推荐") && t.contains("大家都在看") && t.contains("新书上架"));
        assertTrue(t.toString(), t.contains("都市神医") || t.contains("江南烟雨"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_banner).getVisibility());

        // the "大家都在看" list (style 4): a row opens that book's details; the click is reported to the server
        RecyclerView list4 = null;
        for (int i = 0; i < ll.getChildCount() && list4 == null; i++) {
            View block = ll.getChildAt(i);
            if (texts(block).contains("大家都在看")) list4 = block.findViewById(R.id.rl_booklist);
        }
        View row = list4.getLayoutManager().findViewByPosition(0);
        while (nextStarted() != null) { }
        row.findViewById(R.id.rl_all).performClick();
        Intent details = nextStartedOf(BookDetailsActivity.class);
        String name = texts(row).get(0);
        assertEquals(name, details.getStringExtra("title"));
        assertTrue(details.getStringExtra("bookid").matches("\\d+"));
        waitUntil("click event", () -> serverGotEvent(6, "bookcity###2###大家都在看") || serverGotEvent(6, "bookcity###3###大家都在看"));
    }
}
