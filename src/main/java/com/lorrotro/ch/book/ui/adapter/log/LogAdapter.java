/*
 * Binds each log row with the entry's cost, its description and its date, and tints the cost text
 * with the color string the entry carries.
 */
package com.lorrotro.ch.book.ui.adapter.log;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.model.LogModel;

import java.util.List;

public class LogAdapter extends BaseMyQuickAdapter<LogModel, BaseViewHolder> {
    BaseActivity baseActivity;
        public LogAdapter(BaseActivity baseActivity, int layoutResId, @Nullable List<LogModel> data) {
        super(baseActivity,layoutResId, data);
        this.baseActivity=baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText(item.getCostcoin());
        helper.setText(R.id.tv_title, item.getInfo());
        helper.setText(R.id.tv_time, item.getDate());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on an unknown format, so the row's tint depends entirely on the
        // model's string.
        tv_price.setTextColor(Color.parseColor(item.getColor()));
    }
}
