/*
 * Shows the user's balance above a three-column grid of category tabs and a ViewPager that get the
 * same category list, and keeps the selected tab and the current page in step both ways.
 * initAdapter creates both adapters and initListener wires them together, so initAdapter must run
 * first or mTabAdapter is null. initValue sets the title, shows the balance and posts the category
 * request. The parse callback turns the JSON into a category list, the success callback feeds that
 * list to both adapters, and a failure or an unsuccessful response shows a toast and closes the
 * screen.
 */
package com.lorrotro.ch.book.module.earn.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.base.AbstractEarnActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.mall.MallPagerAdapter;
import com.lorrotro.ch.book.module.earn.ui.adapter.mall.MallTabAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductCategoryModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.gxz.library.StickyNavLayout;

import java.io.IOException;
import java.util.List;

/****
 * 商城
 */

public class MallActivity extends AbstractEarnActivity {
    /**
     * Tags the category request so each network callback handles only its own results and ignores
     * other codes.
     */
    private static final int REQUEST_PRODUCT_CATEGORY_CODE = 1001;

    @Bind(R.id.view_title_tv)
    TextView viewTitleTv;
    @Bind(R.id.view_title_back)
    ImageView viewTitleBack;
    @Bind(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;
    @Bind(R.id.rv_money_tab)
    RecyclerView rvMoneyTab;
    @Bind(R.id.id_stickynavlayout_indicator)
    LinearLayout idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewMallPager;
    @Bind(R.id.id_stick)
    StickyNavLayout idStick;

    private MallTabAdapter mTabAdapter;
    private MallPagerAdapter mAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_mall);
        // Binding must follow setContentView because the views are found in the layout just set,
        // and initRecyclerView needs rvMoneyTab already bound.
        ButterKnife.bind(this);
        initRecyclerView();
        viewMallPager.setPageMargin(SizeUtils.dp2px(8f));
        // Keeps three pages alive on each side of the current one, so moving among nearby tabs
        // does not rebuild them.
        viewMallPager.setOffscreenPageLimit(3);
    }

    private void initRecyclerView() {
        // Three columns, so for example seven categories fill rows of three, three and one.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvMoneyTab.setLayoutManager(manager);
    }

    @Override
    public void initListener() {
        mTabAdapter.setOnItemSelectedListener(new MallTabAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, Object data) {
                // The guard skips a redundant move when the tapped tab's page is already showing.
                if (viewMallPager.getCurrentItem() != position)
                    viewMallPager.setCurrentItem(position);
            }
        });
        viewMallPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe of the pager is reflected back onto the tab grid; the null check covers
                // a page change before the adapter exists.
                if (mTabAdapter != null)
                    mTabAdapter.setSelected(position);
            }
        });
    }

    @Override
    public void initAdapter() {
        mTabAdapter = new MallTabAdapter(mContext);
        mTabAdapter.bindToRecyclerView(rvMoneyTab);
        mAdapter = new MallPagerAdapter(getSupportFragmentManager());
        viewMallPager.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                if (requestCode != REQUEST_PRODUCT_CATEGORY_CODE) return null;
                // The anonymous TypeReference keeps the generic type, so fastjson can build
                // ProductCategoryModel elements.
                return JSON.parseObject(result, new TypeReference<ApiListResponse<ProductCategoryModel>>() {
                });
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                if (requestCode == REQUEST_PRODUCT_CATEGORY_CODE) {
                    // This cast holds because onParseCallback returns that type for this request
                    // code.
                    ApiListResponse<ProductCategoryModel> response = (ApiListResponse<ProductCategoryModel>) result;
                    if (response.isSuccessed()) {
                        List<ProductCategoryModel> models = response.getResult();
                        // A null list leaves the screen as it is without closing it.
                        if (models != null) {
                            mAdapter.setData(models);
                            mTabAdapter.setNewData(models);
                            // Only jumps to the first page when at least one category arrived.
                            if (models.size() > 0)
                                viewMallPager.setCurrentItem(0);
                        }
                    } else {
                        // An unsuccessful response shows the response's message and closes the
                        // screen instead of leaving it empty.
                        showToast(response.getMsg());
                        finish();
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                if (requestCode == REQUEST_PRODUCT_CATEGORY_CODE) {
                    showToast("获取数据失败");
                    finish();
                }
            }
        };
    }

    @Override
    public void initValue() {
        setTitle("零钱提现");
        refreshUi();
        getProductCategory();
    }

    private void refreshUi() {
        // Nothing is written to the views once the activity is finishing.
        if (mContext.isFinishing()) return;
        tvMoney.setText(UtilsHelper.formatDecimal(mUser.getMoney(), "0.00") + "元");
    }

    private void getProductCategory() {
        // Sends the base parameters by POST, tagged with the request code that the callbacks above
        // check for.
        startEarnHttp("POST", "http://shop.example/xs/api/shop/getShopType",
                getBaseParams(), REQUEST_PRODUCT_CATEGORY_CODE);
    }

}
