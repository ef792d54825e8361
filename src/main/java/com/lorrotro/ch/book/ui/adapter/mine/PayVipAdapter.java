/*
 * Renders membership plan tiles showing a description and a price. The item's select flag picks
 * the selected or normal background. A click posts a ClickPayVip event with the item and its
 * adapter position and leaves changing the selection to the subscriber.
 */
package com.lorrotro.ch.book.ui.adapter.mine;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.event.login.mine.ClickPayVip;
import com.lorrotro.ch.book.model.config.CZVipModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayVipAdapter extends BaseMyQuickAdapter<CZVipModel, BaseViewHolder> {
    public PayVipAdapter(BaseActivity baseActivity, int layoutResId, @Nullable List<CZVipModel> data) {
        super(baseActivity, layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CZVipModel item) {
        TextView tv_vipday = helper.getView(R.id.tv_vipday);
        TextView tv_rmb = helper.getView(R.id.tv_rmb);
        RelativeLayout ll_all = helper.getView(R.id.ll_all);
        helper.setText(R.id.tv_vipday, item.getMsg());
        // The unit label is appended, so a price of 30 shows as "30元".
        helper.setText(R.id.tv_rmb, item.getPrice() + "元");
        // Only the background switches with the selection. The text colors stay as the layout
        // defines them.
        if (item.isSelect()) {
            ll_all.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pay_select));
        } else {
            ll_all.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pay_normal));
        }

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time and may be RecyclerView.NO_POSITION (-1) if
                // the row is being removed.
                EventBus.getDefault().post(new ClickPayVip(item, helper.getAdapterPosition()));
            }
        });
    }
}
