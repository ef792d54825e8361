/*
 * Shows product categories as a row of tabs, each one third of the usable screen width, with the
 * selected tab marked and an icon chosen by category id. Clicking a tab stores its position in
 * mSelected and redraws every row so only that tab is selected. It then tells the registered
 * OnItemSelectedListener. Positions are counted from the first data row, after any header views.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.mall;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseCustomRecyclerAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductCategoryModel;
import com.lorrotro.ch.book.module.earn.widget.DrawableTextView;

import java.util.List;

public class MallTabAdapter extends BaseCustomRecyclerAdapter<ProductCategoryModel> {

    private int mSelected = 0;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int drawableSize = SizeUtils.dp2px(13);
    /**
     * The screen width minus 16 dp margins on each side and two 8 dp gaps, split in three. At 1080
     * px and density 3 this is (1080 - 96 - 48) / 3 = 312 px.
     */
    private int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16) * 2 - 2 * SizeUtils.dp2px(8)) / 3;

    public MallTabAdapter(BaseActivity ctx) {
        super(ctx, R.layout.view_item_mall_tab);
    }

    @Override
    public void setNewData(@Nullable List<ProductCategoryModel> data) {
        super.setNewData(data);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onMallTabItemClickListener) {
        mOnItemSelectedListener = onMallTabItemClickListener;
    }

    /**
     * Any value is accepted; it is not checked against the data size.
     */
    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductCategoryModel item) {
        // Subtracting the header count makes position match the index in the data list, which is
        // the same index mSelected holds.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        DrawableTextView view = helper.getView(R.id.tv_mall_tab);

        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // A freshly inflated row may have no layout params yet. Otherwise setLayoutParams is
        // called only when the width differs from the computed one.
        if (layoutParams == null) {
            helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (layoutParams.width != width) {
            layoutParams.width = width;
            helper.itemView.setLayoutParams(layoutParams);
        }

        view.setSelected(position == mSelected);
        view.setText(item.getText());
        // Ids 3 and 6 get their own icons. Every other id, including unknown ones, falls back to
        // the telephone-charges icon.
        switch (item.getId()) {
            case 3:
                view.setDrawable(0, ContextCompat.getDrawable(mContext, R.drawable.ic_money_alipay),
                        drawableSize, drawableSize);
                break;
            case 6:
                view.setDrawable(0, ContextCompat.getDrawable(mContext, R.drawable.ic_money_wechat),
                        drawableSize, drawableSize);
                break;
            default:
                view.setDrawable(0,
                    ContextCompat.getDrawable(mContext, R.drawable.ic_money_telephonecharges), drawableSize, drawableSize);
                break;
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(position);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(helper.itemView, position, item);
                }
            }
        });
    }

    /**
     * Receives the tapped row view, its position counted after the headers, and that row's
     * category passed as an Object.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, Object data);
    }
}
