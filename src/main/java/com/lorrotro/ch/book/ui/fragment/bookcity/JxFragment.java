/*
 * Builds a book-store home page: it requests a list of content blocks for one channel, then turns
 * each block into a view stacked in a vertical container. getInstance maps a caller sign to a
 * page_sign kept in the arguments; onCreate reads it back, and initView inflates and binds the
 * layout, picks the icon set and posts the request. The network callback parses the JSON, keeps
 * the block list in bookCityModels and calls init_styleview, which switches on each block's model
 * style to build a banner, a horizontal or grid list, a single-book card or an ad slot.
 * initListener wires the four fixed entry tiles to their activities, passing page_sign where the
 * target needs the channel.
 */
package com.lorrotro.ch.book.ui.fragment.bookcity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.SizeUtils;
import com.quataro.go.ad.AdInfo;
import com.quataro.go.adtype.nativead.ExpNativeView;
import com.quataro.go.callback.ExpNativeAdResult;
import com.quataro.go.manager.FuseSdk;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseLazyHasScrollToTopFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.BannerHolder;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.model.book.BookCityModel;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.ClassActivity;
import com.lorrotro.ch.book.ui.activity.ListPageActivity;
import com.lorrotro.ch.book.ui.activity.RankActivity;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style1_list_Adapter;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style2_list_Adapter;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style3_list_Adapter;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style4_list_Adapter;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style7_list_Adapter;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style9_list_Adapter;
import com.lorrotro.ch.book.ui.view.BannerView;
import com.lorrotro.ch.book.ui.view.MyGridLayoutManager;
import com.lorrotro.ch.book.ui.view.MyLinearLayoutManager;
import com.lorrotro.ch.book.ui.view.MyRecylerView;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.NewSpaceItemDecoration;
import com.lorrotro.ch.book.utils.SpaceItemDecoration;
import com.lorrotro.ch.book.zreader.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @类说明：精选
 */
public class JxFragment extends BaseLazyHasScrollToTopFragment {

    /**
     * These fields are filled by resource id when initView calls ButterKnife.bind and stay null
     * before that call.
     */
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.sv_all)
    ScrollView svAll;
    @Bind(R.id.head_banner)
    ConvenientBanner head_banner;
    @Bind(R.id.ll_bd)
    LinearLayout llBd;
    @Bind(R.id.ll_fl)
    LinearLayout llFl;
    @Bind(R.id.ll_wb)
    LinearLayout llWb;
    @Bind(R.id.ll_mf)
    LinearLayout llMf;
    @Bind(R.id.iv_bangdan)
    ImageView ivBangdan;
    @Bind(R.id.iv_fenlei)
    ImageView ivFenlei;
    @Bind(R.id.iv_wanben)
    ImageView ivWanben;
    @Bind(R.id.iv_mianfei)
    ImageView ivMianfei;
    /**
     * Set only by a successful response. Index 0 decides the fixed header banner, and the later
     * entries are rendered in order.
     */
    List<BookCityModel> bookCityModels;//书城内容列表
    CategoryModel mCategoryModel;//男生女生栏目
    /**
     * The default 1 is replaced in onCreate by the value getInstance stored, which is 2 or 3. It
     * is sent as the page_channel request parameter and handed on to the rank and category
     * screens.
     */
    private int page_sign = 1;//标识
    /**
     * Request id that ties the HTTP call in GetBookCityData to its branch in the parse, success
     * and failure callbacks; those callbacks ignore any other id.
     */
    private static final int GET_URL_BOOKCITY = 100001;//书城内容列表

    /**
     * Maps sign 1 to page_sign 2 and sign 2 to 3; any other sign keeps the initial 2, so sign 0
     * also yields 2. The category model and page_sign go in the argument bundle, so they survive
     * the system recreating the fragment.
     */
    public static JxFragment getInstance(CategoryModel categoryModel, int sign) {
        JxFragment fragment = new JxFragment();
        int page_sign = 2;
        if (sign == 1) {
            page_sign = 2;
        } else if (sign == 2) {
            page_sign = 3;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", categoryModel);
        bundle.putInt("page_sign", page_sign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so the fragment must be created
        // through getInstance.
        page_sign = bundle.getInt("page_sign");
        mCategoryModel = (CategoryModel) bundle.getSerializable("data");
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bookcity, null);
        // Binding has to come before the icon changes below, because the ImageView fields are null
        // until ButterKnife.bind fills them.
        ButterKnife.bind(this, mRootView);
        // page_sign 3, which comes from sign 2, swaps all four entry icons to the alternate
        // drawables; page_sign 2 keeps the icons from the layout.
        if (page_sign == 3) {
            ivBangdan.setImageResource(R.drawable.ic_book_gril_rankinglist);
            ivFenlei.setImageResource(R.drawable.ic_book_gril_classify);
            ivWanben.setImageResource(R.drawable.ic_book_gril_finishedbooks);
            ivMianfei.setImageResource(R.drawable.ic_book_gril_freebooks);
        }

        // The content blocks arrive asynchronously, and their views are built later in the success
        // callback, not here.
        GetBookCityData(page_sign);
    }

    @Override
    public void initListener() {
        // The two list tiles open the same list activity and differ only in their title and
        // list_sign extras, "all" or "free".
        llWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ListPageActivity.class);
                intent.putExtra("title", "完本推荐");
                intent.putExtra("list_sign", "all");
                launchActivity(intent);
            }
        });
        llMf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ListPageActivity.class);
                intent.putExtra("title", "免费专区");
                intent.putExtra("list_sign", "free");
                launchActivity(intent);
            }
        });
        // The rank and category tiles pass page_sign instead, so the next screen opens for the
        // same channel as this page.
        llBd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RankActivity.class);
                intent.putExtra("page_sign", page_sign);
                launchActivity(intent);
            }
        });
        llFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ClassActivity.class);
                intent.putExtra("page_sign", page_sign);
                launchActivity(intent);
            }
        });
    }

    /**
     * Builds the page from bookCityModels, which must not be empty because index 0 is read first.
     * The first block only controls the fixed header banner: style 0 fills and shows it, while any
     * other style hides it and that block is not rendered at all. Blocks from index 1 on are
     * appended to llMain in list order, each followed by a separator inflated from view_layout.
     * Styles outside 0 to 9 are skipped.
     */
    private void init_styleview() {
        BookCityModel bookCityModel0 = bookCityModels.get(0);
        if (bookCityModel0.getModel_style() == 0) {
            head_banner.setVisibility(View.VISIBLE);
            List<ListPageModel> listPageModels = bookCityModel0.getList();
            List<BannerView> views = new ArrayList<>();
            for (int j = 0; j < listPageModels.size(); j++) {
                LogUtil.e("XXXXXXXXXXXXXXXXXXXXX");
                BannerView bannerView = new BannerView(mContext, listPageModels.get(j));
                views.add(bannerView);
            }
            // Each list entry becomes one BannerView page, and the creator builds a BannerHolder
            // for each page. The indicator uses the two mipmaps for normal and selected dots,
            // centered horizontally.
            head_banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, views).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的方向
            // The banner turns pages automatically every 5000 ms. Looping is turned on only with
            // more than two pages, so 3 entries wrap around and 2 entries do not.
            head_banner.startTurning(5000);
            if (views.size() > 2) {
                head_banner.setCanLoop(true);
            } else {
                head_banner.setCanLoop(false);
            }
        } else {
            head_banner.setVisibility(View.GONE);
        }

        for (int i = 1; i < bookCityModels.size(); i++) {
            switch (bookCityModels.get(i).getModel_style()) {
                // A style 0 block after the first one inflates its own banner layout and sets it
                // up exactly like the header banner, so one page can show several banners.
                case 0:
                    View layout0 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_0, null);
                    ConvenientBanner head_banner_0 = layout0.findViewById(R.id.head_banner);
                    List<ListPageModel> listPageModels_0 = bookCityModels.get(i).getList();
                    List<BannerView> views0 = new ArrayList<>();
                    for (int j = 0; j < listPageModels_0.size(); j++) {
                        LogUtil.e("XXXXXXXXXXXXXXXXXXXXX");
                        BannerView bannerView = new BannerView(mContext, listPageModels_0.get(j));
                        views0.add(bannerView);
                    }
                    head_banner_0.setPages(new CBViewHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, views0).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的方向
                    head_banner_0.startTurning(5000);
                    if (views0.size() > 2) {
                        head_banner_0.setCanLoop(true);
                    } else {
                        head_banner_0.setCanLoop(false);
                    }
                    // The block view goes in first and its separator right after it, which keeps
                    // blocks and separators alternating down llMain.
                    llMain.addView(layout0);
                    View view0 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view0);
                    break;
                // Style 1 is a horizontal list of every book in the block, spaced with a
                // SpaceItemDecoration of 16 dp.
                case 1:
                    View layout1 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_1, null);
                    TextView tv_title_1 = layout1.findViewById(R.id.tv_title);
                    MyRecylerView rl_booklist_1 = layout1.findViewById(R.id.rl_booklist);
                    tv_title_1.setText(bookCityModels.get(i).getPage_block());
                    List<ListPageModel> list1 = bookCityModels.get(i).getList();

                    rl_booklist_1.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(16), 0, 0));
                    Bookcity_style1_list_Adapter mBookcity_style1_list_adapter = new Bookcity_style1_list_Adapter(mContext, R.layout.adapter_bookcity_style_1_list, list1);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rl_booklist_1.setLayoutManager(linearLayoutManager);
                    rl_booklist_1.setAdapter(mBookcity_style1_list_adapter);
                    llMain.addView(layout1);
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view1);
                    break;
                case 2:
                    View layout2 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_2, null);
                    TextView tv_title_2 = layout2.findViewById(R.id.tv_title);
                    RecyclerView rl_booklist_2 = layout2.findViewById(R.id.rl_booklist);
                    tv_title_2.setText(bookCityModels.get(i).getPage_block());
                    List<ListPageModel> list = bookCityModels.get(i).getList();
                    List<ListPageModel> list_2 = new ArrayList<>();
                    // Keeps at most the first four books, so the four-column grid below shows one
                    // row; a list of 6 yields 4 and a list of 3 yields all 3.
                    if (list.size() > 4) {
                        for (int k = 0; k < 4; k++) {
                            list_2.add(list.get(k));
                        }
                    } else {
                        list_2.addAll(list);
                    }
                    rl_booklist_2.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
                    Bookcity_style2_list_Adapter mBookcity_style2_list_adapter = new Bookcity_style2_list_Adapter(mContext, R.layout.adapter_bookcity_style_2_list, list_2);
                    rl_booklist_2.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rl_booklist_2.setAdapter(mBookcity_style2_list_adapter);
                    llMain.addView(layout2);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view);
                    break;
                // Style 3 is a horizontal list of the whole block. The list is made non-focusable
                // so it does not take focus from the enclosing scroll view.
                case 3:
                    View layout3 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_3, null);
                    MyRecylerView rl_booklist_3 = layout3.findViewById(R.id.rl_booklist);
                    TextView tv_title_3 = layout3.findViewById(R.id.tv_title);
                    tv_title_3.setText(bookCityModels.get(i).getPage_block());
                    Bookcity_style3_list_Adapter mBookcity_style3_list_adapter = new Bookcity_style3_list_Adapter(mContext, R.layout.adapter_bookcity_style_3_list, bookCityModels.get(i).getList());
                    rl_booklist_3.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
                    LinearLayoutManager linearLayoutManager_3 = new LinearLayoutManager(mContext);
                    linearLayoutManager_3.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rl_booklist_3.setLayoutManager(linearLayoutManager_3);
                    rl_booklist_3.setAdapter(mBookcity_style3_list_adapter);
                    rl_booklist_3.setFocusable(false);
                    llMain.addView(layout3);
                    View view3 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view3);
                    break;
                // Style 4 is a vertical list with its own scrolling turned off through
                // MyLinearLayoutManager, so the outer ScrollView does all the scrolling while the
                // list holds every book in the block.
                case 4:
                    View layout4 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_4, null);
                    RecyclerView rl_booklist_4 = layout4.findViewById(R.id.rl_booklist);
                    TextView tv_title_4 = layout4.findViewById(R.id.tv_title);
                    tv_title_4.setText(bookCityModels.get(i).getPage_block());
                    Bookcity_style4_list_Adapter mBookcity_style4_list_adapter = new Bookcity_style4_list_Adapter(mContext, R.layout.adapter_bookcity_style_4_list, bookCityModels.get(i).getList());
                    MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(mContext);
                    myLinearLayoutManager.setScrollEnabled(false);
                    rl_booklist_4.setLayoutManager(myLinearLayoutManager);
                    rl_booklist_4.setAdapter(mBookcity_style4_list_adapter);
                    rl_booklist_4.setFocusable(false);
                    llMain.addView(layout4);
                    View view4 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view4);
                    break;
                // Style 5 shows only the block's first book, so the block must hold at least one
                // entry. Tapping the cover logs a click event and opens that book's detail page.
                case 5:
                    View layout5 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_5, null);
                    ImageView iv_bookfm_5 = layout5.findViewById(R.id.iv_bookfm);
                    TextView tv_title_5 = layout5.findViewById(R.id.tv_title);
                    TextView tv_jj_5 = layout5.findViewById(R.id.tv_jj);
                    loadRoundImage(bookCityModels.get(i).getList().get(0).getCoverUrl(), iv_bookfm_5, DensityUtil.dp2px(mContext, 2));
                    tv_title_5.setText(bookCityModels.get(i).getList().get(0).getName());
                    tv_jj_5.setText(bookCityModels.get(i).getList().get(0).getIntroduce());
                    final String title5 = bookCityModels.get(i).getList().get(0).getName();
                    final String url5 = bookCityModels.get(i).getList().get(0).getDetails_url();
                    final String bookid5 = bookCityModels.get(i).getList().get(0).getBookid();
                    // A final copy of the loop index lets the click listener capture it. The
                    // listener looks the block up again by this index when tapped, while title,
                    // url and bookid are fixed now.
                    final int j = i;
                    iv_bookfm_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The event label joins the book's page, page_channel and page_block
                            // with "###", so values A, B and C give "A###B###C".
                            EventUtils.sendAdEvent(new AdEvent(bookCityModels.get(j).getList().get(0).getPage() + "###" + bookCityModels.get(j).getList().get(0).getPage_channel() + "###" + bookCityModels.get(j).getList().get(0).getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                            Intent intent = new Intent(mContext, BookDetailsActivity.class);
                            intent.putExtra("title", title5);
                            intent.putExtra("url", url5);
                            intent.putExtra("bookid", bookid5);
                            launchActivity(intent);
                        }
                    });
                    llMain.addView(layout5);
                    View view5 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view5);
                    break;
                // Style 6 is an ad slot. Its container is added to llMain right away, so it keeps
                // its place between the blocks. The ad view is put into it only later, when the
                // SDK reports a loaded ad, and the slot stays empty on failure or when no ad comes
                // back.
                case 6:
                    LogUtil.e("+++++++++++++++书城模块间的广告+++++++++++++++");

                    try {
                        RelativeLayout relativeLayout_6 = new RelativeLayout(mContext);
                        relativeLayout_6.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        LogUtil.e("ddd", "融合SDK 书城获取模板广告启动");
                        // Asks for one ad under the position id set here; only the first returned
                        // view is ever attached.
                        AdInfo info = new AdInfo();
                        info.setAdNum(1);
                        info.setPosId("1000");
                        FuseSdk.getInstance().nativeExp(mContext, info, new ExpNativeAdResult() {
                            @Override
                            public void onLoaded(final List<ExpNativeView> evList) {
                                // A null or empty list counts as no ad: nothing is attached and no
                                // impression event is sent. Otherwise an impression is reported
                                // before the view is attached.
                                if (evList == null || evList.size() <= 0) {
                                    LogUtil.e("ddd", "native noad");
                                    return;
                                } else {
                                    LogUtil.e("ddd", "融合SDK 书城模板广告AdViewListener---onSuccess---JxFragment");
                                    EventUtils.sendAdEvent(new AdEvent(AdEvent.AD_TYPE_BOOKCITY_MODEL, AdEvent.AD_ACTION_TYPE_IMP));
                                }

                                // The view is attached only while the hosting activity is not
                                // finishing. removeAllViews runs first, so the container holds
                                // just this one ad view.
                                if (!mContext.isFinishing()) {
                                    relativeLayout_6.removeAllViews();
                                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Logs the ad's width and height 2000 ms later, after layout
                                    // has had time to run, because a view reports zero size before
                                    // it is laid out.
                                    relativeLayout_6.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtil.e("广告宽为：" + evList.get(0).getWidth());
                                            LogUtil.e("广告高为：" + evList.get(0).getHeight());
                                        }
                                    }, 2000);
                                    evList.get(0).setLayoutParams(adParams);
                                    relativeLayout_6.addView(evList.get(0));
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                LogUtil.e("ddd", "融合SDK 书城模板广告AdViewListener---onFail---JxFragment");
                            }

                            @Override
                            public void onShow() {
                                LogUtil.e("ddd", "native onShow");
                            }

                            @Override
                            public void onClose(ExpNativeView adView) {
                                LogUtil.e("ddd", "native onClose");
                            }
                        });
                        llMain.addView(relativeLayout_6);
                        View view6 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                        llMain.addView(view6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Style 7 shows the block's first book in a detail card and the remaining books in
                // a three-column grid.
                case 7:
                    View layout7 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_7, null);
                    ImageView iv_bookfm_7 = layout7.findViewById(R.id.iv_bookfm);
                    TextView tv_title_7 = layout7.findViewById(R.id.tv_title);
                    TextView tv_bookname_7 = layout7.findViewById(R.id.tv_bookname);
                    TextView tv_jj_7 = layout7.findViewById(R.id.tv_jj);
                    TextView tv_zz_7 = layout7.findViewById(R.id.tv_zz);
                    TextView tv_class_7 = layout7.findViewById(R.id.tv_class);
                    TextView tv_wordnum_7 = layout7.findViewById(R.id.tv_wordnum);
                    TextView tv_status_7 = layout7.findViewById(R.id.tv_status);
                    RecyclerView rl_booklist_7 = layout7.findViewById(R.id.rl_booklist);
                    tv_title_7.setText(bookCityModels.get(i).getPage_block());
                    List<ListPageModel> list1_7 = bookCityModels.get(i).getList();
                    final String title7 = list1_7.get(0).getName();
                    final String url7 = list1_7.get(0).getDetails_url();
                    final String bookid7 = list1_7.get(0).getBookid();
                    final ListPageModel head7 = list1_7.get(0);

                    // Status "1" and "2" each get their own label, and anything else, null
                    // included, gets the unknown label. The null checks come first, so equals is
                    // never called on null.
                    if (list1_7.get(0).getBookUpdateStatus() != null && list1_7.get(0).getBookUpdateStatus().equals("1")) {
                        tv_status_7.setText("连载中");
                    } else if (list1_7.get(0).getBookUpdateStatus() != null && list1_7.get(0).getBookUpdateStatus().equals("2")) {
                        tv_status_7.setText("已完结");
                    } else {
                        tv_status_7.setText("未知");
                    }

                    loadRoundImage(list1_7.get(0).getCoverUrl(), iv_bookfm_7, DensityUtil.dp2px(mContext, 2));
                    iv_bookfm_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.sendAdEvent(new AdEvent(head7.getPage() + "###" + head7.getPage_channel() + "###" + head7.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                            Intent intent = new Intent(mContext, BookDetailsActivity.class);
                            intent.putExtra("title", title7);
                            intent.putExtra("url", url7);
                            intent.putExtra("bookid", bookid7);
                            launchActivity(intent);
                        }
                    });
                    tv_bookname_7.setText(list1_7.get(0).getName());
                    tv_class_7.setText(list1_7.get(0).getBookclass());
                    tv_jj_7.setText(list1_7.get(0).getIntroduce());
                    tv_zz_7.setText(list1_7.get(0).getAuthor());
                    tv_wordnum_7.setText(list1_7.get(0).getBookwords());
                    // Removes the featured book from the block's own list, the same list held in
                    // bookCityModels, so the grid below starts at the second book; 7 books give
                    // one card plus a 3 by 2 grid. title7, url7, bookid7 and head7 were read
                    // beforehand, so the cover's click listener still opens the featured book.
                    list1_7.remove(0);
                    rl_booklist_7.addItemDecoration(new NewSpaceItemDecoration(SizeUtils.dp2px(24), 3));
                    Bookcity_style7_list_Adapter mBookcity_style7_list_adapter = new Bookcity_style7_list_Adapter(mContext, R.layout.adapter_bookcity_style_7_list, list1_7);
                    // Grid scrolling is turned off so the outer ScrollView handles all the
                    // scrolling.
                    MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 3);
                    myGridLayoutManager.setScrollEnabled(false);
                    rl_booklist_7.setLayoutManager(myGridLayoutManager);
                    rl_booklist_7.setAdapter(mBookcity_style7_list_adapter);
                    rl_booklist_7.setFocusable(false);
                    llMain.addView(layout7);
                    View view7 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view7);
                    break;
                // Style 8 reuses the style 2 adapter class with its own item layout and keeps at
                // most the first three books, one row of the three-column grid; 5 books give 3.
                case 8:
                    View layout2_8 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_8, null);
                    TextView tv_title_8 = layout2_8.findViewById(R.id.tv_title);
                    RecyclerView rl_booklist_8 = layout2_8.findViewById(R.id.rl_booklist);
                    tv_title_8.setText(bookCityModels.get(i).getPage_block());
                    List<ListPageModel> list_8 = bookCityModels.get(i).getList();
                    List<ListPageModel> listPageModels_8 = new ArrayList<>();
                    if (list_8.size() > 3) {
                        for (int l = 0; l < 3; l++) {
                            listPageModels_8.add(list_8.get(l));
                        }
                    } else {
                        listPageModels_8.addAll(list_8);
                    }
                    rl_booklist_8.addItemDecoration(new NewSpaceItemDecoration(SizeUtils.dp2px(29), 3));
                    Bookcity_style2_list_Adapter mBookcity_style8_list_adapter = new Bookcity_style2_list_Adapter(mContext, R.layout.adapter_bookcity_style_8_list, listPageModels_8);
                    rl_booklist_8.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rl_booklist_8.setAdapter(mBookcity_style8_list_adapter);
                    llMain.addView(layout2_8);
                    View view2_8 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view2_8);
                    break;
                // Style 9 keeps at most eight books, which fill two rows of the four-column grid;
                // 10 books give 8 and 5 books give all 5.
                case 9:
                    View layout9 = LayoutInflater.from(mContext).inflate(R.layout.bookcity_style_9, null);
                    TextView tv_title_9 = layout9.findViewById(R.id.tv_title);
                    RecyclerView rl_booklist_9 = layout9.findViewById(R.id.rl_booklist);
                    tv_title_9.setText(bookCityModels.get(i).getPage_block());
                    List<ListPageModel> list_9 = bookCityModels.get(i).getList();

                    List<ListPageModel> listPageModels_9 = new ArrayList<>();
                    if (list_9.size() > 8) {
                        for (int h = 0; h < 8; h++) {
                            listPageModels_9.add(list_9.get(h));
                        }
                    } else {
                        listPageModels_9.addAll(list_9);
                    }
                    rl_booklist_9.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8)));
                    Bookcity_style9_list_Adapter mBookcity_style9_list_adapter = new Bookcity_style9_list_Adapter(mContext, R.layout.adapter_bookcity_style_9, listPageModels_9);
                    rl_booklist_9.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rl_booklist_9.setAdapter(mBookcity_style9_list_adapter);
                    llMain.addView(layout9);
                    View view9 = LayoutInflater.from(mContext).inflate(R.layout.view_layout, null);
                    llMain.addView(view9);
                    break;
                default:
                    break;
            }
        }
    }

    //获取书城内容列表接口
    private void GetBookCityData(int channel) {
        // Posts the base parameters plus page_channel, the channel number as a string, so channel
        // 3 sends "3". The response comes back through mCallback tagged with GET_URL_BOOKCITY.
        HashMap params = getBaseParams();
        params.put("page_channel", channel + "");
        startHttp("POST", InterfaceAddress.URL_BOOKCITY, params, GET_URL_BOOKCITY);
    }

    @Override
    public void onAutoRefresh() {
    }

    @Override
    public void initValue() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void initNetCallback() {
        // The callback handles two stages: onParseCallback turns the raw JSON into an object, then
        // onSuccessCallback receives that object, while onFailureCallback runs when the request
        // fails.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestId, String jsonResult) throws IOException {
                if (requestId == GET_URL_BOOKCITY) {
                    // The anonymous TypeReference keeps the generic argument, so fastjson builds
                    // BookCityModel elements rather than plain maps.
                    return JSON.parseObject(jsonResult, new TypeReference<ApiListResponse<BookCityModel>>() {
                    });

                }
                // Returns null for any other request id; the success handler likewise acts only on
                // GET_URL_BOOKCITY.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object parseResult) {
                if (requestId == GET_URL_BOOKCITY) {
                    // A null parse result is dropped with no message. A response whose success
                    // flag is false shows a retry toast and leaves the page unbuilt.
                    if (parseResult != null) {
                        ApiListResponse<BookCityModel> data = (ApiListResponse<BookCityModel>) parseResult;
                        if (data.isSuccessed()) {
                            bookCityModels = data.getResult();
                            // init_styleview only adds views and never clears earlier ones, so
                            // each successful response appends a fresh set of blocks to llMain.
                            init_styleview();

                        } else {
                            showToast("服务器返回失败，请重试");
                        }
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestId, int code, Exception e) {
                if (requestId == GET_URL_BOOKCITY) {
                    // A failed request shows the same retry toast as a failed server response.
                    showToast("服务器返回失败，请重试");
                }
            }
        };
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void onResumeRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
