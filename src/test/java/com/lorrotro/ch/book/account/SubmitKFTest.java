/*
 * Sends feedback from the customer service screen to the test server. The service contact shown
 * comes from the app's config; blank text is refused by the server, whose message appears as a
 * toast while the screen stays; accepted text closes the screen and is stored with the user's id.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.mine.SubmitKFActivity;
import com.lorrotro.ch.book.ui.view.FJEditTextCount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SubmitKFTest extends AccountTestBase {

    /** The screen shows the service QQ from the config; the feedback is stored on the server, blank text is refused. */
    @Test
    public void feedbackIsStored() throws Exception {
        launchApp();
        SubmitKFActivity a = start(SubmitKFActivity.class, null);
        assertEquals("客服QQ：800000000", text(a.getWindow().getDecorView(), R.id.tv_qq));
        // The counting input view wraps the real EditText, so text is set on the inner field it
        // returns.
        EditText et = ((FJEditTextCount) a.findViewById(R.id.fj_et_kf)).getEtContent();
        // The field is made the activity's focused view before any text is entered.
        shadowOf(a).setCurrentFocus(et);
        // feedback the server refuses keeps the screen, with the server's message
        et.setText("   ");
        a.findViewById(R.id.btn_submit).performClick();
        waitUntil("the refusal", () -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        et.setText("第三章有错别字");
        a.findViewById(R.id.btn_submit).performClick();
        // Finishing the screen is the sign the send succeeded; the stored row is checked
        // afterwards.
        waitUntil("sent", () -> a.isFinishing());
        List<JSONObject> f = server.feedback();
        assertEquals(1, f.size());
        assertEquals("第三章有错别字", f.get(0).getString("content"));
        // The stored row carries the logged-in user's id along with the text.
        assertEquals(userId(), f.get(0).getString("user_id"));
    }
}
