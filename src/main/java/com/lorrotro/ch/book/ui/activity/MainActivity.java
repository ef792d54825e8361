/*
 * Hosts the main tabbed screen and drives adding books to the local shelf and opening them in the
 * reader. Each request goes out tagged with an integer code, and initNetCallback parses and routes
 * the reply by that code. Book replies become BookShelfBean rows written on an io thread, then
 * announced with AddBookEvent and optionally opened through GoReadBook. Most entry points are
 * EventBus subscribers, registered in initView and unregistered in onDestroy. loadbookid,
 * addBookCallBack, chapterindex and the Temp reading position are shared between a request and its
 * reply, so a newer request overwrites what a pending reply will use.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.google.gson.Gson;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.AddBookShelfEvent;
import com.lorrotro.ch.book.event.AddSQEvent;
import com.lorrotro.ch.book.event.GetTaskEndEvent;
import com.lorrotro.ch.book.event.GetTaskOverEvent;
import com.lorrotro.ch.book.event.JumpBookShelfEvent;
import com.lorrotro.ch.book.event.RefreshUITaskEvetn;
import com.lorrotro.ch.book.event.ShowVideoADEvnet;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.event.login.book.AddBookEvent;
import com.lorrotro.ch.book.event.login.book.AllChoiceBookEvent;
import com.lorrotro.ch.book.event.login.book.BookCityBackEvent;
import com.lorrotro.ch.book.event.login.book.BookClassEvent;
import com.lorrotro.ch.book.event.login.book.BookRankBackEvent;
import com.lorrotro.ch.book.event.login.book.BookShelfClickAddBookEvent;
import com.lorrotro.ch.book.event.login.book.BookShelfEditModeEvent;
import com.lorrotro.ch.book.event.login.book.ChangeDeleteNumEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookNoOpenEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookToOpenChapter;
import com.lorrotro.ch.book.event.login.book.JSGoUpadateUserEvent;
import com.lorrotro.ch.book.event.login.book.WantLoadNewBook;
import com.lorrotro.ch.book.event.login.book.WantOpenBook;
import com.lorrotro.ch.book.event.login.login.BindPhoneSuccessEvent;
import com.lorrotro.ch.book.event.login.mine.NewMsgEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.event.login.mine.UserNicknameChangedEvent;
import com.lorrotro.ch.book.event.login.mine.UserUpdateHeadEvent;
import com.lorrotro.ch.book.interfaces.AddBookCallBack;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.UpdateModel;
import com.lorrotro.ch.book.model.book.BookShelfModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.module.earn.ui.model.config.EarnGlobal;
import com.lorrotro.ch.book.parse.MyBookBeanToDataBookBean;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.adapter.tab.MainTabAdapter;
import com.lorrotro.ch.book.ui.dialog.AutoSignDialog;
import com.lorrotro.ch.book.ui.dialog.DeleteECQRBottomDialog;
import com.lorrotro.ch.book.ui.dialog.TianBaoDialog;
import com.lorrotro.ch.book.utils.ApkUpdate;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.SimpleDateFormatUtil;
import com.lorrotro.ch.book.utils.Util;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.zreader.BitIntentDataManager;
import com.lorrotro.ch.book.zreader.base.observer.SimpleObserver;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;
import com.lorrotro.share.ShareSourceManager;
import com.selravia.wall.InitWall;
import com.selravia.wall.WallRewardListener;
import com.monke.basemvplib.AppActivityManager;
import com.pgyersdk.update.PgyUpdateManager;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ReplaceIndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.cb_allchoice)
    CheckBox cb_allchoice;
    @Bind(R.id.ll_tab)
    LinearLayout ll_tab;
    @Bind(R.id.ll_all_change)
    LinearLayout ll_all_change;
    @Bind(R.id.btn_delete)
    RelativeLayout btn_delete;
    @Bind(R.id.ll_edit)
    LinearLayout ll_edit;

    /**
     * Cached copy of every shelf row in the database, refilled by getBookShelfs. The membership
     * loops in load_book_and_openbook and load_book_and_openbook_new read it without refreshing,
     * so they see whatever the last refill loaded.
     */
    private List<BookShelfBean> bookShelfs = new ArrayList<>();
    private List<BookShelfBean> bookShelfBeans;

    // book id !!!!
    String[] bookids;

    @Bind(R.id.tabmain_indicator)
    FixedIndicatorView tabmainIndicator;
    @Bind(R.id.tabmain_viewPager)
    SViewPager tabmainViewPager;
    private ReplaceIndicatorViewPager mIndicatorViewPager;
    private MainTabAdapter mTabAdapter;
    /**
     * Request codes passed as the last startHttp argument and returned as what to the callbacks in
     * initNetCallback. Every code, including the sign codes declared further down, must differ
     * from the others, or a reply would be parsed as the wrong type.
     */
    private static final int URL_GET_BOOK_INFO = 10001;
    private static final int URL_GET_BOOK_AND_OPENBOOK_INFO = 10002;
    private static final int URL_GET_BOOK_INFO_UPDATEBOOK = 110001;
    private static final int REQUEST_CHECK_UPDATE_CODE = 110003;
    private static final int REQUEST_GET_FIRST_BOOKS = 110004;
    private static final int REQUEST_GET_TASK_OVER = 110005;
    TianBaoDialog tianBaoDialog;

    private static final int REQUEST_URL_CHANGE_COINS = 110006;

    /**
     * Drawables cycled through on iv_st. index picks the starting one at random, and each tap on
     * the icon advances it.
     */
    private int[] redbag_res_list = {
            R.drawable.tuia1,
            R.drawable.tuia2,
            R.drawable.tuia3,
            R.drawable.tuia4,
            R.drawable.tuia5
    };

    @Bind(R.id.iv_st)
    ImageView iv_st;

    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;

    /**
     * Random start from 0 to length minus 1, here 0 to 4. It is only ever incremented, and it is
     * reduced by modulo when read.
     */
    private int index = new Random().nextInt(redbag_res_list.length);

    private void changeIconIndex() {
        index++;
    }

    /**
     * Wraps the counter with modulo, so with five drawables an index of 7 yields position 2, the
     * tuia3 drawable.
     */
    private int getRedBagIcon() {
        return redbag_res_list[index % redbag_res_list.length];
    }

    private String mRewardUnitId = "YOUR_REWARD_UNIT_ID";//应用申请激励广告位ID
    private String mRewardId = "1";//用户自定义ID
    Handler handler = new Handler();


    private String mRewardUnitId2 = "YOUR_REWARD_UNIT_ID_2";//应用申请激励广告位ID
    private String mRewardId2 = "1";//用户自定义ID
    Handler handler2 = new Handler();

    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind, which looks up every @Bind field in
        // it. All view access below depends on this order.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The icon image is loaded once but kept hidden. The page change listeners show it on tabs
        // 0 and 1, and onResume reloads it while it is visible.
        loadImage(getRedBagIcon(), iv_st);
        iv_st.setVisibility(View.GONE);
        // Registration is paired with the unregister in onDestroy. Without it, none of the
        // @Subscribe methods below would receive events.
        AppActivityManager.getInstance().add(this);
        EventBus.getDefault().register(this);
        tabmainIndicator.setSplitMethod(0);
        // Fills bookShelfs before load_book_and_openbook_new reads it a few lines down. This way a
        // book already stored is recognised and refreshed rather than fetched as new.
        getBookShelfs();
        final String baseBookId = mContext.getResources().getString(R.string.basebookid);
        LogUtil.e("eee", "重新执行initview方法");
        // Marks the guide as already seen every time this screen is built.
        SharedPreferencesUtils.setParam(mContext, "IS_FIRST_GUIDE", false);
        EventUtils.sendAdEvent(new AdEvent("", 8));//启动主页，推送事件到服务器
        // The bottom banner is shown only when the remote config flag equals exactly 1; any other
        // value keeps it hidden. Tapping it opens a fixed deep link with ACTION_VIEW in a new
        // task.
        if (config.getTest_ad_banner()==1){
            llBottomBanner.setVisibility(View.VISIBLE);
            llBottomBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tbopen://m.taobao.com/tbopen/index.html?source=auto&action=ali.open.nav&module=h5&bootImage=0&h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fbcec%2Fdahanghai-jump.html%3Fspm%3D2014.ugdhh.2200612145320.1221-1917%26bc_fl_srcgrowth_dhh_2200612145320_1221-1917&spm=2014.ugdhh.2200612145320.1221-1917&bc_fl_src=growth_dhh_2200612145320_1221-1917&materialid=1221"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }else{
            llBottomBanner.setVisibility(View.GONE);
        }
        mContext.initADSdk();
        // A basebookid resource other than none means a book should be opened at launch. The
        // first-open seed request runs only when no such book is configured and IS_FIRST_OPEN is
        // still unset or true.
        if (baseBookId != null && !baseBookId.equals("none")) {
            load_book_and_openbook_new(baseBookId);
        } else {
            // IS_FIRST_OPEN defaults to true and is cleared in initAdapter. So this seed request
            // fires only if initView reads the flag before initAdapter writes it.
            if ((boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_OPEN", true)) {
                try {
                    get_first_books();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        checkUpdate();
        try {

            config.isShow_earn();
            // With show_luck equal to 1, the first launch shows TianBaoDialog. Once
            // JSGoUpadateUserEvent has cleared IS_FIRST_OPEN_LUCK, later launches start the sign
            // chain through readSignAwards unless today's TODAY_SIGN_OVER_ flag is set. The
            // surrounding catch only prints, so a config or preference failure skips both.
            if (config.getShow_luck() == 1) {
                if ((boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_OPEN_LUCK", true)) {
                    tianBaoDialog = new TianBaoDialog(mContext);
                    tianBaoDialog.show();
                } else {
                    boolean today_is_sign_over = (boolean) SharedPreferencesUtils.getParam(mContext, "TODAY_SIGN_OVER_" + Util.getDate(), false);
                    if (!today_is_sign_over) {
                        readSignAwards();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each completed wall task reports its reward, which is shown to the user and credited
        // through Change_coins with loop 1. The reply lands in the REQUEST_URL_CHANGE_COINS
        // branch, which refreshes mUser.
        final InitWall init = InitWall.getInstance();
        init.setRewardListener(new WallRewardListener() {
            @Override
            public void rewardChangeResult(final int reward) {
                showToast("任务完成，获得" + reward + "书券");
                Change_coins(reward, 1);
            }
        });


    }


    /**
     * 反射+修改高度 ，更改行高
     *
     * @param navigationView
     */
    private void resetItemLayout(NavigationView navigationView) {
        // Uses reflection to reach the private mPresenter of NavigationView and then its mMenuView
        // RecyclerView. It then rewrites the layout params of each bound item row except position
        // 0. Positions without a laid-out holder are skipped, so only rows currently attached are
        // resized. A missing field name only prints the stack trace.
        try {
            Field field = NavigationView.class.getDeclaredField("mPresenter");
            field.setAccessible(true);

            Field menuViewField = field.get(navigationView).getClass().getDeclaredField("mMenuView");
            menuViewField.setAccessible(true);

            RecyclerView recyclerView = (RecyclerView) menuViewField.get(field.get(navigationView));

            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                if (i == 0 || holder == null) {
                    continue;
                }

                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = getResources().getDimensionPixelOffset(SizeUtils.dp2px(50));
                holder.itemView.setLayoutParams(params);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register in initView. Leaving the activity registered would keep it
        // reachable from EventBus after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        // Opens HDAdActivity and then advances the icon counter, so the next onResume with the
        // icon visible loads the following drawable.
        iv_st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HDAdActivity.class);
                intent.putExtra("from", "BookCityMainFragment");
                launchActivity(intent);
                changeIconIndex();
            }
        });
        // With no books selected the tap does nothing. Otherwise the confirmation dialog receives
        // the count last set by ChangeDeleteNum or by the edit mode handler.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select_book_num > 0) {
                    DeleteECQRBottomDialog deleteECQRBottomDialog = new DeleteECQRBottomDialog(mContext, select_book_num);
                    deleteECQRBottomDialog.show();
                }
            }
        });
        // The row toggles the checkbox instead of posting an event itself, so selection always
        // flows through the checked-change listener below.
        ll_all_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_allchoice.setChecked(!cb_allchoice.isChecked());

            }
        });

        // Fires only when the checked state actually changes. onLongClickEditMode unchecks the
        // box, so entering or leaving edit mode posts false whenever the box had been checked.
        cb_allchoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                EventBus.getDefault().post(new AllChoiceBookEvent(b));
            }
        });


        // 再次点击当前标签时刷新对应页面
        tabmainIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // The null check covers clicks that arrive before initAdapter has created
                // mTabAdapter. A click on a tab other than the current one does nothing here.
                if (mTabAdapter != null) {
                    if (position == tabmainIndicator.getCurrentItem()) {
                        mTabAdapter.notifyFragmentRefresh(position);
                    }
                }
                return false;
            }
        });

        tabmainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the icon only on pages 0 and 1. The same rule is repeated in the indicator
                // page listener set in initAdapter.
                if (position == 0 || position == 1) {
                    iv_st.setVisibility(View.VISIBLE);
                } else {
                    iv_st.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void initAdapter() {
        // Uses tabmainIndicator and tabmainViewPager bound in initView, so it must run after that
        // method.
        mTabAdapter = new MainTabAdapter(getSupportFragmentManager(), mContext);
        mIndicatorViewPager = new ReplaceIndicatorViewPager(tabmainIndicator, tabmainViewPager);
        mIndicatorViewPager.setAdapter(mTabAdapter);
        mIndicatorViewPager.setPageOffscreenLimit(4);//ViewPager默认缓存一个界面，当加载4个界面时，切换不会再次加载fragment，也不会重复加载数据
        mIndicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {

                return false;
            }
        });

        mIndicatorViewPager.setOnIndicatorPageChangeListener(new ReplaceIndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (currentItem == 0 || currentItem == 1) {
                    iv_st.setVisibility(View.VISIBLE);
                } else {
                    iv_st.setVisibility(View.GONE);
                }
                // Only page 2 with the earn option enabled has an effect: it posts
                // RefreshUITaskEvetn. The other branches and the catch leave a page change without
                // further action.
                try {
                    if (config.isShow_earn()) {
                        switch (currentItem) {
                            case 2://赚钱
                                EventBus.getDefault().post(new RefreshUITaskEvetn());
                                break;

                        }
                    } else {
                        switch (currentItem) {
                            case 2:

                                break;
                        }
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                    switch (currentItem) {
                        case 2:

                            break;
                    }
                }
            }
        });


        // On the first launch tab 1 is selected on both the indicator and the pager instead of
        // page 0. The flag is cleared right after, so later launches keep the default page.
        if ((boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_OPEN", true)) {
            try {
                tabmainIndicator.setCurrentItem(1);
                tabmainViewPager.setCurrentItem(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPreferencesUtils.setParam(mContext, "IS_FIRST_OPEN", false);
        LogUtil.e("adapter num=============" + mTabAdapter.getCount());
    }

    /**
     * Sends only the base parameters, with no user or book id, under URL_GET_BOOK_INFO. A
     * successful reply is stored but not opened.
     */
    private void load_book() {
        HashMap<String, String> params = getBaseParams();
        startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, URL_GET_BOOK_INFO);
    }

    /**
     * Requests the seed list for this user. The reply is handled under REQUEST_GET_FIRST_BOOKS,
     * where every book is marked as on the shelf before FirstSaveBook writes them. A null mUser
     * throws inside the try and is only printed.
     */
    private void get_first_books() {
        try {
            HashMap<String, String> params = getBaseParams();
            params.put("user_id", mUser.getUser_id());
            startHttp("POST", InterfaceAddress.GET_BOOK_INFO_LIST, params, REQUEST_GET_FIRST_BOOKS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one book to add it without opening it. The reply goes to the URL_GET_BOOK_INFO
     * branch, which saves the book and reports through addBookCallBack.
     */
    private void load_book(String bookid) {
        try {
            HashMap<String, String> params = getBaseParams();
            params.put("user_id", mUser.getUser_id());
            params.put("bookId", bookid);
            startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, URL_GET_BOOK_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A book already in the cache opens straight away with chapter -1, which keeps its stored
     * position. Otherwise the loading dialog is shown and the book is fetched under
     * URL_GET_BOOK_AND_OPENBOOK_INFO. That reply opens it at the chapterindex field set by
     * WantOpenBook.
     */
    private void load_book_and_openbook(String bookid) {
        try {
            LogUtil.e("eee", "load_book_and_openbook!!!");
            boolean isInList = false;
            BookShelfBean book = null;
            for (BookShelfBean b : bookShelfs) {
                if (bookid.equals(b.getBookid())) {
                    isInList = true;
                    book = b;
                    break;
                }
            }
            if (isInList == false) {
                showLoadingDialog(false);
                HashMap<String, String> params = getBaseParams();
                params.put("user_id", mUser.getUser_id());
                params.put("bookId", bookid);
                startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, URL_GET_BOOK_AND_OPENBOOK_INFO);
            } else {
                GoReadBook(book, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used at launch. A missing book is fetched and opened as new. A stored book has its reading
     * position saved into the Temp fields and is fetched again under URL_GET_BOOK_INFO_UPDATEBOOK,
     * so the fresh data can replace the row without losing that position.
     */
    private void load_book_and_openbook_new(String bookid) {

        boolean isInList = false;
        for (BookShelfBean b : bookShelfs) {
            if (bookid.equals(b.getBookid())) {
                isInList = true;
                break;
            }
        }
        if (isInList == false) {
            showLoadingDialog(false);
            HashMap<String, String> params = getBaseParams();
            params.put("user_id", mUser.getUser_id());
            params.put("bookId", bookid);
            startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, URL_GET_BOOK_AND_OPENBOOK_INFO);
        } else {
            showLoadingDialog(false);
            BookShelfBean book = findInBookShelf(bookid);

            // These three values must be set before the request below, because
            // saveBookToShelf_Updatebook copies them onto the server's copy of the book.
            TempDurChapterPage = book.getDurChapterPage();
            TempDurChapter = book.getDurChapter();
            TempAddShelfStatus = book.getAddself();
            LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
            LogUtil.e("TempDurChapter=" + TempDurChapter);
            LogUtil.e("TempDurChapterPage=" + TempDurChapterPage);
            LogUtil.e("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
            load_book_updatebook(book.getBookid());
        }
    }

    /**
     * The reply lands in the URL_GET_BOOK_INFO_UPDATEBOOK branch, which opens the book at the
     * saved chapter.
     */
    private void load_book_updatebook(String bookid) {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("bookId", bookid);
        startHttp("POST", InterfaceAddress.GET_BOOK_INFO, params, URL_GET_BOOK_INFO_UPDATEBOOK);

    }

    /**
     * Sends the installed version code and name. The reply handler runs ApkUpdate only when a
     * successful result is present.
     */
    private void checkUpdate() {
        HashMap<String, String> params = getBaseParams();
        params.put("versionCode", String.valueOf(UtilsHelper.getVersionCode(mContext)));
        params.put("versionName", UtilsHelper.getVersionName(mContext));
        startHttp("POST", InterfaceAddress.URL_CHECK_UPDATE, params, REQUEST_CHECK_UPDATE_CODE);
    }


    /**
     * Credits coin to the user with the given loop value. The reply replaces mUser and posts the
     * VIP and coin refresh events.
     */
    private void Change_coins(int coin, int loop) {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("info", "任务奖励");
        params.put("number", coin + "");
        params.put("loop", loop + "");
        startHttp("POST", InterfaceAddress.URL_CHANGE_COINS, params, REQUEST_URL_CHANGE_COINS);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initNetCallback() {
        // Runs for each reply to turn the raw JSON into the typed response that the success branch
        // will cast. Any code not listed, such as the 9999999 used by AddBookShelf, yields null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String result) throws IOException {
                switch (what) {
                    case URL_GET_BOOK_INFO:
                    // Both book codes share one case because their replies have the same shape;
                    // only their success handling differs.
                    case URL_GET_BOOK_AND_OPENBOOK_INFO:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<BookShelfModel>>() {
                                });
                    case URL_GET_BOOK_INFO_UPDATEBOOK:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<BookShelfModel>>() {
                                });
                    case REQUEST_CHECK_UPDATE_CODE:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UpdateModel>>() {
                                });
                    case REQUEST_GET_FIRST_BOOKS:
                        return JSON.parseObject(result,
                                new TypeReference<ApiListResponse<BookShelfModel>>() {
                                });
                    case REQUEST_GET_TASK_OVER:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                    case REQUEST_URL_CHANGE_COINS:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });

                    // The sign awards arrive as a list of integers, while the sign request itself
                    // returns a plain string result.
                    case REQUEST_SIGN_AWARDS_CODE:
                        return JSON.parseObject(result,
                                new TypeReference<ApiListResponse<Integer>>() {
                                });
                    case REQUEST_GOTO_SIGN_CODE:
                        return JSON.parseObject(result, ApiStringResponse.class);
                    case REQUEST_GET_USER_ID_CODE:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                    case REQUEST_ADD_SIGN_VIP_CODE:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                    default:
                        return null;

                }
            }

            @Override
            public void onSuccessCallback(int what, Object response) {
                // The loading dialog is closed for every reply, whichever request showed it.
                closeLoadingDialog();
                switch (what) {
                    // A null response reports failure to addBookCallBack for loadbookid. A parsed
                    // but unsuccessful response reports nothing and leaves the callback set.
                    case URL_GET_BOOK_INFO: {
                        if (response != null) {
                            ApiObjResponse<BookShelfModel> req = (ApiObjResponse<BookShelfModel>) response;
                            if (req.isSuccessed()) {
                                // The result's book info is converted to a shelf bean and saved
                                // without opening, so the chapter argument 0 has no effect.
                                BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
                                saveBookToShelf(b, false, 0);
                            }
                        } else {
                            if (addBookCallBack != null) {
                                addBookCallBack.onAddBookFail(loadbookid);
                            }
                        }
                    }
                    break;
                    // Only reached from load_book_updatebook. saveBookToShelf_Updatebook then
                    // restores the Temp position onto the refreshed bean and opens it.
                    case URL_GET_BOOK_INFO_UPDATEBOOK: {
                        if (response != null) {
                            ApiObjResponse<BookShelfModel> req = (ApiObjResponse<BookShelfModel>) response;
                            if (req.isSuccessed()) {
                                BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
                                saveBookToShelf_Updatebook(b);
                            }
                        } else {
                            showToast("服务器异常，请重新尝试");
                        }
                    }
                    break;
                    // chapterindex is whatever WantOpenBook last stored, or 0 if it never ran. A
                    // negative value, such as -2 from an event chapter of -1, leaves the stored
                    // chapter unchanged in GoReadBook.
                    case URL_GET_BOOK_AND_OPENBOOK_INFO: {
                        if (response != null) {
                            ApiObjResponse<BookShelfModel> req = (ApiObjResponse<BookShelfModel>) response;
                            if (req.isSuccessed()) {
                                BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
                                saveBookToShelf(b, true, chapterindex);
                            }
                        } else {
                            if (addBookCallBack != null) {
                                addBookCallBack.onAddBookFail(loadbookid);
                            }
                        }
                    }
                    break;
                    // If ApkUpdate throws, the fallback registers the update manager instead. It
                    // is forced only when the result's forced field equals 1.
                    case REQUEST_CHECK_UPDATE_CODE: {
                        closeLoadingDialog();
                        ApiObjResponse<UpdateModel> req = (ApiObjResponse<UpdateModel>) response;
                        if (req != null && req.isSuccessed() && req.getResult() != null) {
                            try {
                                ApkUpdate apk = new ApkUpdate(mContext, mContext, req.getResult());
                                apk.UpdateSoft();
                            } catch (Exception E) {
                                E.printStackTrace();
                                PgyUpdateManager.setIsForced(req.getResult().getForced() == 1 ? true : false);
                                PgyUpdateManager.register(MainActivity.this);
                            }
                        }
                    }
                    break;
                    // Each model is converted and marked as on the shelf with addself 1 before
                    // FirstSaveBook writes the batch. An empty list writes nothing.
                    case REQUEST_GET_FIRST_BOOKS: {
                        if (response != null) {
                            ApiListResponse<BookShelfModel> req = (ApiListResponse<BookShelfModel>) response;
                            if (req.isSuccessed()) {
                                List<BookShelfModel> bcs = req.getResult();
                                List<BookShelfBean> Beans = new ArrayList<BookShelfBean>();
                                for (int i = 0; i < bcs.size(); i++) {
                                    BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(bcs.get(i).getBookInfoBean());
                                    b.setAddself(1);
                                    Beans.add(b);
                                }
                                FirstSaveBook(Beans);
                            }
                        }
                    }
                    break;
                    // Replaces the whole cached user with the server's copy and persists it
                    // through setUser. It then posts the UI refresh events plus GetTaskEndEvent. A
                    // failure shows the server message.
                    case REQUEST_GET_TASK_OVER: {
                        ApiObjResponse<UserModel> req = (ApiObjResponse<UserModel>) response;
                        if (req != null && req.isSuccessed()) {
                            mUser = req.getResult();
                            setUser(mUser);
                            EventBus.getDefault().post(new UpdateUiVipEvent());
                            EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                            EventBus.getDefault().post(new GetTaskEndEvent());
                        } else if (req != null) {
                            showToast(req.getMsg());
                        }
                    }
                    break;
                    case REQUEST_URL_CHANGE_COINS: {
                        ApiObjResponse<UserModel> req = (ApiObjResponse<UserModel>) response;
                        if (req != null && req.isSuccessed()) {
                            mUser = req.getResult();
                            setUser(mUser);
                            EventBus.getDefault().post(new UpdateUiVipEvent());
                            EventBus.getDefault().post(new UpdateUiCoinNumEvent());


                        } else if (req != null) {

                            showToast(req.getMsg());

                        }
                    }
                    break;
                    case REQUEST_SIGN_AWARDS_CODE: {
                        ApiListResponse<Integer> req = (ApiListResponse<Integer>) response;
                        if (req != null && req.isSuccessed()) {
                            LogUtil.e("测试自动签到：REQUEST_SIGN_AWARDS_CODE  返回成功");
                            // The award list is stored globally before the date check, so it is
                            // available even when the user has already signed today.
                            EarnGlobal.setSignAwardList(req.getResult());
                            // An empty qd_time becomes a run of digits that a dash-separated
                            // yyyy-MM-dd string cannot contain. The check below then fails, and a
                            // sign request is sent.
                            String lastDate;
                            if (!TextUtils.isEmpty(mUser.getQd_time())) {
                                lastDate = mUser.getQd_time();
                            } else {
                                lastDate = "11111111";
                            }
                            // If today's date, formatted as yyyy-MM-dd, contains the last sign
                            // time, the user has already signed today and only the dialog is
                            // shown.
                            if (SimpleDateFormatUtil.formatDate("yyyy-MM-dd").contains(lastDate)) {
                                LogUtil.e("测试自动签到：您今天已经签到过了。");
                                AutoSignDialog dialog = new AutoSignDialog(mContext);
                                dialog.show();
                            } else {
                                LogUtil.e("测试自动签到：没有签到，启动签到");
                                startSign();
                            }
                        }
                    }
                    break;
                    case REQUEST_GOTO_SIGN_CODE: {
                        ApiStringResponse req = (ApiStringResponse) response;
                        if (req != null && req.isSuccessed()) {
                            LogUtil.e("测试自动签到：REQUEST_GOTO_SIGN_CODE  返回成功===" + req.getResult());
                            showToast(req.getMsg());
                            req.getResult();
                            // A successful sign is followed by a user re-fetch, so mUser reflects
                            // the server state afterwards.
                            GetUserID();
                        } else if (req != null) {
                            LogUtil.e("测试自动签到：REQUEST_GOTO_SIGN_CODE  返回失败===" + req.getMsg());
                            showToast(req.getMsg());
                        }
                    }
                    break;
                    case REQUEST_GET_USER_ID_CODE: {
                        if (response != null) {
                            ApiObjResponse<UserModel> req = (ApiObjResponse<UserModel>) response;
                            if (req.isSuccessed()) {
                                LogUtil.e("测试自动签到：REQUEST_GET_USER_ID_CODE  返回成功===" + req.getMsg());
                                mUser = req.getResult();
                                setUser(mUser);
                                // A qd_num of exactly 7 triggers addSignVip; values such as 6 or 8
                                // do not.
                                if (mUser.getQd_num() == 7) {
                                    addSignVip();
                                }

                                // The dialog shows after every successful re-fetch, including the
                                // one with a qd_num of 7. It does not wait for the addSignVip
                                // reply.
                                AutoSignDialog dialog = new AutoSignDialog(mContext);
                                dialog.show();

                                EventBus.getDefault().post(new UpdateUiVipEvent());
                                EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                            } else {
                                LogUtil.e("测试自动签到：REQUEST_GET_USER_ID_CODE  返回失败===" + req.getMsg());
                            }
                        }
                    }
                    break;
                    case REQUEST_ADD_SIGN_VIP_CODE: {
                        if (response != null) {
                            ApiObjResponse<UserModel> obj = (ApiObjResponse<UserModel>) response;
                            if (obj.isSuccessed()) {
                                mUser = obj.getResult();
                                setUser(mUser);
                            }
                        }
                    }
                    break;
                }
            }

            // Only the two book-fetch codes report failure to addBookCallBack. Failures of every
            // other request just close the loading dialog.
            @Override
            public void onFailureCallback(int what, int state, Exception e) {
                closeLoadingDialog();
                switch (what) {
                    case URL_GET_BOOK_AND_OPENBOOK_INFO:
                    case URL_GET_BOOK_INFO: {
                        if (addBookCallBack != null) {
                            addBookCallBack.onAddBookFail(loadbookid);
                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * Copies the reading position and shelf status captured in the Temp fields onto the fresh bean
     * and stamps the current time. The server copy then replaces the stored row without resetting
     * where the user was. The caller must fill the Temp fields first; otherwise their defaults of
     * -1, -1 and 0 are written.
     */
    private void saveBookToShelf_Updatebook(final BookShelfBean bookShelfBean) {
        LogUtil.e("数据库中已经有这本书的数据");
        bookShelfBean.setDurChapter(TempDurChapter);
        bookShelfBean.setDurChapterPage(TempDurChapterPage);
        bookShelfBean.setAddself(TempAddShelfStatus);
        bookShelfBean.setFinalDate(System.currentTimeMillis());
        Observable.create(new ObservableOnSubscribe<BookShelfBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookShelfBean> e) throws Exception {
                // Chapters, then book info, then the shelf row are written with insert-or-replace
                // on the io thread. onNext and onError run on the main thread, so the dialog,
                // toast and startActivity calls happen there.
                DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(bookShelfBean.getBookInfoBean().getChapterlist());
                DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().insertOrReplace(bookShelfBean.getBookInfoBean());
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelfBean);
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
                        // Opens at the restored chapter, which GoReadBook keeps unless it exceeds
                        // the last chapter index.
                        GoReadBook(value, value.getDurChapter());
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        Toast.makeText(mContext, "打开书籍失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same as saveBookToShelf_Updatebook, except the book opens at the given zero-based chapter
     * instead of the restored one.
     */
    private void saveBookToShelf_Updatebook_openchapter(final BookShelfBean bookShelfBean, final int chapterindex) {
        bookShelfBean.setDurChapter(TempDurChapter);
        bookShelfBean.setDurChapterPage(TempDurChapterPage);
        bookShelfBean.setAddself(TempAddShelfStatus);
        bookShelfBean.setFinalDate(System.currentTimeMillis());
        Observable.create(new ObservableOnSubscribe<BookShelfBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookShelfBean> e) throws Exception {
                DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(bookShelfBean.getBookInfoBean().getChapterlist());
                DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().insertOrReplace(bookShelfBean.getBookInfoBean());
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelfBean);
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
                        GoReadBook(value, chapterindex);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        Toast.makeText(mContext, "打开书籍失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initValue() {
        ShareSourceManager.getInstance().init(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on tab 1, 2 or 3 is handed to that tab through an event; only other tabs go to the
        // double-press exit. Returning true for back means the default handling never finishes the
        // activity from here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mIndicatorViewPager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new BookCityBackEvent());
                } else if (mIndicatorViewPager.getCurrentItem() == 2) {
                    EventBus.getDefault().post(new BookRankBackEvent());
                } else if (mIndicatorViewPager.getCurrentItem() == 3) {
                    EventBus.getDefault().post(new BookClassEvent());
                } else {
                    OnClickBack();
                }

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ******************************************************************
     * 双击退出
     * 按钮点击事件
     */
    private void OnClickBack() {
        // Exits when two back presses arrive less than 800 ms apart. Presses at 1000 and 1500 give
        // 500, which exits; presses at 1000 and 2000 give 1000 and only show the toast. The press
        // time is saved before the check, so every press starts a new window.
        long currentTime = System.currentTimeMillis();
        long timeD = Math.abs(currentTime - mLastClickTime);
        mLastClickTime = currentTime;
        if (timeD < 800) {
            MobclickAgent.onKillProcess(this);
            EventUtils.nowSendAdEvent();
            finish();
            return;
        }
        showToast("连续点击退出程序");
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Static, so the last press time survives a new instance of this activity within the same
     * process.
     */
    private static long mLastClickTime;

    @Override
    protected void onResume() {
        // Posts AddBookEvent with null on every resume and re-reads the current user. The badge
        // update sits in a try, so a missing mTabAdapter or mUser only prints.
        super.onResume();
        EventBus.getDefault().post(new AddBookEvent(null));
        getCurrentUser();
        if (iv_st.getVisibility() == View.VISIBLE) {
            loadImage(getRedBagIcon(), iv_st);
        }


        try {
            // A stored NEW_MSG_NUM above 0 turns on the badge on the mine tab; 0 or the default
            // clears it.
            if ((int) SharedPreferencesUtils.getParam(mContext, "NEW_MSG_NUM", 0) > 0) {
                mTabAdapter.setMineTabNewmsg(true);
            } else {
                mTabAdapter.setMineTabNewmsg(false);
            }

            mUser.getViptype();

        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Reads all shelf rows synchronously on the calling thread and replaces the cache. A null
     * query result is treated as an empty shelf.
     */
    private void getBookShelfs() {
        List<BookShelfBean> b = DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().queryBuilder().list();
        if (b == null) {
            b = new ArrayList<>();
        }
        bookShelfs.clear();
        bookShelfs.addAll(b);
    }

    /**
     * Refreshes the cache first, then returns the first row with a matching id, or null when the
     * book is not stored.
     */
    private BookShelfBean findInBookShelf(String bookid) {
        getBookShelfs();
        for (BookShelfBean b : bookShelfs) {
            if (b.getBookid().equals(bookid)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Starts the reader with only a time-based key and the book id in the intent. The bean itself
     * is handed over through BitIntentDataManager under that key, so the key must be stored before
     * startActivity. Success is reported here to addBookCallBack for loadbookid, and the callback
     * is not cleared.
     */
    private void GoReadBook(BookShelfBean bookShelfBean, int changetochapter) {
        Intent intent = new Intent(mContext, ReadBookActivity.class);
        intent.putExtra("from", 1);
        String key = String.valueOf(System.currentTimeMillis());
        intent.putExtra("data_key", key);
        intent.putExtra("bookid", bookShelfBean.getBookid());
        // Clamps the requested chapter to the last index: with 10 chapters, a request of 12
        // becomes 9. An empty chapter list gives -1, so nothing is applied.
        if (changetochapter > bookShelfBean.getBookInfoBean().getChapterlist().size() - 1) {
            changetochapter = bookShelfBean.getBookInfoBean().getChapterlist().size() - 1;
        }
        // A negative chapter, such as the -1 used to continue, keeps the bean's stored durChapter.
        if (changetochapter >= 0) {
            bookShelfBean.setDurChapter(changetochapter);
        }
        if (addBookCallBack != null) {
            addBookCallBack.onAddBookSuccess(loadbookid);
        }
        BitIntentDataManager.getInstance().putData(key, bookShelfBean);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * The parameter shadows the bookShelfBeans field. All books are written in one pass on the io
     * thread, then a single AddBookEvent with null is posted. Errors are ignored, and an empty
     * list skips the whole job.
     */
    private void FirstSaveBook(List<BookShelfBean> bookShelfBeans) {
        if (bookShelfBeans.size() > 0) {
            Observable.create(new ObservableOnSubscribe<List<BookShelfBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<BookShelfBean>> e) throws Exception {
                    new Gson().toJson(bookShelfBeans);
                    for (int i = 0; i < bookShelfBeans.size(); i++) {
                        DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(bookShelfBeans.get(i).getBookInfoBean().getChapterlist());
                        DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().insertOrReplace(bookShelfBeans.get(i).getBookInfoBean());
                        DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelfBeans.get(i));

                    }
                    e.onNext(bookShelfBeans);
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<List<BookShelfBean>>() {
                        @Override
                        public void onNext(List<BookShelfBean> value) {
                            EventBus.getDefault().post(new AddBookEvent(null));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Stores a newly fetched book, reports success once, clears addBookCallBack, and then opens
     * the book when asked. Because the callback is cleared before GoReadBook, opening does not
     * report a second success. A write error reports failure for loadbookid.
     */
    private void saveBookToShelf(final BookShelfBean bookShelfBean, final boolean needopenbook, final int openchapterindex) {
        LogUtil.e("数据库中没有这本书的数据");
        Observable.create(new ObservableOnSubscribe<BookShelfBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookShelfBean> e) throws Exception {
                DbHelper.getInstance().getmDaoSession().getChapterListBeanDao().insertOrReplaceInTx(bookShelfBean.getBookInfoBean().getChapterlist());
                DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().insertOrReplace(bookShelfBean.getBookInfoBean());
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().insertOrReplace(bookShelfBean);
                e.onNext(bookShelfBean);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BookShelfBean>() {
                    @Override
                    public void onNext(BookShelfBean value) {
                        EventBus.getDefault().post(new AddBookEvent(value));
                        if (addBookCallBack != null) {
                            addBookCallBack.onAddBookSuccess(value.getBookid());
                            addBookCallBack = null;
                        }
                        if (needopenbook) {
                            GoReadBook(value, openchapterindex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addBookCallBack != null) {
                            addBookCallBack.onAddBookFail(loadbookid);
                        }
                    }
                });
    }

    /**
     * Switches the pager to page 1 whenever the shelf posts a request to add a book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddBook(BookShelfClickAddBookEvent bookShelfClickAddBookEvent) {
        if (tabmainViewPager != null) {
            tabmainViewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpBookShelfEvent(JumpBookShelfEvent jumpBookShelfEvent) {
        if (tabmainViewPager != null) {
            tabmainViewPager.setCurrentItem(0);
        }
    }

    /**
     * Parses the book JSON carried by the event, maps it to a shelf bean and opens it. A book not
     * yet stored is saved as new and opened at chapter -1. A stored one keeps its reading position
     * through the Temp fields. Malformed JSON or a missing result throws here, before the loading
     * dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JSAddBookEvent(JSAddBookEvent jsAddBookEvent) {
        showLoadingDialog(false);
        String bookjson = jsAddBookEvent.getBookjson();
        ApiObjResponse<BookShelfModel> req = JSON.parseObject(bookjson,
                new TypeReference<ApiObjResponse<BookShelfModel>>() {
                });
        BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
        b.setFinalDate(System.currentTimeMillis());
        boolean isInMyBookShelf = false;
        try {
            // Normalises addself to 0 or 1: any value other than 1, or a failure reading it,
            // becomes 0.
            if (b.getAddself() == 1) {
                isInMyBookShelf = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        b.setAddself(isInMyBookShelf ? 1 : 0);
        LogUtil.e("从JS书城中进入的书籍为===" + b.getBookInfoBean().getName());
        boolean isInList = false;
        getBookShelfs();
        for (BookShelfBean c : bookShelfs) {
            if (b.getBookid().equals(c.getBookid())) {
                isInList = true;
                // The stored row's chapter, page and shelf status are captured before the row is
                // overwritten, so saveBookToShelf_Updatebook can restore them.
                TempDurChapter = c.getDurChapter();
                TempDurChapterPage = c.getDurChapterPage();
                TempAddShelfStatus = c.getAddself();
                break;
            }
        }
        if (isInList == false) {
            saveBookToShelf(b, true, -1);
        } else {
            saveBookToShelf_Updatebook(b);
        }
        // Runs right after the save is started, so the dialog closes before the asynchronous write
        // finishes; the save callbacks close it again.
        closeLoadingDialog();
    }

    /**
     * Adds a book to the shelf without opening it. A stored row already on the shelf goes through
     * the update path with its position kept. A stored row off the shelf, or no row at all, is
     * saved as new and posts AddBookShelfEvent, which sends the add-to-shelf request. The success
     * toast shows whichever path runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JSAddBookNoOpenEvent(JSAddBookNoOpenEvent jsAddBookNoOpenEvent) {
        showLoadingDialog(false);
        String bookjson = jsAddBookNoOpenEvent.getBookjson();
        LogUtil.e("***********只添加书架*************");
        LogUtil.e(bookjson);
        LogUtil.e("**********************************");
        ApiObjResponse<BookShelfModel> req = JSON.parseObject(bookjson,
                new TypeReference<ApiObjResponse<BookShelfModel>>() {
                });
        BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
        b.setFinalDate(System.currentTimeMillis());
        b.setAddself(1);
        LogUtil.e("从JS书城中进入的书籍为===" + b.getBookInfoBean().getName());
        boolean isInList = false;
        getBookShelfs();
        for (BookShelfBean c : bookShelfs) {
            if (b.getBookid().equals(c.getBookid())) {
                if (c.getAddself() == 1) {
                    isInList = true;
                    TempDurChapter = c.getDurChapter();
                    TempDurChapterPage = c.getDurChapterPage();
                    TempAddShelfStatus = c.getAddself();
                } else {
                    // An off-shelf row is treated as new, but its chapter and page are carried
                    // onto the bean so reading resumes at the same place.
                    b.setDurChapter(c.getDurChapter());
                    b.setDurChapterPage(c.getDurChapterPage());
                }
                break;
            }
        }
        if (isInList == false) {
            saveBookToShelf(b, false, -1);
            EventBus.getDefault().post(new AddBookShelfEvent(b.getBookid()));
        } else {
            saveBookToShelf_Updatebook(b);
        }
        closeLoadingDialog();
        showToast("加入书架成功");
    }

    /**
     * The event's chapter index is 1-based. Subtracting 1 gives the zero-based index that
     * GoReadBook uses, so chapter 3 opens index 2. A value of 0 becomes -1, which keeps the stored
     * chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JSAddBookToOpenChapter(JSAddBookToOpenChapter jsAddBookToOpenChapter) {
        showLoadingDialog(false);
        String bookjson = jsAddBookToOpenChapter.getBookjson();
        ApiObjResponse<BookShelfModel> req = JSON.parseObject(bookjson,
                new TypeReference<ApiObjResponse<BookShelfModel>>() {
                });
        BookShelfBean b = MyBookBeanToDataBookBean.ToBookShelfBeanUtil(req.getResult().getBookInfoBean());
        int openchapterindex = jsAddBookToOpenChapter.getChapterindex();
        LogUtil.e("从JS书城中进入的书籍为===" + b.getBookInfoBean().getName());
        boolean isInList = false;
        getBookShelfs();
        for (BookShelfBean c : bookShelfs) {
            if (b.getBookid().equals(c.getBookid())) {
                isInList = true;
                TempDurChapter = c.getDurChapter();
                TempDurChapterPage = c.getDurChapterPage();
                TempAddShelfStatus = c.getAddself();
                break;
            }
        }
        if (isInList == false) {
            saveBookToShelf(b, true, openchapterindex - 1);
        } else {
            // The Temp fields are still applied, but GoReadBook then sets durChapter to the
            // requested index, so only the page and shelf status are kept.
            saveBookToShelf_Updatebook_openchapter(b, openchapterindex - 1);
        }
        closeLoadingDialog();
    }

    /**
     * A count above 0 gives the delete row the red style with the count appended to the label; 0
     * or less gives the grey style. The count is also kept in select_book_num, which the delete
     * tap reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeDeleteNum(ChangeDeleteNumEvent changeDeleteNumEvent) {
        if (changeDeleteNumEvent.getDelete_num() > 0) {
            btn_delete.setSelected(false);
            tv_delete.setTextColor(0xFFFD2D4F);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.delete2), null, null, null);
            tv_delete.setText("删除(" + changeDeleteNumEvent.getDelete_num() + ")");
        } else {
            btn_delete.setSelected(true);
            tv_delete.setText("删除");
            tv_delete.setTextColor(0xFFAAAAAA);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.delete1), null, null, null);
        }
        select_book_num = changeDeleteNumEvent.getDelete_num();
        // With nothing selected the edit bar gets a black background at 0x33 alpha instead of the
        // tab background.
        if (select_book_num > 0) {
            rl_edit.setBackgroundResource(R.drawable.tab_bg);
        } else {
            rl_edit.setBackgroundColor(0x33000000);
        }

    }

    /**
     * Request state shared between an outgoing book request and its asynchronous reply. Each new
     * WantLoadNewBook or WantOpenBook overwrites it.
     */
    private String loadbookid = "";
    private boolean isLogin = false;
    /**
     * Reading position and shelf status captured from a stored row before the row is replaced. -1,
     * -1 and 0 are what remain when nothing was captured.
     */
    int TempDurChapter = -1;
    int TempDurChapterPage = -1;
    int TempAddShelfStatus = 0;
    private int chapterindex = 0;


    /**
     * Adds a book without opening it. A null or none id switches to page 1 instead of fetching,
     * but the callback is still stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WantLoadNewBook(WantLoadNewBook wantLoadNewBook) {
        loadbookid = wantLoadNewBook.getBookid();
        addBookCallBack = wantLoadNewBook.getAddBookCallBack();
        if (wantLoadNewBook.getBookid() != null && !wantLoadNewBook.getBookid().equals("none")) {
            load_book(loadbookid);
        } else {
            tabmainViewPager.setCurrentItem(1);
        }
    }

    private AddBookCallBack addBookCallBack;

    /**
     * Opens a book by id with the event's 1-based chapter, where -1 means continue from the stored
     * position. A stored book opens straight away. Otherwise it is fetched first, and the
     * zero-based chapterindex field is used when the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WantOpenBook(WantOpenBook wantOpenBook) {
        LogUtil.e("eee", "接收到事件，尝试打开一本书");
        loadbookid = wantOpenBook.getBookid();
        addBookCallBack = wantOpenBook.getAddBookCallBack();
        chapterindex = wantOpenBook.getChapterindex() - 1;
        BookShelfBean book = findInBookShelf(wantOpenBook.getBookid());
        if (book != null) {
            // -1 is passed through unchanged to keep the stored chapter. Any other value is
            // shifted to zero-based, so 0 becomes -1 and also keeps it.
            if (wantOpenBook.getChapterindex() == -1) {
                GoReadBook(book, -1);
            } else {
                GoReadBook(book, wantOpenBook.getChapterindex() - 1);
            }
        } else {
            load_book_and_openbook(wantOpenBook.getBookid());
        }
    }

    @Bind(R.id.rl_edit)
    RelativeLayout rl_edit;
    @Bind(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Number of books currently selected on the shelf, as last reported by ChangeDeleteNumEvent.
     * The delete tap and the edit bar background read it.
     */
    private int select_book_num = 0;

    /**
     * Type 1 shrinks the tab bar from 50 dp to 0 over 300 ms, and when that ends it grows the edit
     * bar from 0 to 50 dp. Type 0 runs the same pair in reverse. Any other type only unchecks the
     * select-all box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongClickEditMode(final BookShelfEditModeEvent bookShelfEditModeEvent) {
        final int tab_height = SizeUtils.dp2px(50);
        final int edit_height = SizeUtils.dp2px(50);
        // Unchecking first means each change of mode starts with select-all off. If the box was
        // checked, this posts AllChoiceBookEvent with false.
        cb_allchoice.setChecked(false);
        if (bookShelfEditModeEvent.getType() == 1) {
            //进入编辑模式
            if (select_book_num > 0) {
                rl_edit.setBackgroundResource(R.drawable.tab_bg);
            } else {
                rl_edit.setBackgroundColor(0x33000000);
            }
            final Animation toEditButtom = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    ViewGroup.LayoutParams lp = ll_edit.getLayoutParams();
                    // Height follows the interpolated time linearly: with 50 dp equal to 150 px, a
                    // time of 0.4 gives 60 px.
                    lp.height = (int) (edit_height * interpolatedTime);
                    ll_edit.setLayoutParams(lp);
                }
            };
            // The edit-bar animation is created first, so the tab-bar listener can start it once
            // the tab bar has finished collapsing.
            toEditButtom.setDuration(300);

            Animation toTabButtom = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    ViewGroup.LayoutParams lp = ll_tab.getLayoutParams();
                    lp.height = (int) (tab_height - tab_height * interpolatedTime);
                    ll_tab.setLayoutParams(lp);
                }
            };
            toTabButtom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.e("动画A执行完毕！！！");
                    btn_delete.setSelected(false);
                    ll_edit.startAnimation(toEditButtom);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            toTabButtom.setDuration(300);
            ll_tab.startAnimation(toTabButtom);
        } else {
            if (bookShelfEditModeEvent.getType() == 0) {
                //退出编辑模式
                select_book_num = 1;
                // The names are reused with swapped roles: this animation grows ll_tab back, and
                // the one below shrinks ll_edit first.
                final Animation toEditButtom = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        super.applyTransformation(interpolatedTime, t);
                        ViewGroup.LayoutParams lp = ll_tab.getLayoutParams();
                        lp.height = (int) (tab_height * interpolatedTime);
                        ll_tab.setLayoutParams(lp);
                    }
                };
                toEditButtom.setDuration(300);

                Animation toTabButtom = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        super.applyTransformation(interpolatedTime, t);
                        ViewGroup.LayoutParams lp = ll_edit.getLayoutParams();
                        lp.height = (int) (edit_height - edit_height * interpolatedTime);
                        ll_edit.setLayoutParams(lp);
                    }
                };
                toTabButtom.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LogUtil.e("动画A执行完毕！！！");
                        ll_tab.startAnimation(toEditButtom);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                toTabButtom.setDuration(300);
                ll_edit.startAnimation(toTabButtom);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindPhoneSuccessEvent(BindPhoneSuccessEvent bindPhoneSuccessEvent) {
        LogUtil.e("手机号绑定成功");
    }

    /**
     * Credits a fixed 50 coins with loop 1 through Change_coins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddShuQuan(AddSQEvent addSQEvent) {

        Change_coins(50, 1);
    }

    /**
     * Re-reads NEW_MSG_NUM from preferences rather than from the event, using the same rule as
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMSG(NewMsgEvent mNewMsgEvent) {

        LogUtil.e("NEW MSG!!!");
        if ((int) SharedPreferencesUtils.getParam(mContext, "NEW_MSG_NUM", 0) > 0) {
            mTabAdapter.setMineTabNewmsg(true);
        } else {
            mTabAdapter.setMineTabNewmsg(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCoin(UpdateUiCoinNumEvent event) {
        LogUtil.e("TabMineFragment 接收到 UpdateUiCoinNumEvent事件！");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateVIP(UpdateUiVipEvent event) {
        LogUtil.e("TabMineFragment 接收到 UpdateUiVipEvent！");

    }

    /**
     * Updates only the name on the cached user and persists it, using the event's nickname as
     * given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNickname(UserNicknameChangedEvent mUserNicknameChangedEvent) {
        if (mUserNicknameChangedEvent != null) {
            mUser.setName(mUserNicknameChangedEvent.getNickname());
            setUser(mUser);
        }

    }

    /**
     * Clears IS_FIRST_OPEN_LUCK so later launches take the sign path instead of TianBaoDialog. It
     * closes that dialog if shown, then replaces the cached user with the one in the event JSON
     * before refreshing coins and VIP status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JSGoUpadateUserEvent(JSGoUpadateUserEvent e) {
        SharedPreferencesUtils.setParam(mContext, "IS_FIRST_OPEN_LUCK", false);
        LogUtil.e("JSGoUpadateUserEventJSGoUpadateUserEventJSGoUpadateUserEvent");
        LogUtil.e("josn======" + e.getJson());
        if (tianBaoDialog != null) {
            tianBaoDialog.dismiss();
        }
        ApiObjResponse<UserModel> obj = JSON.parseObject(e.getJson(),
                new TypeReference<ApiObjResponse<UserModel>>() {
                });
        UserModel user = obj.getResult();
        LogUtil.e("我的 USERID========" + user.getUser_id());
        mUser = user;
        setUser(mUser);
        EventBus.getDefault().post(new UpdateUiCoinNumEvent());
        EventBus.getDefault().post(new UpdateUiVipEvent());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddBookShelfEvent(AddBookShelfEvent e) {
        LogUtil.e("添加书架，BookID==" + e.getBookid());
        AddBookShelf(e.getBookid());
    }

    /**
     * Forwards the task id to GetTaskOver, whose reply is handled under REQUEST_GET_TASK_OVER.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetTaskOverEvent(GetTaskOverEvent e) {
        LogUtil.e("领取奖励，TaskID==" + e.getTaskid());
        GetTaskOver(e.getTaskid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowVideoAd(ShowVideoADEvnet e) {
        LogUtil.e("激励视频广告弹出");

    }

    private void GetTaskOver(String task_id) {
        HashMap<String, String> params = getBaseParams();
        params.put("task_id", task_id);
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_DONE_TASK, params, REQUEST_GET_TASK_OVER);
    }

    /**
     * Uses request code 9999999, which neither callback switch handles, so the parse returns null
     * and the reply is not acted on.
     */
    private void AddBookShelf(final String bookid) {
        HashMap<String, String> params = getBaseParams();
        params.put("book_id", bookid);
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_ADD_BOOKSHELF_TASK, params, 9999999);
    }


    /**
     * Sign chain codes, kept apart from the other request codes: awards list, sign request, user
     * re-fetch, and the reward for a qd_num of 7.
     */
    private static final int REQUEST_SIGN_AWARDS_CODE = 98981001;
    private static final int REQUEST_GOTO_SIGN_CODE = 98981002;
    private static final int REQUEST_GET_USER_ID_CODE = 98981003;
    private static final int REQUEST_ADD_SIGN_VIP_CODE = 98981004;

    /**
     * First step of the sign chain; the username is added only when a user is cached. The reply
     * decides between showing the dialog and calling startSign.
     */
    private void readSignAwards() {
        LogUtil.e("测试自动签到：readSignAwards");
        HashMap<String, String> params = getBaseParams();
        if (mUser != null) {
            params.put("username", mUser.getUsername());
        }
        startEarnHttp("POST", "http://xs.reader.example/xs/api/qiandao/jiangli", params, REQUEST_SIGN_AWARDS_CODE);
    }

    /**
     * Shows the loading dialog, which onSuccessCallback closes when the reply arrives.
     */
    private void startSign() {
        LogUtil.e("测试自动签到：startSign");
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        if (mUser != null) {
            params.put("username", mUser.getUsername());
        }
        startEarnHttp("POST", "http://xs.reader.example/xs/api/qiandao/req", params, REQUEST_GOTO_SIGN_CODE);
    }

    /**
     * Re-fetches the user with only the base parameters. The reply replaces mUser and may trigger
     * addSignVip.
     */
    private void GetUserID() {
        LogUtil.e("测试自动签到：GetUserID");
        HashMap<String, String> params = getBaseParams();
        startHttp("POST", InterfaceAddress.GET_OPENID, params, REQUEST_GET_USER_ID_CODE);
    }

    /**
     * Sends a fixed number of 3 as the reward amount. mUser must be set, since its id is read
     * without a check.
     */
    private void addSignVip() {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("info", "连续签到奖励");
        params.put("number", "3");
        startHttp("POST", InterfaceAddress.URL_ADD_SIGN_VIP, params, REQUEST_ADD_SIGN_VIP_CODE);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateHead(UserUpdateHeadEvent mUserUpdateHeadEvent) {

    }

}
