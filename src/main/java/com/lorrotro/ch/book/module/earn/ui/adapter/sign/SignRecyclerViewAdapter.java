/*
 * Renders a row of sign-in day cells, where each String item is a day label and the item equal to
 * "今天" marks today. Each cell's icon, label colour and award text depend on three things: where
 * the cell sits relative to today's cell, whether today is already signed, and whether the cell is
 * at adapter position 6, which uses gift icons. Award amounts are read from EarnGlobal's sign
 * award list and indexed by adapter position. Calling setTodayIsSigned stores the flag and rebinds
 * every cell.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.sign;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.config.EarnGlobal;

import java.util.List;

public class SignRecyclerViewAdapter extends BaseMyQuickAdapter<String, BaseViewHolder> {
    int color_white = Color.parseColor("#FFFFFF");
    int color_red = Color.parseColor("#EF0000");
    int selectedColor = Color.parseColor("#FE2F4C");
    int unSelectedColor = Color.parseColor("#666666");
    /**
     * Read once when the adapter is built. Because it is indexed by adapter position, it needs an
     * entry for every position that shows an award; position 6 needs at least seven entries.
     */
    List<Integer> awards = EarnGlobal.getSignAwardList();

    private boolean todayIsSigned;

    public SignRecyclerViewAdapter(BaseActivity act) {
        super(act, R.layout.view_item_new_sign, null);
    }

    public void setTodayIsSigned(boolean todayIsSigned) {
        this.todayIsSigned = todayIsSigned;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose label is "今天", or 0 when there is none, so in that case no
     * cell counts as past. The scan runs once for each non-today cell that is not at position 6.
     */
    private int getTodayIndex() {
        for (int i = 0; i < getData().size(); i++) {
            if ("今天".equals(getData().get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView jiangLiView = helper.getView(R.id.tv_jiangli);
        // The award view is hidden first because view holders are recycled; a holder that showed
        // an award before would otherwise keep it.
        jiangLiView.setVisibility(View.GONE);
        if ("今天".equals(item)) {
            //今天
            if (helper.getAdapterPosition() == 6) {
                helper.setImageResource(R.id.iv_sign_icon, todayIsSigned ? R.drawable.img_book_pop_signin_gift_nowreceive : R.drawable.img_book_signin_gift_already)
                        .setTextColor(R.id.tv_sign_text, selectedColor).setText(R.id.tv_sign_text, item);
                // Today's award appears only after signing. It is white over the gift icon here
                // and red over the normal icon below.
                if (todayIsSigned) {
                    jiangLiView.setVisibility(View.VISIBLE);
                    jiangLiView.setText("" + awards.get(helper.getAdapterPosition()));
                    jiangLiView.setTextColor(color_white);
                }
            } else {
                helper.setImageResource(R.id.iv_sign_icon, todayIsSigned ? R.drawable.img_book_pop_signin_nowreceive : R.drawable.img_book_signin_unreceived)
                        .setTextColor(R.id.tv_sign_text, selectedColor).setText(R.id.tv_sign_text, item);

                if (todayIsSigned) {
                    jiangLiView.setVisibility(View.VISIBLE);
                    jiangLiView.setText("" + awards.get(helper.getAdapterPosition()));
                    jiangLiView.setTextColor(color_red);
                }
            }
        } else {
            if (helper.getAdapterPosition() == 6) {
                helper.setImageResource(R.id.iv_sign_icon, R.drawable.img_book_signin_gift_already)
                        .setTextColor(R.id.tv_sign_text, unSelectedColor).setText(R.id.tv_sign_text, item);
            } else {
                // Cells before today count as signed and always show their award, and later cells
                // show an unopened envelope. For example, with today at index 3, positions 0 to 2
                // are signed, 4 and 5 are unopened, and 6 keeps the gift icon above.
                if (helper.getAdapterPosition() < getTodayIndex()) {

                    helper.setImageResource(R.id.iv_sign_icon, R.drawable.img_book_signin_already)
                            .setTextColor(R.id.tv_sign_text, unSelectedColor).setText(R.id.tv_sign_text, item);

                    jiangLiView.setVisibility(View.VISIBLE);
                    jiangLiView.setText("" + awards.get(helper.getAdapterPosition()));
                    jiangLiView.setTextColor(color_white);
                } else {
                    helper.setImageResource(R.id.iv_sign_icon, R.drawable.ic_signin_unopenedredenvelope)
                            .setTextColor(R.id.tv_sign_text, unSelectedColor).setText(R.id.tv_sign_text, item);
                }
            }
        }
    }

}
