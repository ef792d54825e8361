/*
 * Binds a list of strings into adapter_random_task_item rows, only striping the root background:
 * even adapter positions are white and odd ones get a faint tint.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;

public class RandomTaskAdapter extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public RandomTaskAdapter(BaseActivity activity) {
        super(activity, R.layout.adapter_random_task_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // For example, positions 0 and 2 are white, and 1 and 3 are tinted.
        if(holder.getAdapterPosition()%2== 0){
            holder.setBackgroundColor(R.id.rl_random_task_root,Color.WHITE);
        }else{
            holder.setBackgroundColor(R.id.rl_random_task_root,Color.parseColor("#fefafa"));
        }
    }
}
