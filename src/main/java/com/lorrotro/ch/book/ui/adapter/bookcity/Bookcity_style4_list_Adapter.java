/*
 * Binds detailed book-city rows showing the name, rounded cover, author, class, word count,
 * introduction and an update-status label. The status label is set in two passes. The first shows
 * it and sets a long label and colour from whether the status equals "1". The second replaces the
 * text with a short label for "1" or "2" and hides the view for any other value. A tap on rl_all
 * reports a book-city click event and opens BookDetailsActivity through baseActivity.
 */
package com.lorrotro.ch.book.ui.adapter.bookcity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.zreader.util.DensityUtil;

import java.util.List;

public class Bookcity_style4_list_Adapter extends BaseMyQuickAdapter<ListPageModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public Bookcity_style4_list_Adapter(BaseActivity baseActivity, int layoutResId, @Nullable List<ListPageModel> data) {
        super(baseActivity, layoutResId, data);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ListPageModel item) {
        baseViewHolder.setText(R.id.tv_bookname, item.getName());
        ImageView imageView = baseViewHolder.getView(R.id.iv_bookfm);
        // The corner radius is 2dp in pixels for mContext's density, e.g. 4 px at density 2.
        loadRoundImage(item.getCoverUrl(), imageView, DensityUtil.dp2px(mContext, 2.0F));
        baseViewHolder.setText(R.id.tv_zz, item.getAuthor() + "  著");
        baseViewHolder.setText(R.id.tv_class, item.getBookclass());
        baseViewHolder.setText(R.id.tv_wordnum, item.getBookwords());
        baseViewHolder.setText(R.id.tv_jj, item.getIntroduce());
        TextView textView = baseViewHolder.getView(R.id.tv_status);
        // A recycled row may come with the label hidden by an earlier book of unknown status.
        textView.setVisibility(View.VISIBLE);
        // Calling equals on the literal keeps a null status from throwing; null falls into the
        // finished branch.
        if ("1".equals(item.getBookUpdateStatus())) {
            textView.setText("连载中");
            textView.setTextColor(Color.parseColor("#1BDEEB"));
        } else {
            textView.setText("已完结");
            textView.setTextColor(Color.parseColor("#FDBD4B"));
        }
        RelativeLayout rl_all = baseViewHolder.getView(R.id.rl_all);
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is page, page channel and block joined by "###", e.g. "p###c###b", and
                // is sent before the activity starts.
                EventUtils.sendAdEvent(new AdEvent(item.getPage() + "###" + item.getPage_channel() + "###" + item.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                // Starts the details screen directly on baseActivity instead of through the base
                // adapter's launcher.
                Intent intent = new Intent(baseActivity, BookDetailsActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getDetails_url());
                intent.putExtra("bookid", item.getBookid());
                baseActivity.startActivity(intent);
            }
        });

        // This pass decides the final text and visibility. "1" and "2" overwrite the long labels
        // with short ones and keep the colour set above. Null or any other value ends with the
        // label hidden, despite the earlier setVisibility.
        if (item.getBookUpdateStatus() != null && item.getBookUpdateStatus().equals("1")) {
            baseViewHolder.setText(R.id.tv_status, "连载");
        } else if (item.getBookUpdateStatus() != null && item.getBookUpdateStatus().equals("2")) {
            baseViewHolder.setText(R.id.tv_status, "完结");
        } else {
            baseViewHolder.getView(R.id.tv_status).setVisibility(View.GONE);
        }
    }
}
