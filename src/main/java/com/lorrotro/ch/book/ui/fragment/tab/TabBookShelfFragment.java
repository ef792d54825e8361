/*
 * Shows the home bookshelf: it loads reading records and their book and chapter data from the
 * local database, sorts them by last-read time, and fills both a "continue reading" header and a
 * three-column grid. The grid is always backed by bookShelfs, which ends with one extra
 * layout_type 1 entry after the real books. Opening a book first saves the stored reading progress
 * into the Temp fields, then posts a book-info request, writes the server's copy to the database
 * and launches the reader. Edit mode runs over EventBus: BookShelfEditModeEvent swaps the
 * adapter's click listeners between opening and selecting, and the selection builds up in
 * WaitDelete until a DeleteBookEvent removes it. Every write path ends with getBookShelfs
 * rebuilding both lists from the database.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.event.login.book.AddBookEvent;
import com.lorrotro.ch.book.event.login.book.AllChoiceBookEvent;
import com.lorrotro.ch.book.event.login.book.BookShelfClickAddBookEvent;
import com.lorrotro.ch.book.event.login.book.BookShelfEditModeEvent;
import com.lorrotro.ch.book.event.login.book.ChangeDeleteNumEvent;
import com.lorrotro.ch.book.event.login.book.DeleteBookEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.BannerModel;
import com.lorrotro.ch.book.model.book.BookShelfModel;
import com.lorrotro.ch.book.parse.MyBookBeanToDataBookBean;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.ui.activity.SearchActivity;
import com.lorrotro.ch.book.ui.activity.SearchWebViewActivity;
import com.lorrotro.ch.book.ui.adapter.book.BookShelfAdapter;
import com.lorrotro.ch.book.ui.dialog.AutoSignDialog;
import com.lorrotro.ch.book.utils.DownApkUtil;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SpaceItemDecoration;
import com.lorrotro.ch.book.utils.VibratorUtil;
import com.lorrotro.ch.book.zreader.BitIntentDataManager;
import com.lorrotro.ch.book.zreader.base.observer.SimpleObserver;
import com.lorrotro.ch.book.zreader.bean.BookInfoBean;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.BookInfoBeanDao;
import com.lorrotro.ch.book.zreader.dao.ChapterListBeanDao;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页书架
 */
public class TabBookShelfFragment extends BaseFragment {

    /**
     * View fields are filled by the generated ViewBinder and are only non-null between bind and
     * unbind.
     */
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_gobookcity)
    LinearLayout llGobookcity;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.iv_bookfm)
    ImageView ivBookfm;
    @Bind(R.id.tv_zj)
    TextView tvZj;
    @Bind(R.id.rl_bookfm)
    RelativeLayout rlBookfm;
    @Bind(R.id.tv_bookname)
    TextView tvBookname;
    @Bind(R.id.tv_zz)
    TextView tvZz;
    @Bind(R.id.tv_3)
    TextView tvBookDetail;
    @Bind(R.id.btn_goon_read)
    TextView btnGoonRead;
    @Bind(R.id.rl_yesdata)
    RelativeLayout rlYesdata;
    @Bind(R.id.rl_lastread)
    RelativeLayout rlLastread;
    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;
    @Bind(R.id.rv_bookshelf)
    RecyclerView rv_bookshelf;
    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;
    @Bind(R.id.rl_no_edit)
    RelativeLayout rlNoEdit;
    @Bind(R.id.ll_over)
    LinearLayout llOver;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.iv_qd)
    ImageView iv_qd;
    @Bind(R.id.iv_333)
    ImageView ivDownloadApp;
    /**
     * 总书架数目
     */
    private List<BookShelfBean> allBookShelfs = new ArrayList<>();
    /**
     * 不包括搜索来的总数目
     */
    private List<BookShelfBean> bookShelfs = new ArrayList<>();
    /**
     * Built in initView over the same bookShelfs list that getBookShelfs fills. Later reloads hand
     * it the current list through setNewData.
     */
    private BookShelfAdapter bookShelfAdapter;

    /**
     * Request codes passed to startHttp. initNetCallback switches on them to choose the parse type
     * and the success handling for each reply.
     */
    private final static int GET_BANNER_LIST = 100001;
    private final static int URL_GET_BOOK_INFO_UPDATEBOOK = 110001;//进去阅读书，刷新书本章节信息

    View headview;

    DownApkUtil downApkUtil;

    CountDownTimer timer;
    /**
     * Any message cancels timer when one has been assigned. The message's content is never read.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timer != null) {
                timer.cancel();
            }
        }
    };

    /**
     * 书架排序，最新看过的书在前面
     */
    private void order() {
        // Selection sort on getFinalDate, newest first. Example: final dates [5, 9, 7]; at i=0 the
        // largest is at index 1, so swap to get [9, 5, 7]; at i=1 the largest is at index 2, so
        // swap to get [9, 7, 5]. getBookShelfs calls this before it appends the layout_type 1
        // entry, so that entry stays last.
        if (bookShelfs != null && bookShelfs.size() > 0) {
            for (int i = 0; i < bookShelfs.size(); i++) {
                int max = i;
                for (int j = i + 1; j < bookShelfs.size(); j++) {
                    if (bookShelfs.get(max).getFinalDate() < bookShelfs.get(j).getFinalDate()) {
                        max = j;
                    }
                }
                BookShelfBean temp = bookShelfs.get(i);
                bookShelfs.set(i, bookShelfs.get(max));
                bookShelfs.set(max, temp);
            }
        }
        // allBookShelfs is sorted the same way, because its first element decides which book the
        // "continue reading" header shows.
        if (allBookShelfs != null && allBookShelfs.size() > 0) {
            for (int i = 0; i < allBookShelfs.size(); i++) {
                int max = i;
                for (int j = i + 1; j < allBookShelfs.size(); j++) {
                    if (allBookShelfs.get(max).getFinalDate() < allBookShelfs.get(j).getFinalDate()) {
                        max = j;
                    }
                }
                BookShelfBean temp = allBookShelfs.get(i);
                allBookShelfs.set(i, allBookShelfs.get(max));
                allBookShelfs.set(max, temp);
            }
        }
    }

    /**
     * Rebuilds both lists from the database and refreshes the header and the grid; the from text
     * is only used in a log line. Every caller that changes shelf data relies on this as the
     * single refresh point. Records whose book info is missing are deleted from the database as a
     * side effect.
     */
    private void getBookShelfs(String from) {
        LogUtil.e("getBookShelfs income to :" + from);
        // Reads every reading record. Only records with addself == 1 go into bookShelfs; the rest
        // stay in allBookShelfs, so they can still appear as the last-read book.
        List<BookShelfBean> allBookShelfList = DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao()
                .queryBuilder()
                .list();
        if (allBookShelfList == null) {
            allBookShelfList = new ArrayList<>();
        }
        allBookShelfs.clear();
        allBookShelfs.addAll(allBookShelfList);
        bookShelfs.clear();
        for (int i = 0; i < allBookShelfs.size(); i++) {
            if (allBookShelfs.get(i).getAddself() == 1) {
                bookShelfs.add(allBookShelfs.get(i));
            }
        }
        LogUtil.e("所有阅读过书籍有" + allBookShelfs.size() + "本书");
        LogUtil.e("书架一共有" + bookShelfs.size() + "本书");
        // Attaches each book's info and its chapters, ordered by DurChapterIndex, onto the bean. A
        // record with no BookInfoBean row is deleted and removed, and i-- makes the next element,
        // which has shifted into index i, get checked too.
        for (int i = 0; i < bookShelfs.size(); i++) {
            List<BookInfoBean> infoList = DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao()
                    .queryBuilder().where(BookInfoBeanDao.Properties.Bookid.eq(bookShelfs.get(i).getBookid()))
                    .limit(1).build().list();
            if (infoList != null && infoList.size() > 0) {
                BookInfoBean b = infoList.get(0);
                b.setChapterlist(DbHelper.getInstance().getmDaoSession().getChapterListBeanDao()
                        .queryBuilder().where(ChapterListBeanDao.Properties.Bookid.eq(bookShelfs.get(i).getBookid()))
                        .orderAsc(ChapterListBeanDao.Properties.DurChapterIndex)
                        .build().list());
                bookShelfs.get(i).setBookInfoBean(b);
            } else {
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().delete(bookShelfs.get(i));
                bookShelfs.remove(i);
                i--;
            }
        }

        // The same pass is repeated for allBookShelfs, which holds the same bean objects. A record
        // dropped above fails the info lookup again here, so it is removed from this list too.
        for (int i = 0; i < allBookShelfs.size(); i++) {
            List<BookInfoBean> infoList = DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao()
                    .queryBuilder().where(BookInfoBeanDao.Properties.Bookid.eq(allBookShelfs.get(i).getBookid()))
                    .limit(1).build().list();
            if (infoList != null && infoList.size() > 0) {
                BookInfoBean b = infoList.get(0);
                b.setChapterlist(DbHelper.getInstance().getmDaoSession().getChapterListBeanDao()
                        .queryBuilder().where(ChapterListBeanDao.Properties.Bookid.eq(allBookShelfs.get(i).getBookid()))
                        .orderAsc(ChapterListBeanDao.Properties.DurChapterIndex)
                        .build().list());
                allBookShelfs.get(i).setBookInfoBean(b);
            } else {
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().delete(allBookShelfs.get(i));
                allBookShelfs.remove(i);
                i--;
            }
        }
        // An empty list is swapped for a new instance. The adapter only sees the new one through
        // the setNewData call at the end.
        if (bookShelfs == null || bookShelfs.size() == 0) {
            bookShelfs = new ArrayList<BookShelfBean>();
        }
        if (allBookShelfs == null || allBookShelfs.size() == 0) {
            allBookShelfs = new ArrayList<BookShelfBean>();
        }
        order();
        // The header always reflects allBookShelfs[0], the most recently read record after
        // order(), even when that book is not on the shelf.
        if (allBookShelfs != null && allBookShelfs.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            rlYesdata.setVisibility(View.VISIBLE);
            //展示最近读过的书
            final BookShelfBean one = allBookShelfs.get(0);
            loadImage(one.getBookInfoBean().getCoverUrl(), ivBookfm);
            // Chapter progress is shown 1-based: durChapter 4 of 120 chapters reads "5/120章".
            tvZj.setText((one.getDurChapter() + 1) + "/" + one.getBookInfoBean().getChapters_count() + "章");
            tvBookname.setText(one.getBookInfoBean().getName());
            tvZz.setText(one.getBookInfoBean().getAuthor());
            // Detail line built from the parts that are present: status "1" or "2" picks a label,
            // then the class and word count are appended with " | ". For example, status "2",
            // class A and words B give "已完结 | A | B". Any other status contributes nothing.
            String book_detail = "";
            if (one.getBookInfoBean().getBookUpdateStatus() != null && one.getBookInfoBean().getBookUpdateStatus().equals("1")) {
                book_detail = "连载中 | ";
            } else if (one.getBookInfoBean().getBookUpdateStatus() != null && one.getBookInfoBean().getBookUpdateStatus().equals("2")) {
                book_detail = "已完结 | ";
            }
            if (one.getBookclass() != null && !one.getBookclass().equals("")) {
                book_detail += one.getBookclass() + " | ";
            }
            if (one.getBookwords() != null && !one.getBookwords().equals("")) {
                book_detail += one.getBookwords();
            }
            tvBookDetail.setText(book_detail);

            // Replaced on every reload, so the button always opens whatever book is currently
            // first.
            btnGoonRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Progress is copied from the local record before the request, because the
                    // server reply builds a fresh bean that saveBookToShelf_Updatebook fills back
                    // from these fields.
                    TempDurChapterPage = one.getDurChapterPage();
                    TempDurChapter = one.getDurChapter();
                    TempAddShelfStatus = one.getAddself();
                    LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                    LogUtil.e("TempDurChapter=" + TempDurChapter);
                    LogUtil.e("TempDurChapterPage=" + TempDurChapterPage);
                    LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                    load_book_updatebook(one.getBookid());
                    EventUtils.sendAdEvent(new AdEvent(one.getBookid(), AdEvent.ACTION_CLICK_SHELF_BOOK));
                    MobclickAgent.onEvent(mContext, "READ_WHAT_BOOK", one.getBookid());
                }
            });
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            rlYesdata.setVisibility(View.GONE);
        }
        // The trailing layout_type 1 entry is added after sorting and after the header is set, so
        // it never appears as a real book. AllChoice relies on exactly one such entry when it
        // posts size() - 1.
        BookShelfBean b = new BookShelfBean();
        b.setLayout_type(1);
        bookShelfs.add(b);
        // Skipped on the first call from initView, where the adapter does not exist yet and is
        // built afterwards directly on bookShelfs.
        if (bookShelfAdapter != null && bookShelfAdapter.getData() != null) {
            bookShelfAdapter.setNewData(bookShelfs);
        }
    }

    /**
     * Progress and shelf status carried from the click that opened a book to the handling of its
     * network reply. The -1 and 0 values are only initial values. A second click before the first
     * reply arrives overwrites them.
     */
    int TempDurChapter = -1;
    int TempDurChapterPage = -1;
    int TempAddShelfStatus = 0;

    @Override
    public void initValue() {

    }

    /**
     * Deletes each given book's shelf record, book info, chapter content (keyed by chapter URL)
     * and chapter rows. Each book needs its BookInfoBean and chapter list attached, as
     * getBookShelfs provides. A failure on one book shows a toast and moves on to the next, so
     * earlier deletions stay done. The lists are reloaded afterwards either way, and the success
     * toast appears only when no book failed. Nothing happens when bookShelfs is empty.
     */
    public void removeFromBookShelf(List<BookShelfBean> removeBookShelfs) {
        if (bookShelfs != null && bookShelfs.size() > 0) {
            boolean failed = false;
            for (int i = 0; i < removeBookShelfs.size(); i++) {
                try {
                    DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().deleteByKey(removeBookShelfs.get(i).getBookid());
                    DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().deleteByKey(removeBookShelfs.get(i).getBookInfoBean().getBookid());
                    List<String> strings = new ArrayList<>();
                    // Chapter URLs are collected first because content rows are deleted by those
                    // keys. An empty chapter list leads to a delete call with no keys.
                    if (removeBookShelfs.get(i).getBookInfoBean().getChapterlist().size() > 0) {
                        for (int j = 0; j < removeBookShelfs.get(i).getBookInfoBean().getChapterlist().size(); j++) {
                            strings.add(removeBookShelfs.get(i).getBookInfoBean().getChapterlist().get(j).getDurChapterUrl());
                        }
                    }
                    DbHelper.getInstance().getmDaoSession().getBookContentBeanDao().deleteByKeyInTx(
                            strings
                    );
                    DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().deleteInTx(
                            removeBookShelfs.get(i).getBookInfoBean().getChapterlist()
                    );
                } catch (Exception e) {
                    failed = true;
                    showToast("删除失败，请重试");
                    LogUtil.e("第" + i + "本书删除失败");
                    e.printStackTrace();
                }
            }
            getBookShelfs("删除书架成功");
            if (!failed) {
                showToast("删除成功");
            }
        }
    }

    /**
     * Only visibility is set here. VIP users see neither banner. Otherwise config's tab1_ad value
     * picks 0 for none, 1 for top, 2 for bottom and 3 for both; any other value leaves both
     * banners as the layout inflated them.
     */
    private void setBannerVisible() {
        if (mUser.getViptype() > 0) {
            //VIP用户不展示广告
            llBottomBanner.setVisibility(View.GONE);
            llTopBanner.setVisibility(View.GONE);
        } else {
            switch (config.getTab1_ad()) {
                case 0:
                    //不展示广告
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 1:
                    //展示头图广告
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 2:
                    //展示底图大广告
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //都展示
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Inflates and binds the layout, then registers with EventBus; onDestroy unregisters. The
     * shelf has to be loaded before the adapter is created, because the adapter is built directly
     * over bookShelfs. Both the ad SDK setup and setBannerVisible depend on config and mUser from
     * the base class.
     */
    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        mRootView = inflater.inflate(R.layout.fragment_bookshelf, null);
        ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        headview = LayoutInflater.from(mContext).inflate(R.layout.view_head_rv_bookshelf, null);
        getBookShelfs("初始化");
        bookShelfAdapter = new BookShelfAdapter(mContext, bookShelfs);
        // Three books per row; the last spacing argument is 24dp converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_bookshelf.setLayoutManager(gridLayoutManager);
        rv_bookshelf.setAdapter(bookShelfAdapter);
        rv_bookshelf.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(24)));

        //配置国内广告SDK
        mContext.initADSdk();
        setBannerVisible();
        if (!config.isShow_earn()) {
           iv_qd.setVisibility(View.GONE);
        }


        // Each tap creates a new DownApkUtil and starts its download immediately.
        ivDownloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downApkUtil = new DownApkUtil(mContext, "下载", "下载全民小工作APP疯狂领现金", "", "http://203.0.113.10/download/app-tinyjob_62.apk", "none");
                downApkUtil.GoDownload();
            }
        });

    }

    /**
     * Posts the user id and book id, tagged with URL_GET_BOOK_INFO_UPDATEBOOK so the reply reaches
     * saveBookToShelf_Updatebook.
     */
    private void load_book_updatebook(String bookid) {
        HashMap map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        map.put("bookId", bookid);
        startHttp("POST", InterfaceAddress.GET_BOOK_INFO, map, URL_GET_BOOK_INFO_UPDATEBOOK);
    }

    @Override
    public void initAdapter() {

    }

    /**
     * The last-read header and the edit bar share space, and exactly one of them is shown at a
     * time.
     */
    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            rlLastread.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
        } else {
            rlLastread.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Uses bookShelfAdapter, so initView must have created it before this runs. The two item
     * listeners set here are the normal-mode ones; EndEditMode replaces them whenever the mode
     * changes.
     */
    @Override
    public void initListener() {
        iv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AutoSignDialog(mContext).show();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When search_setup is "app" the native search screen opens. Any other value is
                // passed to the web search screen as search_type.
                if (config.getSearch_setup().equals("app")) {
                    launchActivity(SearchActivity.class);
                } else {
                    Intent intent = new Intent(mContext, SearchWebViewActivity.class);
                    intent.putExtra("search_type", config.getSearch_setup());
                    launchActivity(intent);
                }
            }
        });
        // Entering edit mode is announced through EventBus, which EndEditMode in this fragment
        // receives and uses to swap listeners. The count event resets the displayed selection to
        // 0.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BookShelfEditModeEvent(1));
                EventBus.getDefault().post(new ChangeDeleteNumEvent(0));
                bookShelfAdapter.isEditMode = true;
                bookShelfAdapter.notifyDataSetChanged();
            }
        });

        llOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BookShelfEditModeEvent(0));
                bookShelfAdapter.isEditMode = false;
                bookShelfAdapter.notifyDataSetChanged();
            }
        });

        llGobookcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BookShelfClickAddBookEvent());
            }
        });
        // Reloads from the database before reading position, so the progress copied below is the
        // stored one. A loading dialog stays up until the network or database callback closes it.
        bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                showLoadingDialog(false);
                getBookShelfs("点击书籍条目");
                TempDurChapterPage = bookShelfs.get(position).getDurChapterPage();
                TempDurChapter = bookShelfs.get(position).getDurChapter();
                TempAddShelfStatus = bookShelfs.get(position).getAddself();
                LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                LogUtil.e("TempDurChapter=" + TempDurChapter);
                LogUtil.e("TempDurChapterPage=" + TempDurChapterPage);
                LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                load_book_updatebook(bookShelfs.get(position).getBookid());
                EventUtils.sendAdEvent(new AdEvent(bookShelfs.get(position).getBookid(), AdEvent.ACTION_CLICK_SHELF_BOOK));
                MobclickAgent.onEvent(mContext, "READ_WHAT_BOOK", bookShelfs.get(position).getBookid());
            }
        });
        // A long press enters edit mode with the pressed book as the only selection, and replaces
        // WaitDelete instead of adding to it. Returning true consumes the press so no click
        // follows.
        bookShelfAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                VibratorUtil.Vibrate(mContext, 300L);
                EventBus.getDefault().post(new BookShelfEditModeEvent(1));
                bookShelfAdapter.isEditMode = true;
                bookShelfs.get(position).setSelected(true);
                List<BookShelfBean> temp = new ArrayList<>();
                temp.add(bookShelfs.get(position));
                WaitDelete.clear();
                WaitDelete.addAll(temp);
                EventBus.getDefault().post(new ChangeDeleteNumEvent(1));
                bookShelfAdapter.notifyDataSetChanged();
                return true;
            }
        });

    }

    /**
     * Requests banners with keyword index_banner. The reply is handled under GET_BANNER_LIST in
     * initNetCallback.
     */
    private void GetBannerList() {
        HashMap params = getBaseParams();
        params.put("keyword", "index_banner");
        startHttp("POST", InterfaceAddress.URL_GET_BANNER_LIST, params, GET_BANNER_LIST);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("TabBookShelfFragment onResume");
        // onPageStart here and onPageEnd in onPause must stay paired for MobclickAgent page
        // timing.
        MobclickAgent.onPageStart("TabBookShelfFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("TabBookShelfFragment onPauseLazy");
        MobclickAgent.onPageEnd("TabBookShelfFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parsing uses fastjson TypeReference so each reply's generic type survives; an unknown
     * request code parses to null. Every path through the book-info reply either closes the
     * loading dialog or passes the work on to saveBookToShelf_Updatebook, which closes it.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int which, String content) throws IOException {
                switch (which) {
                    case URL_GET_BOOK_INFO_UPDATEBOOK:
                        return JSON.parseObject(content, new TypeReference<ApiObjResponse<BookShelfModel>>() {
                        });
                    case GET_BANNER_LIST:
                        return JSON.parseObject(content, new TypeReference<ApiListResponse<BannerModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int which, Object result) {
                switch (which) {
                    case GET_BANNER_LIST:
                        if (result != null) {
                            ApiListResponse<BannerModel> response = (ApiListResponse<BannerModel>) result;
                            if (response.isSuccessed()) {
                                // The banner list is read only when the response reports success.
                                List<BannerModel> imgs = response.getResult();
                            }
                        }
                        break;
                    case URL_GET_BOOK_INFO_UPDATEBOOK:
                        if (result != null) {
                            ApiObjResponse<BookShelfModel> response = (ApiObjResponse<BookShelfModel>) result;
                            if (response.isSuccessed()) {
                                // The server's book info is converted into a new shelf bean; its
                                // progress fields are overwritten from the Temp values in the next
                                // step.
                                BookShelfBean temp = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(response.getResult().getBookInfoBean());
                                saveBookToShelf_Updatebook(temp);
                            } else {
                                closeLoadingDialog();
                            }
                        } else {
                            closeLoadingDialog();
                            showToast("服务器异常，请重新尝试");
                        }
                        break;
                }
            }

            // Any transport failure closes the loading dialog opened by the item click.
            @Override
            public void onFailureCallback(int which, int responseCode, Exception e) {
                closeLoadingDialog();
                showToast("服务器异常，请手动重新尝试");
            }
        };
    }

    /**
     * Puts the saved progress back on the server-built bean and stamps finalDate with the current
     * time, so this book sorts first on the next reload. Chapters, book info and shelf record are
     * written with insertOrReplace on an io thread. The UI work then runs on the main thread:
     * close the dialog, post AddBookEvent (which onAddBook turns into a reload), and open the
     * reader.
     */
    private void saveBookToShelf_Updatebook(final BookShelfBean bookShelfBean) {
        bookShelfBean.setAddself(TempAddShelfStatus);
        bookShelfBean.setDurChapter(TempDurChapter);
        bookShelfBean.setDurChapterPage(TempDurChapterPage);
        bookShelfBean.setFinalDate(System.currentTimeMillis());
        Observable.create(new ObservableOnSubscribe<BookShelfBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookShelfBean> e) throws Exception {
                DbHelper.getInstance().getmDaoSession().getChapterListBeanDao()
                        .insertOrReplaceInTx(bookShelfBean.getBookInfoBean().getChapterlist());
                DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao()
                        .insertOrReplace(bookShelfBean.getBookInfoBean());
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao()
                        .insertOrReplace(bookShelfBean);
                e.onNext(bookShelfBean);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BookShelfBean>() {
                    @Override
                    public void onNext(BookShelfBean value) {
                        closeLoadingDialog();
                        EventBus.getDefault().post(new AddBookEvent(value));
                        GoReadBook(value, value.getDurChapter());
                    }

                    // On failure the dialog is closed and the reader is not opened; any rows
                    // already written stay in the database.
                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        Toast.makeText(mContext, "打开书籍失败，请重新尝试", Toast.LENGTH_SHORT).show();
                        //添加不成功
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds a second time against the view the base class returns; ButterKnife.unbind in
        // onDestroyView clears the fields again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, matching the register call in initView,
        // so events still reach this fragment while its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bean is passed through BitIntentDataManager under a key made from the current time in
     * milliseconds, and the intent only carries that key, the book id and from=1.
     */
    private void GoReadBook(BookShelfBean bookShelfBean, int durchapter) {
        Intent intent = new Intent(mContext, ReadBookActivity.class);
        intent.putExtra("from", 1);
        String key = String.valueOf(System.currentTimeMillis());
        intent.putExtra("data_key", key);
        intent.putExtra("bookid", bookShelfBean.getBookid());
        //恢复未操作的阅读进度
        if (durchapter > bookShelfBean.getBookInfoBean().getChapterlist().size() - 1) {
            //本地数据不对，阅读本地最后进度
            durchapter = bookShelfBean.getBookInfoBean().getChapterlist().size() - 1;
        }
        if (durchapter == -1) {
            //有问题
        } else {
            bookShelfBean.setDurChapter(durchapter);
        }
        BitIntentDataManager.getInstance().putData(key, bookShelfBean);
        // Guarded so that chapter index 22 is only read when the list has more than 22 entries.
        if (bookShelfBean.getBookInfoBean().getChapterlist().size() > 22) {
            LogUtil.e("zzzzzzzz=====" + bookShelfBean.getBookInfoBean().getChapterlist().get(22).getCost());
        }
        mContext.startActivity(intent);
        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * Runs on the main thread because getBookShelfs touches views. It also runs after this
     * fragment's own save, which is how the header and grid pick up the new finalDate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBook(AddBookEvent event) {
        if (event.getBookShelfBean() != null) {
            Gson gson = new Gson();
            gson.toJson(event.getBookShelfBean());
        }
        getBookShelfs("添加一本书籍");
    }

    /**
     * Books selected for deletion. Every selection change replaces its whole content; AllChoice,
     * the click and long-press handlers fill it, and DeleteBook reads it.
     */
    List<BookShelfBean> WaitDelete = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AllChoice(AllChoiceBookEvent event) {
        // Only layout_type 0 entries are selected, so the trailing layout_type 1 entry never
        // enters WaitDelete. The posted count is every entry except that one.
        if (event.isAll()) {
            List<BookShelfBean> all = new ArrayList<>();
            for (int i = 0; i < bookShelfs.size(); i++) {
                if (bookShelfs.get(i).getLayout_type() == 0) {
                    bookShelfs.get(i).setSelected(true);
                    all.add(bookShelfs.get(i));
                }
            }
            WaitDelete.clear();
            WaitDelete.addAll(all);
            EventBus.getDefault().post(new ChangeDeleteNumEvent(bookShelfs.size() - 1));
        } else {
            // Deselecting clears every entry, including the trailing one, and resets the count to
            // 0.
            for (int i = 0; i < bookShelfs.size(); i++) {
                bookShelfs.get(i).setSelected(false);
            }
            WaitDelete.clear();
            WaitDelete.addAll(new ArrayList<BookShelfBean>());
            EventBus.getDefault().post(new ChangeDeleteNumEvent(0));
        }
        bookShelfAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteBook(DeleteBookEvent event) {
        if (WaitDelete != null && WaitDelete.size() > 0) {
            LogUtil.e("一共有" + WaitDelete.size() + "本书需要删除");
            removeFromBookShelf(WaitDelete);
            String str = "";
            for (int i = 0; i < WaitDelete.size(); i++) {
                str += WaitDelete.get(i).getBookid();
                if (i != WaitDelete.size() - 1) {
                    str += "###";
                }
            }
            EventUtils.sendAdEvent(new AdEvent(str, AdEvent.ACTION_DELETE));//用户删除书籍
        }
    }

    /**
     * Type 0 leaves edit mode and puts back the open-on-click listener and a long-press listener.
     * Type 1 enters edit mode with a toggle-selection click listener and no long-press. Other
     * types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EndEditMode(BookShelfEditModeEvent event) {
        if (event.getType() == 0) {
            setEditMode(false);
            bookShelfAdapter.isEditMode = false;
            for (int i = 0; i < bookShelfs.size(); i++) {
                bookShelfs.get(i).setSelected(false);
            }
            bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    showLoadingDialog(false);
                    // Same flow as the normal item click in initListener: reload, capture
                    // progress, request book info.
                    getBookShelfs("结束编辑模式后的重设监听，算点击条目");
                    TempDurChapterPage = bookShelfs.get(position).getDurChapterPage();
                    TempDurChapter = bookShelfs.get(position).getDurChapter();
                    TempAddShelfStatus = bookShelfs.get(position).getAddself();
                    LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                    LogUtil.e("TempDurChapter=" + TempDurChapter);
                    LogUtil.e("TempDurChapterPage=" + TempDurChapterPage);
                    LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                    load_book_updatebook(bookShelfs.get(position).getBookid());
                    EventUtils.sendAdEvent(new AdEvent(bookShelfs.get(position).getBookid(), AdEvent.ACTION_CLICK_SHELF_BOOK));
                    MobclickAgent.onEvent(mContext, "READ_WHAT_BOOK", bookShelfs.get(position).getBookid());
                }
            });
            bookShelfAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    VibratorUtil.Vibrate(mContext, 300L);
                    // EventBus delivers MAIN-mode events synchronously when posted from the main
                    // thread, so the type 1 branch runs here first. The lines below then set the
                    // selection and listeners again.
                    EventBus.getDefault().post(new BookShelfEditModeEvent(1));
                    List<BookShelfBean> temp = new ArrayList<>();
                    temp.add(bookShelfs.get(position));
                    WaitDelete.clear();
                    WaitDelete.addAll(temp);
                    EventBus.getDefault().post(new ChangeDeleteNumEvent(1));
                    bookShelfAdapter.isEditMode = true;
                    bookShelfs.get(position).setSelected(true);
                    bookShelfAdapter.notifyDataSetChanged();
                    //长摁书籍以后，只负责多选逻辑
                    bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            LogUtil.e("POSITION====" + position);
                            bookShelfs.get(position).setSelected(!(bookShelfs.get(position).isSelected()));
                            bookShelfAdapter.notifyDataSetChanged();
                            List<BookShelfBean> temp = new ArrayList<>();
                            int count = 0;
                            for (int i = 0; i < bookShelfs.size(); i++) {
                                if (bookShelfs.get(i).isSelected()) {
                                    count++;
                                    temp.add(bookShelfs.get(i));
                                }
                            }
                            WaitDelete.clear();
                            WaitDelete.addAll(temp);
                            EventBus.getDefault().post(new ChangeDeleteNumEvent(count));
                        }
                    });
                    // Long press is turned off while selecting, so a press in selection mode
                    // cannot reset the selection to a single book.
                    bookShelfAdapter.setOnItemChildLongClickListener(null);
                    return true;
                }
            });
            bookShelfAdapter.notifyDataSetChanged();
        } else if (event.getType() == 1) {
            setEditMode(true);
            bookShelfAdapter.isEditMode = true;
            bookShelfAdapter.notifyDataSetChanged();
            // The toggle listener below does not check layout_type, so tapping the trailing entry
            // also toggles it and it is counted.
            bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtil.e("POSITION====" + position);
                    bookShelfs.get(position).setSelected(!(bookShelfs.get(position).isSelected()));
                    bookShelfAdapter.notifyDataSetChanged();
                    List<BookShelfBean> temp = new ArrayList<>();
                    int count = 0;
                    for (int i = 0; i < bookShelfs.size(); i++) {
                        if (bookShelfs.get(i).isSelected()) {
                            count++;
                            temp.add(bookShelfs.get(i));
                        }
                    }
                    WaitDelete.clear();
                    WaitDelete.addAll(temp);
                    EventBus.getDefault().post(new ChangeDeleteNumEvent(count));
                }
            });
            bookShelfAdapter.setOnItemChildLongClickListener(null);
        }
    }
}
