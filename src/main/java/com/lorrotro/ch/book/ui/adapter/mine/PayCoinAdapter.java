/*
 * Renders recharge options as selectable tiles showing a description and a price. The item's
 * select flag switches the tile background and both text colors between the selected and normal
 * resources. A click does not change the selection here. It posts a ClickPayCoin event carrying
 * the item and its adapter position, so updating the flags and refreshing the list is left to
 * whoever subscribes.
 */
package com.lorrotro.ch.book.ui.adapter.mine;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.event.login.mine.ClickPayCoin;
import com.lorrotro.ch.book.model.config.CZCoinModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayCoinAdapter extends BaseMyQuickAdapter<CZCoinModel, BaseViewHolder> {
    public PayCoinAdapter(BaseActivity baseActivity, int layoutResId, @Nullable List<CZCoinModel> data) {
        super(baseActivity, layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CZCoinModel item) {
        TextView tv_coin = helper.getView(R.id.tv_coin);
        TextView tv_rmb = helper.getView(R.id.tv_rmb);
        LinearLayout ll_all = helper.getView(R.id.ll_all);
        helper.setText(R.id.tv_coin, item.getMsg());
        // The price is prefixed with a yuan sign, so a price of 6 shows as "￥6".
        helper.setText(R.id.tv_rmb, "￥" + item.getPrice());
        // Both branches set the background and both colors, so a recycled view never keeps the
        // look of the row it showed before.
        if (item.isSelect()) {
            ll_all.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pay_select));
            tv_coin.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
            tv_rmb.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
        } else {
            ll_all.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pay_normal));
            tv_coin.setTextColor(mContext.getResources().getColor(R.color.app_main_normal));
            tv_rmb.setTextColor(mContext.getResources().getColor(R.color.app_main_normal));
        }

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it reflects
                // any moves since binding. It can be RecyclerView.NO_POSITION (-1) while the row
                // is being removed.
                EventBus.getDefault().post(new ClickPayCoin(item, helper.getAdapterPosition()));
            }
        });
    }
}
