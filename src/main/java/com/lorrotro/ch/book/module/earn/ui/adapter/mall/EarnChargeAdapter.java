/*
 * Feeds a grid of products in which each cell is a fixed-size tile showing the product name, and
 * one tile is highlighted as the current choice. setData replaces the list and setChoose moves the
 * highlight; both redraw through notifyDataSetChanged. getView then picks the selected or
 * unselected style by comparing each position with mChooseIndex.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductModel;
import com.lorrotro.ch.book.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class EarnChargeAdapter extends BaseAdapter {

    private   List<ProductModel>               mData;
    private   BaseActivity mContext;
    /**
     * Starts at 0, so the first product is highlighted until setChoose is called. An index outside
     * the list highlights no tile.
     */
    private   int                                  mChooseIndex;

    /*布局间距*/
    private int mItemWidth = 0;
    private int mItemHeight = 0;

    public EarnChargeAdapter(BaseActivity context) {
        mContext = context;
        /*屏幕宽度-左右2个Margin 的宽度-中间2个Margin的宽度，再三等分，就是每个Item的宽度*/
        mItemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)*2 - SizeUtils.dp2px(30))/3;
        /*增加item高度*/
        mItemHeight = (int) (mItemWidth/1.7);
        mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, and null empties the grid. getItem returns elements as ProductModel, so the list must
     * hold only that type.
     */
    public void setData(List data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ProductModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvCharge;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_earn_extract_charge, null);
            // The size is set only when a view is first inflated. Recycled views keep the tile
            // size from their first use.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemHeight));
        }
        tvCharge = ViewHolderUtil.get(convertView, R.id.view_charge_item_value);

        ProductModel item = getItem(position);
        if (item != null) {
            tvCharge.setText(item.getName());
            // One of the two styles is applied on every bind because a recycled view may still
            // carry the styling of the position it last showed.
            if (position == mChooseIndex) {
                selectChooseItem(convertView, tvCharge);
            } else {
                selectUnChosenItem(convertView, tvCharge);
            }
        }
        return convertView;
    }

    private void selectChooseItem(View convertView, TextView tvCharge) {
        convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_earn_convert_select));
        tvCharge.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    private void selectUnChosenItem(View convertView, TextView tvCharge) {
        convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mall_charge_item_bg));
        tvCharge.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
    }

    private void selectDisabledItem(View convertView, TextView tvCharge) {
        convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mall_charge_item_disabled_bg));
        tvCharge.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_a));
    }

    public void setChoose(int index) {
        // The index is not checked against the list size, and setData does not reset it.
        mChooseIndex = index;
        notifyDataSetChanged();
    }

    public int getChoose() {
        return mChooseIndex;
    }

}
