/*
 * Binds each RecruitInfo to one row of adapter_my_invite: the name, the history money with a
 * currency character appended, and the time. The icon is loaded as a circle through the base
 * adapter's loadCircleImage.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.invite;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.invite.RecruitInfo;

import java.util.List;

public class MyRecruitInfoAdapter extends BaseMyQuickAdapter<RecruitInfo,BaseViewHolder> {

    public MyRecruitInfoAdapter(BaseActivity ctx, @Nullable List<RecruitInfo> data) {
        super(ctx, R.layout.adapter_my_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitInfo item) {
        // The money value is concatenated as it is, with no rounding or formatting. For example,
        // 12.5 shows as 12.5元.
        helper.setText(R.id.tv_invite_name, item.getName())
                .setText(R.id.tv_invite_income, item.getHistory_money()+"元")
                .setText(R.id.tv_invite_time,item.getTime());

        ImageView ivInviteIcon = helper.getView(R.id.iv_invite_icon);
        loadCircleImage(item.getIcon_url(),ivInviteIcon);
    }
}
