/*
 * Binds each consumption record row with the book name, the cost with a suffix label, the chapter
 * name, the date and a prefixed order id. It also wires a copy button that puts the record's order
 * id on the system clipboard and shows a short toast.
 */
package com.lorrotro.ch.book.ui.adapter.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.model.mine.CostLogModel;

import java.util.List;

public class CostLogAdapter extends BaseMyQuickAdapter<CostLogModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public CostLogAdapter(BaseActivity baseActivity, int layoutResId, @Nullable List<CostLogModel> data) {
        super(baseActivity, layoutResId, data);
        this.baseActivity = baseActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, CostLogModel item) {
        helper.setText(R.id.tv_title, item.getBookname());
        // The label is joined by string concatenation, so a cost of 30 renders as "30书券".
        helper.setText(R.id.tv_price, item.getCostcoin() + "书券");
        helper.setText(R.id.tv_chaptername, item.getChaptername());
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_orderid, "订单号" + item.getOrderid());
        TextView btn_copy = helper.getView(R.id.btn_copy);
        // Each bind replaces the listener, so a recycled row copies the order id of the record it
        // currently shows.
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the activity given to the constructor to reach the clipboard service.
                ClipboardManager cmb = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the bare order id, without the prefix label that tv_orderid shows.
                cmb.setText(item.getOrderid());
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
