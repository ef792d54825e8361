/*
 * Binds each payment record row with its description, price, time and order id. It maps the
 * numeric status to a label and an ARGB text color. It also wires a copy button that puts the raw
 * order id on the clipboard and shows a toast.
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
import com.lorrotro.ch.book.model.mine.PayLogModel;

import java.util.List;

public class PayLogAdapter extends BaseMyQuickAdapter<PayLogModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public PayLogAdapter(BaseActivity baseActivity, int layoutResId, @Nullable List<PayLogModel> data) {
        super(baseActivity, layoutResId, data);
        this.baseActivity = baseActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, PayLogModel item) {
        helper.setText(R.id.tv_title, item.getMsg());
        // The unit label is appended, so a price of 12 shows as "12元".
        helper.setText(R.id.tv_price, item.getPrice() + "元");
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_orderid, "订单号" + item.getOrderid());
        // Only the statuses 0, 1 and 2 are handled. Any other value leaves tv_pay_status as it
        // was, so a recycled view keeps the label and color of the record it last showed.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_pay_status, "等待支付");
                // These are literal ARGB color ints with a fully opaque alpha byte. They are not
                // resource ids.
                helper.setTextColor(R.id.tv_pay_status, 0xff999999);
                break;
            case 1:
                helper.setText(R.id.tv_pay_status, "支付成功");
                helper.setTextColor(R.id.tv_pay_status, 0xfff1aa11);
                break;
            case 2:
                helper.setText(R.id.tv_pay_status, "支付失败");
                helper.setTextColor(R.id.tv_pay_status, 0xffe91b1b);
                break;
        }


        TextView btn_copy = helper.getView(R.id.btn_copy);
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare order id, without the prefix label shown in the row.
                cmb.setText(item.getOrderid());
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
