/*
 * Binds book-city cells with a book name, a cover loaded without rounded corners and an
 * introduction, using the caller's layoutResId. The whole rl_bookfm container, not just the image,
 * takes the tap. A tap reports a book-city click event and then opens BookDetailsActivity for the
 * captured item.
 */
package com.lorrotro.ch.book.ui.adapter.bookcity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;

import java.util.List;

public class Bookcity_style3_list_Adapter extends BaseMyQuickAdapter<ListPageModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public Bookcity_style3_list_Adapter(BaseActivity baseActivity, int layoutResId, @Nullable List<ListPageModel> data) {
        super(baseActivity, layoutResId, data);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ListPageModel item) {
        baseViewHolder.setText(R.id.tv_bookname, item.getName());
        ImageView imageView = baseViewHolder.getView(R.id.iv_bookfm);
        RelativeLayout rl_bookfm = baseViewHolder.getView(R.id.rl_bookfm);
        // Loaded with plain loadImage, so unlike the other book-city styles no corner radius is
        // applied.
        loadImage(item.getCoverUrl(), imageView);
        baseViewHolder.setText(R.id.tv_jj, item.getIntroduce());
        // The listener sits on the cover container, so a tap anywhere on rl_bookfm counts,
        // including the image.
        rl_bookfm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is page, page channel and block joined by "###", e.g. "p###c###b". It
                // is sent before the launch.
                EventUtils.sendAdEvent(new AdEvent(item.getPage() + "###" + item.getPage_channel() + "###" + item.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getDetails_url());
                intent.putExtra("bookid", item.getBookid());
                // The details screen is opened through the base adapter's launchActivity with the
                // book's title, details URL and id.
                launchActivity(intent);
            }
        });
    }
}
