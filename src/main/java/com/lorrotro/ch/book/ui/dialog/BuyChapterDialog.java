/*
 * Asks the reader to confirm spending coupons on a chapter, shown as a full-width sheet at the
 * bottom of the window. The message gives the price and whether it is this chapter or the next,
 * and a checkbox seeded from the AUTO_PAY_NEXT preference holds the auto-buy choice. Buying saves
 * that choice and passes chapter, book, price and mode to the reading activity's SEND_BUY_CHAPTER.
 * Both buttons dismiss the dialog and clear the application's isShowBuyDialog flag.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

public class BuyChapterDialog extends Dialog {

    private ReadBookActivity mContext;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.cb_auto_next)
    CheckBox cbAutoNext;
    @Bind(R.id.ll_autonext)
    LinearLayout llAutonext;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.btn_buy)
    TextView btnBuy;

    /**
     * Price in coupons, shown in the message and passed on with the purchase.
     */
    int num;
    String chapterid, bookid;
    /**
     * Any value other than 1 selects the next-chapter wording; the value is passed unchanged to
     * SEND_BUY_CHAPTER.
     */
    int from;

    public BuyChapterDialog(@NonNull ReadBookActivity context, int num,
                            String chapterid, String bookid, int from) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.num = num;
        this.chapterid = chapterid;
        this.bookid = bookid;
        this.from = from;//1是当前，2是下一章节
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cost_chapter);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        /*
        底部显示，宽度铺满
         */
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(layoutParams);
        String nextChapterMsg = "是否花费<font color='#FE2F4C'>" + num
                + "</font>书券购买下一章？";
        String msg =
                from == 1 ? "是否花费<font color='#FE2F4C'>" + num
                        + "</font>书券购买此章节？" : nextChapterMsg;
        tvMsg.setText(Html.fromHtml(msg));
        // The stored value is cast to boolean, so AUTO_PAY_NEXT must hold a Boolean; false is
        // passed as the default.
        cbAutoNext.setChecked((boolean) SharedPreferencesUtils.getParam(mContext, "AUTO_PAY_NEXT", false));
        llAutonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row flip the box here, while taps on the box toggle it natively,
                // which is why its own listener is empty.
                cbAutoNext.setChecked(!cbAutoNext.isChecked());
            }
        });
        cbAutoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复选框点击时自身已切换选中状态
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BookApplication app = (BookApplication) mContext.getApplication();
                // Cleared on both exits, so isShowBuyDialog is false once either button closes the
                // dialog.
                app.isShowBuyDialog = false;
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written only on buy; backing out leaves the earlier stored
                // choice unchanged.
                SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", cbAutoNext.isChecked());
                mContext.SEND_BUY_CHAPTER(chapterid, bookid, num, from);
                dismiss();
                BookApplication app = (BookApplication) mContext.getApplication();
                app.isShowBuyDialog = false;
            }
        });
    }
}
