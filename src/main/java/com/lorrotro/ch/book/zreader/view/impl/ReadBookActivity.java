/*
 * Shows a book one chapter at a time. initParam finds the BookShelfBean, either handed over by key
 * or loaded from the shelf table by bookid, and initValue opens the saved chapter and page.
 * openChapter then does one of three things: shows a locked notice for an unpaid chapter, shows
 * cached text from the content table, or requests the text from the server. Replies arrive through
 * mCallback, and any request code at or above REQUEST_CONTENT carries the chapter index. Text is
 * split into pages sized to the laid-out content view, and each shown page writes the chapter and
 * page back to the shelf table. A purchase made through the dialog, SEND_BUY_CHAPTER or
 * PayZjActivity re-reads purchase state, and buyChapterIndex says which chapter to open
 * afterwards.
 */
package com.lorrotro.ch.book.zreader.view.impl;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.BuyChaptersOkEvent;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.interfaces.ReadAdCallback;
import com.lorrotro.ch.book.model.book.BookShelfModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.module.earn.config.HostConfig;
import com.lorrotro.ch.book.module.earn.ui.model.config.HostModel;
import com.lorrotro.ch.book.parse.MyBookBeanToDataBookBean;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.activity.HDAdActivity;
import com.lorrotro.ch.book.ui.activity.PayZjActivity;
import com.lorrotro.ch.book.ui.dialog.BoxExitDialog;
import com.lorrotro.ch.book.ui.dialog.BuyChapterDialog;
import com.lorrotro.ch.book.ui.dialog.KaiXiangDialog;
import com.lorrotro.ch.book.ui.dialog.ReadingAdDialog2;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.zreader.BitIntentDataManager;
import com.lorrotro.ch.book.zreader.bean.BookContentBean;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.bean.ChapterListBean;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.IBookReadView;
import com.lorrotro.share.tools.ShareUtils;
import com.lorrotro.share.tools.model.SHARE_PLATFORM;
import com.lorrotro.share.tools.model.SharePlatform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读页：extras from、data_key（BitIntentDataManager 中的 BookShelfBean）、bookid。
 * 章节正文从 GET_CHAPTER_CONTENT 读取并缓存在 BookContentBean，按正文区大小分页显示；
 * 阅读进度（durChapter/durChapterPage）随翻页写回书架表。
 * 未购买的付费章节（cost>0、isBuy==0、非VIP）弹出 BuyChapterDialog，下一章在 AUTO_PAY_NEXT 时自动购买。
 */
public class ReadBookActivity extends BaseActivity implements IBookReadView {

    ImageView ivMsgHead;
    TextView tvMsgTimer;
    TextView tvMsgBtn;
    LinearLayout llMsgRight;
    TextView tvMsgName;
    TextView tvMsgAge;
    TextView tvMsgSex;
    TextView tvMsgTitle;
    TextView tvMsgMsg;
    RelativeLayout rlMsg;
    LinearLayout viewLhBar;
    ImageView iv_st;
    ImageView iv_share;
    ImageView ivBox;
    ImageView iv_all;

    TextView tvReadTitle;
    TextView tvReadChapter;
    TextView tvReadContent;
    TextView tvReadBuy;
    TextView tvReadPage;
    ListView lvChapterList;

    /**
     * Chapter-content codes are REQUEST_CONTENT plus the chapter index, so these fixed codes must
     * stay below REQUEST_CONTENT or replies to them would be treated as chapter text.
     */
    private static final int REQUEST_BUY_CHAPTER = 100;
    private static final int REQUEST_BOOK_INFO = 101;
    private static final int REQUEST_HOST_LIST = 102;
    /**
     * 章节正文的请求码 = REQUEST_CONTENT + 章节序号
     */
    private static final int REQUEST_CONTENT = 1000000;
    /**
     * 打开章节时翻到最后一页
     */
    private static final int LAST_PAGE = Integer.MAX_VALUE;

    private int from;
    private String bookid;
    private BookShelfBean mBook;
    /**
     * Starts as an empty list so initValue's isEmpty check stops the reader when no book or
     * chapter list was found.
     */
    private List<ChapterListBean> chapters = new ArrayList<>();

    /**
     * durChapter indexes chapters, and durPage indexes pages of the chapter currently shown.
     */
    private int durChapter;
    private List<String> pages = new ArrayList<>();
    private int durPage;
    /**
     * 正在购买/等待购买的章节
     */
    private int buyChapterIndex = -1;
    /**
     * Remembered so that the local coin balance can be reduced after a successful buy; the reply
     * is only checked for success.
     */
    private int buyPrice;
    /**
     * Lets showContent send the read-time event once per chapter change; page turns within a
     * chapter do not resend it.
     */
    private int lastCountedChapter = -1;
    /**
     * Keeps the exit box dialog to at most one showing per activity.
     */
    private boolean boxExitShown = false;
    private ShareUtils mShareUtils;

    @Override
    public void initParam() {
        from = getIntent().getIntExtra("from", 0);
        bookid = getIntent().getStringExtra("bookid");
        String dataKey = getIntent().getStringExtra("data_key");
        if (dataKey != null) {
            // The bean comes through BitIntentDataManager rather than the intent, and its entry is
            // removed right after it is fetched.
            mBook = (BookShelfBean) BitIntentDataManager.getInstance().getData(dataKey);
            BitIntentDataManager.getInstance().cleanData(dataKey);
        }
        if (mBook == null && bookid != null) {
            // Used when no bean was handed over; load returns null when no shelf row has this
            // bookid.
            mBook = DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().load(bookid);
        }
        if (mBook != null) {
            // The bean's own bookid replaces the extra, so requests and cached rows use the stored
            // key.
            bookid = mBook.getBookid();
            if (mBook.getBookInfoBean() != null && mBook.getBookInfoBean().getChapterlist() != null) {
                // chapters becomes the same list object as the book info's chapter list, so
                // purchase-flag changes are seen through both.
                chapters = mBook.getBookInfoBean().getChapterlist();
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_read_book);
        ButterKnife.bind(this);
        tvReadTitle = (TextView) findViewById(R.id.tv_read_title);
        tvReadChapter = (TextView) findViewById(R.id.tv_read_chapter);
        tvReadContent = (TextView) findViewById(R.id.tv_read_content);
        tvReadBuy = (TextView) findViewById(R.id.tv_read_buy);
        tvReadPage = (TextView) findViewById(R.id.tv_read_page);
        lvChapterList = (ListView) findViewById(R.id.lv_chapter_list);
        // Registered here and unregistered in onDestroy, so BuyChaptersOkEvent is received only
        // while this screen exists.
        EventBus.getDefault().register(this);
        if (mBook != null && mBook.getBookInfoBean() != null) {
            tvReadTitle.setText(mBook.getBookInfoBean().getName());
        }
        initPop();
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
        findViewById(R.id.tv_prev_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevPage();
            }
        });
        findViewById(R.id.tv_next_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextChapter();
            }
        });
        findViewById(R.id.tv_prev_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back a chapter this way opens its first page, whereas prevPage opens the
                // previous chapter at its last page.
                if (durChapter > 0) {
                    openChapter(durChapter - 1, 0, false);
                }
            }
        });
        tvReadBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button sends the current chapter to the batch purchase page, not to the
                // one-chapter dialog.
                goPayChapters(durChapter, "readbook");
            }
        });
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvChapterList.getVisibility() == View.VISIBLE) {
                    lvChapterList.setVisibility(View.GONE);
                } else {
                    // The list is rebuilt each time it opens so the cost labels reflect purchases
                    // made since, then it scrolls to the current chapter.
                    initPop();
                    lvChapterList.setSelection(durChapter);
                    lvChapterList.setVisibility(View.VISIBLE);
                }
            }
        });
        lvChapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvChapterList.setVisibility(View.GONE);
                // A locked chapter picked from the list goes to the purchase page instead of
                // opening with the buy dialog.
                if (needBuy(chapters.get(position))) {
                    goPayChapters(position, "listadapter");
                } else {
                    openChapter(position, 0, false);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBook();
            }
        });
        ivBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new KaiXiangDialog(ReadBookActivity.this).show();
            }
        });
        iv_st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HDAdActivity.class);
                intent.putExtra("from", "ReadBookActivity");
                launchActivity(intent);
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Each reply is parsed by its request code; chapter-content and buy replies both
                // fall through to ApiStringResponse.
                switch (requestCode) {
                    case REQUEST_BOOK_INFO:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<BookShelfModel>>() {
                        });
                    case REQUEST_HOST_LIST:
                        ApiListResponse<HostModel> hosts = JSON.parseObject(json, new TypeReference<ApiListResponse<HostModel>>() {
                        });
                        if (hosts != null && hosts.getResult() != null) {
                            // The host list is stored in HostConfig during parsing, so ShareBook
                            // can choose from it later.
                            HostConfig.getInstance().setHostArray(hosts.getResult());
                        }
                        return hosts;
                    default:
                        return JSON.parseObject(json, ApiStringResponse.class);
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                closeLoadingDialog();
                // Strips the offset to recover the chapter; for example, code 1000005 is chapter
                // 5.
                if (requestCode >= REQUEST_CONTENT) {
                    onChapterContent(requestCode - REQUEST_CONTENT, (ApiStringResponse) result);
                    return;
                }
                switch (requestCode) {
                    case REQUEST_BUY_CHAPTER: {
                        ApiStringResponse res = (ApiStringResponse) result;
                        if (res != null && res.isSuccessed()) {
                            // The balance is lowered locally by buyPrice and saved, and
                            // UpdateUiCoinNumEvent tells other screens to show the new count.
                            mUser.setCoins(mUser.getCoins() - buyPrice);
                            setUser(mUser);
                            EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                            // buyChapterIndex was set from the chapter id in SEND_BUY_CHAPTER;
                            // marking the chapter bought and saving it makes later opens skip the
                            // lock.
                            ChapterListBean c = chapters.get(buyChapterIndex);
                            c.setIsBuy(1);
                            DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplace(c);
                            openChapter(buyChapterIndex, 0, false);
                        } else {
                            showToast(res == null ? "购买失败，请重试" : res.getMsg());
                            // On refusal, purchase state is re-read from the server so the local
                            // flags match it.
                            refreshChapters();
                        }
                        break;
                    }
                    case REQUEST_BOOK_INFO: {
                        ApiObjResponse<BookShelfModel> res = (ApiObjResponse<BookShelfModel>) result;
                        if (res != null && res.isSuccessed()) {
                            // The server's book model is converted to the local chapter list,
                            // saved in one transaction, and made the shared list for both chapters
                            // and mBook.
                            List<ChapterListBean> list = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(
                                    res.getResult().getBookInfoBean()).getBookInfoBean().getChapterlist();
                            DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(list);
                            chapters = list;
                            mBook.getBookInfoBean().setChapterlist(list);
                            initPop();
                        }
                        // Runs even when the refresh failed, against the old list; the waiting
                        // chapter opens only if it no longer needs buying, for example after
                        // PayZjActivity reports success.
                        if (buyChapterIndex >= 0 && buyChapterIndex < chapters.size() && !needBuy(chapters.get(buyChapterIndex))) {
                            openChapter(buyChapterIndex, 0, false);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int status, Exception e) {
                closeLoadingDialog();
                // A failed chapter request shows the load error; failures of other requests except
                // buying are silent.
                if (requestCode >= REQUEST_CONTENT) {
                    loadLocationBookError();
                } else if (requestCode == REQUEST_BUY_CHAPTER) {
                    showToast("购买失败，服务端异常");
                }
            }
        };
    }

    @Override
    public void initValue() {
        // With no book or no chapters, only the error toast is shown and no chapter is opened.
        if (mBook == null || chapters.isEmpty()) {
            loadLocationBookError();
            return;
        }
        // Share hosts are fetched only when none are stored yet; the reply is handled in
        // onParseCallback.
        if (HostConfig.getInstance().getShareWzHostArray() == null
                || HostConfig.getInstance().getShareWzHostArray().isEmpty()) {
            HashMap params = getBaseParams();
            params.put("username", mUser.getUsername());
            startEarnHttp("POST", "http://xs.novel.example/xs/api/wz/url", params, REQUEST_HOST_LIST);
        }
        // Clamps the saved chapter into range; for example, saved chapter 50 with 40 chapters
        // opens chapter 39, and a negative value opens 0. The page is clamped again in
        // showContent.
        int chapter = Math.max(0, Math.min(mBook.getDurChapter(), chapters.size() - 1));
        openChapter(chapter, Math.max(0, mBook.getDurChapterPage()), false);
    }

    // ------------------------------------------------------------ chapters

    private boolean needBuy(ChapterListBean c) {
        // VIP users, those with viptype above 0, read paid chapters without buying, and chapters
        // with cost 0 are always free.
        return c.getCost() > 0 && c.getIsBuy() == 0 && mUser.getViptype() <= 0;
    }

    /**
     * 打开第 index 章的第 page 页；isNext 表示由上一章读完翻过来（可自动购买）。
     */
    private void openChapter(int index, int page, boolean isNext) {
        // chapters.get throws for an out-of-range index, so every caller keeps index within
        // 0..size-1.
        ChapterListBean c = chapters.get(index);
        durChapter = index;
        tvReadChapter.setText(c.getDurChapterName());
        // A locked chapter clears the pages, saves progress at page 0 and sets buyChapterIndex so
        // a later successful buy can open it.
        if (needBuy(c)) {
            showLocked(c);
            saveProgress(0);
            buyChapterIndex = index;
            // Auto-pay happens only when arriving from the previous chapter with the AUTO_PAY_NEXT
            // preference on; otherwise the global flag keeps more than one buy dialog from
            // opening.
            if (isNext && (boolean) SharedPreferencesUtils.getParam(mContext, "AUTO_PAY_NEXT", false)) {
                SEND_BUY_CHAPTER(c.getChapterid(), bookid, c.getCost(), 2);
            } else {
                if (!BookApplication.isShowBuyDialog) {
                    BookApplication.isShowBuyDialog = true;
                    // The last argument uses the same values as SEND_BUY_CHAPTER's from: 2 when
                    // arriving by next chapter and 1 otherwise.
                    new BuyChapterDialog(this, c.getCost(), c.getChapterid(), bookid, isNext ? 2 : 1).show();
                }
            }
            return;
        }
        tvReadBuy.setVisibility(View.GONE);
        // Chapter text is cached by chapter URL, so a chapter read before opens without a request.
        BookContentBean content = DbHelper.getInstance().getmDaoSession().getBookContentBeanDao().load(c.getDurChapterUrl());
        if (content != null) {
            showContent(index, content.getDurChapterContent(), page);
            return;
        }
        // The requested page is kept for the reply; if another request starts first, only the
        // newest page is remembered.
        pendingPage = page;
        startLoadingBook();
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("bookId", bookid);
        params.put("chapterid", c.getChapterid());
        // Adding the index to the request code lets the reply name its chapter even when several
        // requests are in flight.
        startHttp("POST", InterfaceAddress.GET_CHAPTER_CONTENT, params, REQUEST_CONTENT + index);
    }

    private int pendingPage;

    private void onChapterContent(int index, ApiStringResponse res) {
        // Drops replies whose index no longer fits the chapter list, for example after a refresh
        // shortened it.
        if (index >= chapters.size()) {
            return;
        }
        ChapterListBean c = chapters.get(index);
        if (res == null) {
            loadLocationBookError();
        } else if (res.isSuccessed()) {
            BookContentBean content = new BookContentBean();
            content.setDurChapterUrl(c.getDurChapterUrl());
            content.setBookid(bookid);
            content.setDurChapterIndex(index);
            content.setDurChapterContent(res.getResult());
            // Text is cached even if the reader has moved on, but it is shown only when this
            // chapter is still the current one.
            DbHelper.getInstance().getmDaoSession().getBookContentBeanDao().insertOrReplace(content);
            if (index == durChapter) {
                showContent(index, res.getResult(), pendingPage);
            }
        } else if (c.getCost() > 0 && c.getIsBuy() == 1) {
            // 服务器上未购买：改回未购买，走购买流程
            c.setIsBuy(0);
            // The server refused content for a chapter marked bought, so the flag is reset and
            // saved, and reopening the chapter leads into the buy flow.
            DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplace(c);
            if (index == durChapter) {
                openChapter(index, 0, false);
            }
        } else {
            // Any other refusal just shows the server's message.
            showToast(res.getMsg());
        }
    }

    private void showLocked(ChapterListBean c) {
        pages.clear();
        durPage = 0;
        // The locked notice takes the content area and the page label is emptied, so nextPage and
        // prevPage see no pages.
        tvReadContent.setText("本章为付费章节，需要" + c.getCost() + "书券，购买后即可阅读");
        tvReadBuy.setVisibility(View.VISIBLE);
        tvReadPage.setText("");
    }

    private void showContent(final int index, final String text, final int page) {
        // Paging needs the laid-out size of the content view; until then the work waits for the
        // next global layout, and removing the listener first makes it run once.
        if (tvReadContent.getHeight() == 0 || getWindow().getDecorView().isLayoutRequested()) {
            // 分页要用布局后的正文区大小：等这次布局完成再分
            tvReadContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvReadContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showContent(index, text, page);
                }
            });
            return;
        }
        // Null text is treated as empty, which still yields one empty page.
        pages = splitPages(text == null ? "" : text);
        // Writes a temporary "1/n" label; showPage then replaces it with the real page number.
        setHpbReadProgressMax(pages.size());
        // Clamps the requested page; LAST_PAGE with 7 pages becomes 6, and a page beyond a shorter
        // re-split becomes the last page.
        durPage = Math.max(0, Math.min(page, pages.size() - 1));
        if (index != lastCountedChapter) {
            lastCountedChapter = index;
            // The read-time event is sent only when the shown chapter differs from the last one
            // counted.
            EventUtils.sendAdEvent(new AdEvent("1", AdEvent.ACTION_READ_TIME));
        }
        showPage();
    }

    private void showPage() {
        tvReadContent.setText(pages.get(durPage));
        initContentSuccess(chapters.size(), durChapter, durPage);
        // Progress is saved on every shown page, so a page turn always updates the shelf row.
        saveProgress(durPage);
    }

    private void nextPage() {
        // On the last page, or when the chapter is locked and has no pages, this moves on to the
        // next chapter.
        if (!pages.isEmpty() && durPage < pages.size() - 1) {
            durPage++;
            showPage();
        } else {
            nextChapter();
        }
    }

    private void prevPage() {
        // From the first page this opens the previous chapter at LAST_PAGE, which showContent
        // clamps to its final page.
        if (!pages.isEmpty() && durPage > 0) {
            durPage--;
            showPage();
        } else if (durChapter > 0) {
            openChapter(durChapter - 1, LAST_PAGE, false);
        }
    }

    private void nextChapter() {
        if (durChapter >= chapters.size() - 1) {
            showToast("已经是最后一章了");
            return;
        }
        final int next = durChapter + 1;
        // Non-VIP users with IS_FIRST_SHOW_BUY_VIP on (its default) see ReadingAdDialog2 first,
        // and the chapter opens only through its callback; isNext true allows auto-pay.
        if (mUser.getViptype() <= 0 && (boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_SHOW_BUY_VIP", true)) {
            new ReadingAdDialog2(this, chapters.get(next).getDurChapterName(), new ReadAdCallback() {
                @Override
                public void OnGoNextCallback() {
                    openChapter(next, 0, true);
                }
            }).show();
        } else {
            openChapter(next, 0, true);
        }
    }

    /**
     * 按正文区的宽高把一章分成若干页
     */
    private List<String> splitPages(String text) {
        List<String> result = new ArrayList<>();
        // Keeps the layout width positive even when padding exceeds the measured width.
        int width = Math.max(getContentWidth(), 1);
        int height = tvReadContent.getHeight() - tvReadContent.getPaddingTop() - tvReadContent.getPaddingBottom();
        if (height <= 0) {
            // Before the view has a usable height, half the screen height is used as the page
            // height.
            height = getResources().getDisplayMetrics().heightPixels / 2;
        }
        Layout layout = layoutOf(text, width);
        int start = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            // 一页单独排版时的高度（首末行的字体内边距、页尾换行）才是正文区要显示的
            if (layout.getLineStart(line) > start
                    && layoutOf(text.substring(start, layout.getLineEnd(line)), width).getHeight() > height) {
                result.add(text.substring(start, layout.getLineStart(line)));
                start = layout.getLineStart(line);
            }
        }
        // Whatever follows the last break becomes the final page, and empty text still gives one
        // page so pages.get(durPage) works.
        if (start < text.length() || result.isEmpty()) {
            result.add(text.substring(start));
        }
        return result;
    }

    /**
     * 按正文区 TextView 的排法（行距、字体回退的行高、字体内边距、断行）排一段文字
     */
    private Layout layoutOf(String text, int width) {
        // Before Android P only spacing and font padding can be copied; from P the builder also
        // copies fallback line spacing, break strategy and hyphenation, so measured heights match
        // what the TextView draws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return new StaticLayout(text, tvReadContent.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    tvReadContent.getLineSpacingMultiplier(), tvReadContent.getLineSpacingExtra(), tvReadContent.getIncludeFontPadding());
        }
        return StaticLayout.Builder.obtain(text, 0, text.length(), tvReadContent.getPaint(), width)
                .setLineSpacing(tvReadContent.getLineSpacingExtra(), tvReadContent.getLineSpacingMultiplier())
                .setIncludePad(tvReadContent.getIncludeFontPadding())
                .setUseLineSpacingFromFallbacks(tvReadContent.isFallbackLineSpacing())
                .setBreakStrategy(tvReadContent.getBreakStrategy())
                .setHyphenationFrequency(tvReadContent.getHyphenationFrequency())
                .build();
    }

    private void saveProgress(int page) {
        // Without a book there is no shelf row to write.
        if (mBook == null) {
            return;
        }
        mBook.setDurChapter(durChapter);
        mBook.setDurChapterPage(page);
        mBook.setFinalDate(System.currentTimeMillis());
        // insertOrReplace writes the whole row keyed by bookid, so any other in-memory changes to
        // mBook are saved too.
        DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(mBook);
    }

    // ------------------------------------------------------------ buying

    /**
     * 花 num 书券购买一章；from 1 当前章节，2 下一章（BuyChapterDialog 的取值）。书券不够时去批量购买页充值。
     */
    public void SEND_BUY_CHAPTER(String chapterid, String bookid, int num, int from) {
        // Finds the chapter's list position by id; if none matches, buyChapterIndex keeps its
        // earlier value.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterid().equals(chapterid)) {
                buyChapterIndex = i;
                break;
            }
        }
        // With too few coins, no request is sent and the user is taken to the batch purchase page
        // for that chapter.
        if (mUser.getCoins() < num) {
            showToast("书券不足，请先充值");
            goPayChapters(buyChapterIndex, "readbook");
            return;
        }
        // Stored before the request because the success handler subtracts it from the local
        // balance.
        buyPrice = num;
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("chapters_id", chapterid);
        params.put("books_id", bookid);
        // This path always buys exactly one chapter at the given price.
        params.put("buy_chapter_num", "1");
        params.put("buy_chapter_price", num + "");
        startHttp("POST", InterfaceAddress.URL_GET_BUY_CHAPTER2, params, REQUEST_BUY_CHAPTER);
    }

    /**
     * 章节购买页（本章/10/30/100/全部）
     */
    private void goPayChapters(int index, String payFrom) {
        buyChapterIndex = index;
        // A timestamp key hands mBook to PayZjActivity through BitIntentDataManager, and that
        // screen reads it via the "data_key" extra.
        String key = String.valueOf(System.currentTimeMillis());
        BitIntentDataManager.getInstance().putData(key, mBook);
        Intent intent = new Intent(mContext, PayZjActivity.class);
        intent.putExtra("data_key", key);
        intent.putExtra("nextchapterindex", index);
        intent.putExtra("from", payFrom);
        launchActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyChaptersOk(BuyChaptersOkEvent event) {
        // A purchase finished on another screen triggers a refresh, after which the
        // REQUEST_BOOK_INFO reply opens the waiting chapter if it is now bought.
        refreshChapters();
    }

    /**
     * 以服务器为准刷新各章的购买状态，买下了等待购买的章节时打开它
     */
    private void refreshChapters() {
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("bookId", bookid);
        // The reply is handled in the REQUEST_BOOK_INFO case of onSuccessCallback.
        startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, REQUEST_BOOK_INFO);
    }

    // ------------------------------------------------------------ share

    public void ShareBook() {
        // The share sheet is built once and reused, then released in onDestroy.
        if (mShareUtils == null) {
            mShareUtils = new ShareUtils(this, new ArrayList<SharePlatform>() {
                {
                    add(new SharePlatform(SHARE_PLATFORM.WECHAT, R.drawable.ic_bookshelf_share_pop_wechat, "微信"));
                    add(new SharePlatform(SHARE_PLATFORM.WECHAT_CIRCLE, R.drawable.ic_bookshelf_share_pop_firends, "微信朋友圈"));
                    add(new SharePlatform(SHARE_PLATFORM.QQ, R.drawable.ic_bookshelf_share_pop_qq, "QQ"));
                    add(new SharePlatform(SHARE_PLATFORM.QZONE, R.drawable.ic_bookshelf_share_pop_qqzone, "QQ空间"));
                }
            });
            mShareUtils.setTitleText("分享至");
            mShareUtils.setShareType(0);
        }
        String url = "";
        List<String> hosts = HostConfig.getInstance().getShareWzHostArray();
        // A host is picked at random for each share; with no hosts stored, the shared link is an
        // empty string.
        if (hosts != null && hosts.size() > 0) {
            url = hosts.get(new Random().nextInt(hosts.size())).trim() + "/xiaoshuo/share/?books_id=" + bookid
                    + "&user_id=" + mUser.getUser_id() + "&channel=" + UtilsHelper.getChannel(mContext);
        }
        mShareUtils.setShareContent(getString(R.string.share_title_book), getString(R.string.share_jj_book),
                mUser.getIcon_url(), url, bookid, "readbook_page");
        mShareUtils.showShare();
    }

    // ------------------------------------------------------------ lifecycle

    @Override
    protected void onResume() {
        super.onResume();
        // Without a logged-in user, mUser is replaced by a blank UserModel so later mUser calls
        // have an object to work on.
        if (getCurrentUser() == null) {
            mUser = new UserModel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current page whenever the screen leaves the foreground.
        saveProgress(durPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mShareUtils != null) {
            mShareUtils.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open chapter list, then, only once and only when video_reward is
        // above 0, shows the exit box; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lvChapterList.getVisibility() == View.VISIBLE) {
                lvChapterList.setVisibility(View.GONE);
                return true;
            }
            if (!boxExitShown && getConfig() != null && getConfig().getVideo_reward() > 0) {
                boxExitShown = true;
                new BoxExitDialog(this).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ------------------------------------------------------------ IBookReadView

    @Override
    public void initPop() {
        List<String> names = new ArrayList<>();
        for (ChapterListBean c : chapters) {
            // Locked chapters get their cost in the label; the result depends on needBuy at call
            // time, which is why the list is rebuilt after purchases.
            names.add(needBuy(c) ? c.getDurChapterName() + "（" + c.getCost() + "书券）" : c.getDurChapterName());
        }
        lvChapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void initContentSuccess(int chapterCount, int currentChapter, int pagePosition) {
        // Labels are 1-based: durPage 0 of 7 shows "1/7", and chapter index 3 of 40 shows its name
        // followed by "4/40".
        tvReadPage.setText((pagePosition + 1) + "/" + pages.size());
        tvReadChapter.setText(chapters.get(currentChapter).getDurChapterName() + "  " + (currentChapter + 1) + "/" + chapterCount);
    }

    @Override
    public void startLoadingBook() {
        showLoadingDialog();
    }

    @Override
    public void showLoadBook() {
        showLoadingDialog();
    }

    @Override
    public void dimissLoadBook() {
        closeLoadingDialog();
    }

    @Override
    public void setHpbReadProgressMax(int max) {
        // A placeholder label only; showPage overwrites it with the actual position.
        tvReadPage.setText("1/" + max);
    }

    @Override
    public void loadLocationBookError() {
        showToast("章节加载失败，请重试");
    }

    @Override
    public void showDownloadMenu() {
    }

    @Override
    public Paint getPaint() {
        return tvReadContent.getPaint();
    }

    @Override
    public int getContentWidth() {
        // Before layout the width is 0, so the screen width is used; the horizontal padding is
        // subtracted in both cases.
        int width = tvReadContent.getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width - tvReadContent.getPaddingLeft() - tvReadContent.getPaddingRight();
    }
}
