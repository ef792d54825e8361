/*
 * Binds book-city cells showing a book name and rounded cover, using the single layout passed in
 * as layoutResId. Tapping the cover sends a book-city click event and then opens
 * BookDetailsActivity for that book. The item is captured as final, so each listener uses the book
 * bound at that moment.
 */
package com.lorrotro.ch.book.ui.adapter.bookcity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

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

public class Bookcity_style1_list_Adapter extends BaseMyQuickAdapter<ListPageModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public Bookcity_style1_list_Adapter(BaseActivity baseActivity, int layoutResId, @Nullable List<ListPageModel> data) {
        super(baseActivity, layoutResId, data);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ListPageModel item) {
        baseViewHolder.setText(R.id.tv_bookname, item.getName());
        ImageView imageView = baseViewHolder.getView(R.id.iv_bookfm);
        // The corner radius is 2dp converted to pixels for the screen density, e.g. 4 px at
        // density 2.
        loadRoundImage(item.getCoverUrl(), imageView, DensityUtil.dp2px(baseActivity, 2.0F));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label joins page, page channel and block with "###"; for example, page
                // "home", channel "c1" and block "b2" give "home###c1###b2". It is sent before
                // navigation starts.
                EventUtils.sendAdEvent(new AdEvent(item.getPage() + "###" + item.getPage_channel() + "###" + item.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("url", item.getDetails_url());
                intent.putExtra("bookid", item.getBookid());
                // Uses the base adapter's launchActivity rather than calling startActivity on
                // baseActivity directly.
                launchActivity(intent);
            }
        });
    }
}
