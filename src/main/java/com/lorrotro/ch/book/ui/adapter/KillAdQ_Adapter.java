/*
 * Fills each list row from a KillAdQModel: day count, cost, info, remainder and title. Tapping the
 * row's button opens a KillAdDialog for that row's model, built with the activity kept at
 * construction.
 */
package com.lorrotro.ch.book.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.model.KillAdQModel;
import com.lorrotro.ch.book.ui.dialog.KillAdDialog;

import java.util.List;

public class KillAdQ_Adapter extends BaseMyQuickAdapter<KillAdQModel,BaseViewHolder> {
    BaseActivity baseActivity;
    public KillAdQ_Adapter(BaseActivity baseActivity,int layoutResId, @Nullable List<KillAdQModel> mData) {
        super(baseActivity,layoutResId, mData);
        this.baseActivity = baseActivity;
        // The click handler below reads from this list, so changes the caller makes to it show up
        // when a row is tapped.
        this.mData = mData;

    }

    @Override
    protected void convert(final BaseViewHolder helper,final KillAdQModel item) {
        // Text fields use +"" to turn values into text, so a null value shows as "null".
        helper.setText(R.id.tv_days,item.getVipday()+"天");
        helper.setText(R.id.tv_sq,item.getCost()+"");//99书券
        helper.setText(R.id.tv_txt,item.getInfo()+"");
        helper.setText(R.id.tv_remainder,item.getRemainder()+"");
        helper.setText(R.id.tv_title,item.getTitle()+"");

        TextView btn_dh = helper.getView(R.id.btn_dh);

        btn_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read by the holder's adapter position at tap time, not from the
                // item bound in convert. So the dialog gets whatever model sits at that position
                // in mData when the tap happens.
                KillAdDialog killAdDialog = new KillAdDialog(baseActivity, mData.get(helper.getAdapterPosition()));
                killAdDialog.show();
                // Clearing both flags after show makes the dialog window focusable, so a soft
                // keyboard can be used in it.
                killAdDialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });


    }
}
