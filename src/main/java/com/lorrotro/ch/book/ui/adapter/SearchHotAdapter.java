/*
 * Binds hot search keywords into rows and picks each row's icon by position. It also registers
 * ll_all so the whole row reports taps through the adapter's child-click listener, which the
 * caller sets.
 */
package com.lorrotro.ch.book.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.model.HotKeyModel;

import java.util.List;

public class SearchHotAdapter extends BaseMyQuickAdapter<HotKeyModel,BaseViewHolder> {

    BaseActivity baseActivity;

    public SearchHotAdapter(BaseActivity baseActivity,int layoutResId, @Nullable List<HotKeyModel> mData) {
        super(baseActivity,layoutResId, mData);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotKeyModel item) {

        // Uses the holder's adapter position: rows 0 and 1 get ic_search_hot, and row 2 onward
        // gets ic_search_recommend.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setBackgroundRes(R.id.iv_left,R.drawable.ic_search_hot);
                break;
            case 1:
                helper.setBackgroundRes(R.id.iv_left,R.drawable.ic_search_hot);
                break;
            default:
                helper.setBackgroundRes(R.id.iv_left,R.drawable.ic_search_recommend);
                break;
        }
        helper.setText(R.id.tv_hotkey,item.getName());
        helper.addOnClickListener(R.id.ll_all);
    }
}
