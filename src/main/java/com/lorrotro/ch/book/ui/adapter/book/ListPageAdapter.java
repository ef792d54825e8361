/*
 * Binds a paged book list that mixes type 0 book rows with type 1 ad slots. A book row fills in
 * the name, rounded cover, author, class, word count and introduction, and colours a status label.
 * Tapping its rl_all opens BookDetailsActivity with the title, details URL and book id. An ad row
 * checks baseViewHolderList for a holder at the same adapter position; only when one exists does
 * it move the cached view for that position into the row's view_ad container. The list, the
 * position list and the cache are per-adapter state shared across binds, and the constructor
 * starts each of them empty.
 */
package com.lorrotro.ch.book.ui.adapter.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.zreader.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Book list with type 0 rows and type 1 ad slots. Ad views are cached in adview_cache, keyed by
 * adapter position.
 */
public class ListPageAdapter extends BaseMyMultiRecyclerAdapter<ListPageModel, BaseViewHolder> {
    /**
     * Holders compared against the bound ad row by adapter position to decide whether a cached
     * view should be moved in; starts empty.
     */
    List<BaseViewHolder> baseViewHolderList = new ArrayList<>();
    BaseActivity baseActivity;
    List<Integer> adview_position;
    HashMap<Integer, View> adview_cache;

    public ListPageAdapter(BaseActivity context, List<ListPageModel> data) {
        super(context, data);
        baseActivity = context;
        addItemType(0, R.layout.adapter_list);
        addItemType(1, R.layout.adapter_listad);
        adview_position = new ArrayList<>();
        adview_cache = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ListPageModel item) {
        // Holders are kept out of RecyclerView's reuse pool, so each row's moved ad view and
        // listeners stay with that holder.
        baseViewHolder.setIsRecyclable(false);
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.tv_bookname, item.getName());
                ImageView imageView = baseViewHolder.getView(R.id.iv_bookfm);
                // The 2dp corner radius is converted to pixels for the screen density, e.g. 6 px
                // at density 3.
                loadRoundImage(item.getCoverUrl(), imageView, DensityUtil.dp2px(mContext, 2.0F));
                baseViewHolder.setText(R.id.tv_zz, item.getAuthor() + " 著");
                baseViewHolder.setText(R.id.tv_class, item.getBookclass());
                baseViewHolder.setText(R.id.tv_wordnum, item.getBookwords());
                baseViewHolder.setText(R.id.tv_jj, item.getIntroduce());
                RelativeLayout rl_all = baseViewHolder.getView(R.id.rl_all);
                // The listener captures the final item, so each tap opens the book this row was
                // bound to.
                rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(baseActivity, BookDetailsActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("url", item.getDetails_url());
                        intent.putExtra("bookid", item.getBookid());
                        baseActivity.startActivity(intent);
                    }
                });
                final TextView textView = baseViewHolder.getView(R.id.tv_status);
                // Status "1" shows the ongoing label in one colour; every other value, including
                // "2", shows the finished label in another.
                if (item.getBookUpdateStatus().equals("1")) {
                    textView.setText("连载中");
                    textView.setTextColor(Color.parseColor("#1BDEEB"));
                } else {
                    textView.setText("已完结");
                    textView.setTextColor(Color.parseColor("#FDBD4B"));
                }
                break;
            case 1:
                try {
                    boolean hasHolder = false;
                    // Scans every stored holder and sets hasHolder if any reports this row's
                    // adapter position; several matches give the same result as one.
                    if (baseViewHolderList != null && baseViewHolderList.size() > 0) {
                        for (int i = 0; i < baseViewHolderList.size(); i++) {
                            if (baseViewHolderList.get(i).getAdapterPosition() == baseViewHolder.getAdapterPosition()) {
                                hasHolder = true;
                            }
                        }
                    }

                    // Move an already loaded ad view for this position into the current holder
                    if (hasHolder) {
                        LogUtil.e("旧VIEW  getAdapterPosition======" + baseViewHolder.getAdapterPosition());
                        // Looked up by the current adapter position; a miss leaves the slot as
                        // inflated, with no ad and no separator.
                        View view_ad = adview_cache.get(baseViewHolder.getAdapterPosition());
                        if (view_ad != null) {
                            ((RelativeLayout) baseViewHolder.getView(R.id.view_ad)).removeAllViews();
                            ((RelativeLayout) view_ad.getParent()).removeAllViews();
                            ((RelativeLayout) baseViewHolder.getView(R.id.view_ad)).addView(view_ad);
                            // The separator under the ad appears only once an ad view has been
                            // attached.
                            baseViewHolder.getView(R.id.view_bottom_ad_line).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the view moves is printed and swallowed, so
                    // the slot is left as it was and binding continues.
                    e.printStackTrace();
                }
                break;
        }
    }

}
