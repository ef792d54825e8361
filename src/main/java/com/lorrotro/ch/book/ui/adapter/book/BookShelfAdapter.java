/*
 * Binds saved books to a two-type bookshelf grid. View type 0 is a book cell showing the cover,
 * name, chapter progress, an update badge and a status icon. View type 1 is an add-book tile. The
 * public isEditMode flag is read on every bind and switches both types between normal and edit
 * presentation, so a caller must rebind rows after changing it. Click and long click on a book's
 * rl_all are registered as child-view listeners with the base adapter. A tap on the add tile is
 * posted as a BookShelfClickAddBookEvent on the default EventBus.
 */
package com.lorrotro.ch.book.ui.adapter.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.ch.book.event.login.book.BookShelfClickAddBookEvent;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.zreader.bean.BookInfoBean;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookShelfAdapter extends BaseMyMultiRecyclerAdapter<BookShelfBean, BaseViewHolder> {

    /**
     * Read only inside convert, so changing it does not redraw rows already on screen until they
     * are bound again.
     */
    public boolean isEditMode = false;

    BaseActivity baseActivity;

    /**
     * View type 0 maps to the book layout and type 1 to the add-book layout; convert branches on
     * the same two values, and any other type gets no binding there.
     */
    public BookShelfAdapter(BaseActivity context, List<BookShelfBean> data) {
        super(context, data);
        baseActivity = context;
        addItemType(0, R.layout.adapter_bookshelf);
        addItemType(1, R.layout.adapter_bookshelf_addbook);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookShelfBean bookShelfBean) {
        // Stops RecyclerView from pooling these holders for reuse by other rows.
        baseViewHolder.setIsRecyclable(false);
        if (baseViewHolder.getItemViewType() == 0) {
            ImageView ivZzc = baseViewHolder.getView(R.id.iv_zzc);
            CheckBox cbSelectBook = baseViewHolder.getView(R.id.cb_select_book);
            TextView tvZj = baseViewHolder.getView(R.id.tv_zj);
            ImageView ivUpdate = baseViewHolder.getView(R.id.iv_update);
            ImageView ivStatus = baseViewHolder.getView(R.id.iv_status);
            // Edit mode shows the overlay and checkbox and hides the chapter text. The checkbox
            // mirrors the bean's selected flag, so selection lives in the beans rather than in the
            // views.
            if (isEditMode) {
                ivZzc.setVisibility(View.VISIBLE);
                cbSelectBook.setVisibility(View.VISIBLE);
                tvZj.setVisibility(View.GONE);
                if (bookShelfBean.isSelected()) {
                    cbSelectBook.setChecked(true);
                } else {
                    cbSelectBook.setChecked(false);
                }
            } else {
                ivZzc.setVisibility(View.GONE);
                tvZj.setVisibility(View.VISIBLE);
                cbSelectBook.setVisibility(View.GONE);
                // Outside edit mode, chapter progress shows only for a book with a positive
                // last-read time. A book with 0 hides it again right after it was made visible.
                if (bookShelfBean.getFinalDate() > 0) {
                    tvZj.setVisibility(View.VISIBLE);
                } else {
                    tvZj.setVisibility(View.GONE);
                }
            }
            baseViewHolder.setText(R.id.tv_bookname, bookShelfBean.getBookInfoBean().getName());
            int durChapter = bookShelfBean.getDurChapter();
            int chapters_count = bookShelfBean.getBookInfoBean().getChapters_count();
            LogUtil.e("最后阅读时间：" + bookShelfBean.getFinalDate());
            LogUtil.e("最后更新时间：" + bookShelfBean.getFinalUpdateDate());
            // The badge shows only when the last update time is strictly later than the last read
            // time; equal times, such as both 0, hide it.
            if (bookShelfBean.getFinalUpdateDate() > bookShelfBean.getFinalDate()) {
                ivUpdate.setVisibility(View.VISIBLE);
            } else {
                ivUpdate.setVisibility(View.GONE);
            }
            // durChapter is zero-based, so one is added for display: durChapter 4 with 120
            // chapters gives "5/120章".
            tvZj.setText((durChapter + 1) + "/" + chapters_count + "章");
            BookInfoBean bookInfoBean = bookShelfBean.getBookInfoBean();
            ImageView imageView = baseViewHolder.getView(R.id.iv_bookfm);
            String coverUrl = bookShelfBean.getBookInfoBean().getCoverUrl();
            loadImage(coverUrl, imageView);
            baseViewHolder.addOnClickListener(R.id.rl_all);
            baseViewHolder.addOnLongClickListener(R.id.rl_all);
            // Status "1" and "2" select different icons; null or any other value hides the icon
            // instead.
            if (bookInfoBean.getBookUpdateStatus() != null && bookInfoBean.getBookUpdateStatus().equals("1")) {
                ivStatus.setImageResource(R.drawable.lianzai);
            } else if (bookInfoBean.getBookUpdateStatus() != null && bookInfoBean.getBookUpdateStatus().equals("2")) {
                ivStatus.setImageResource(R.drawable.wanjie);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        } else if (baseViewHolder.getItemViewType() == 1) {
            final RelativeLayout rlBookFm = baseViewHolder.getView(R.id.rl_bookfm);
            // The add tile reacts to taps only outside edit mode; in edit mode its listener is
            // cleared so taps do nothing.
            if (!isEditMode) {
                rlBookFm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new BookShelfClickAddBookEvent());
                    }
                });
            } else {
                rlBookFm.setOnClickListener(null);
            }
        }
    }
}
