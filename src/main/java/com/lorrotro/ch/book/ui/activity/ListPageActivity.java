/*
 * Shows a paged list of books for the page, class and list signs taken from the launching intent,
 * with pull-to-refresh and load-more. Three request paths post to the same book-list address and
 * differ only in request code and paging: the first load shows a loading dialog, refresh sends no
 * page and resets pagenum to 1, and load-more asks for pagenum + 1. Every reply is parsed in
 * onParseCallback into an ApiListResponse of ListPageModel. Then onSuccessCallback or
 * onFailureCallback switches on the same code to replace or extend listPageModelList and to settle
 * the adapter footer or the refresh header.
 */
package com.lorrotro.ch.book.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.adapter.book.ListPageAdapter;
import com.lorrotro.ch.book.utils.LogUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListPageActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled from intent extras in initParam and sent with every list request; getStringExtra
     * returns null when an extra is absent, which replaces these empty defaults.
     */
    String title = "";
    String page_sign = "";
    String class_sign = "";
    String list_sign = "";
    /**
     * The list given to the adapter; load-more appends to it, while the first load and refresh
     * swap in a new list.
     */
    List<ListPageModel> listPageModelList;
    ListPageAdapter listPageAdapter;

    /**
     * Request codes passed to startHttp and matched in the callbacks to tell apart first-load,
     * load-more and refresh replies.
     */
    private static final int LIST_REQUEST = 100000;
    private static final int LIST_REQUEST_ADD = 100001;
    private static final int LIST_REQUEST_REFRESH = 100002;
    /**
     * Last page the list holds: it starts at 1, rises by one after each non-empty load-more page,
     * and returns to 1 after a refresh.
     */
    int pagenum = 1;

    @Override
    public void initParam() {
        // Only reads the extras; the sign fields keep these values for every later request, so
        // they must be set before GetBookList runs.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        page_sign = intent.getStringExtra("page_sign");
        class_sign = intent.getStringExtra("class_sign");
        list_sign = intent.getStringExtra("list_sign");
        LogUtil.e("title====" + title);
        LogUtil.e("page_sign====" + page_sign);
        LogUtil.e("class_sign====" + class_sign);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_listpage);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        listPageModelList = new ArrayList<>();
        // Starts the first load; its reply is handled under LIST_REQUEST in mCallback, which fills
        // the adapter.
        GetBookList();
        // Both banner rows start hidden, and nothing in this class shows them again.
        llBottomBanner.setVisibility(View.GONE);
        llTopBanner.setVisibility(View.GONE);
    }

    /**
     * Fills the given layout with one centered placeholder text view, removing what it held first
     * so repeated calls do not stack views.
     */
    public void LoadRhAd(RelativeLayout rl) {
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        tv.setText("测试广告位");
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        rl.removeAllViews();
        rl.addView(tv);
    }


    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initAdapter() {
        listPageAdapter = new ListPageAdapter(mContext, listPageModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        // The adapter calls this when rvList reaches its end. Asking for pagenum + 1 leaves the
        // field untouched until the page arrives, so after a failure a retry asks for the same
        // page; for example, after the first load pagenum is 1, so page 2 is requested.
        listPageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                GetBookListADD(pagenum + 1);
            }
        }, rvList);
        rvList.setAdapter(listPageAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        refreshLayout.setEnableHeaderTranslationContent(false);//下拉的时候是否移动内容
        // A pull-down requests the list again from the start, and the header stays open until the
        // reply calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                GetBookListRefresh();
            }
        });
    }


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
    CountDownTimer timer;

    /**
     * 获取图书列表信息
     */
    private void GetBookList() {
        // Only the first load shows the dialog, and both the success and the failure callbacks
        // close it.
        showLoadingDialog(false);
        // The base parameters are extended with the user and the three signs; no page key is sent
        // on the first load.
        HashMap<String, String> Params = getBaseParams();
        Params.put("user_id", mUser.getUser_id());
        Params.put("page_sign", page_sign);
        Params.put("class_sign", class_sign);
        Params.put("list_sign", list_sign);
        LogUtil.e("title1====" + title);
        LogUtil.e("page_sign1====" + page_sign);
        LogUtil.e("class_sign1====" + class_sign);
        LogUtil.e("list_sign1====" + list_sign);
        startHttp("POST", InterfaceAddress.URL_GET_BOOKLIST, Params, LIST_REQUEST);
    }

    /**
     * 下拉刷新
     */
    private void GetBookListRefresh() {
        // Sends the same parameters as the first load, without a page key and without a dialog,
        // since the refresh header already shows progress.
        HashMap<String, String> Params = getBaseParams();
        Params.put("user_id", mUser.getUser_id());
        Params.put("page_sign", page_sign);
        Params.put("class_sign", class_sign);
        Params.put("list_sign", list_sign);
        startHttp("POST", InterfaceAddress.URL_GET_BOOKLIST, Params, LIST_REQUEST_REFRESH);
    }

    /**
     * 加载更多数据
     *
     * @param pagenum 页码
     */
    private void GetBookListADD(int pagenum) {
        // The parameter shadows the pagenum field, so this method sends the requested page as a
        // decimal string (2 becomes "2") without changing the counter.
        HashMap<String, String> Params = getBaseParams();
        Params.put("user_id", mUser.getUser_id());
        Params.put("page", pagenum + "");
        Params.put("page_sign", page_sign);
        Params.put("class_sign", class_sign);
        Params.put("list_sign", list_sign);
        startHttp("POST", InterfaceAddress.URL_GET_BOOKLIST, Params, LIST_REQUEST_ADD);
    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                Object result = null;
                // All three codes share one reply shape, and any other code yields null.
                switch (requestCode) {
                    case LIST_REQUEST:
                        result = JSON.parseObject(response, new TypeReference<ApiListResponse<ListPageModel>>() {
                        });
                        break;
                    case LIST_REQUEST_ADD:
                        result = JSON.parseObject(response, new TypeReference<ApiListResponse<ListPageModel>>() {
                        });
                        break;
                    case LIST_REQUEST_REFRESH:
                        result = JSON.parseObject(response, new TypeReference<ApiListResponse<ListPageModel>>() {
                        });
                        break;
                }
                return result;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Called for every code, including load-more and refresh, which never opened the
                // dialog.
                closeLoadingDialog();
                switch (requestCode) {
                    case LIST_REQUEST:
                        ApiListResponse<ListPageModel> listResponse = (ApiListResponse<ListPageModel>) result;
                        if (result != null) {
                            if (listResponse.isSuccessed()) {
                                // A fresh list replaces the old one, so the adapter and later
                                // load-more appends both work on this new object.
                                listPageModelList = new ArrayList<>();
                                listPageModelList.addAll(listResponse.getResult());
                                LogUtil.e("INIT列表数据条数：" + listPageModelList.size());
                                listPageAdapter.setNewData(listPageModelList);
                                LogUtil.e("当前列表数据：" + listPageAdapter.getData().size());
                            } else {
                                // A reply that parses but reports failure shows the server's
                                // message instead of data.
                                showToast(listResponse.getMsg());
                            }
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                        }

                        break;
                    case LIST_REQUEST_ADD:
                        ApiListResponse<ListPageModel> moreResponse = (ApiListResponse<ListPageModel>) result;
                        if (result != null) {
                            if (moreResponse.isSuccessed()) {
                                // An empty page means no more data: loadMoreEnd shows the end
                                // footer and pagenum stays put. For example, with pagenum 2, five
                                // items are appended and pagenum becomes 3, while zero items end
                                // paging at 2.
                                if (moreResponse.getResult().size() > 0) {
                                    listPageModelList.addAll(moreResponse.getResult());
                                    // Hands the grown list back to the adapter so the new rows are
                                    // drawn before the footer is reset.
                                    listPageAdapter.setNewData(listPageModelList);
                                    listPageAdapter.loadMoreComplete();
                                    pagenum++;
                                } else {
                                    listPageAdapter.loadMoreEnd();
                                }
                            } else {
                                // loadMoreFail lets the footer offer a retry, which requests the
                                // same page because pagenum was not raised.
                                listPageAdapter.loadMoreFail();
                                showToast(moreResponse.getMsg());
                            }
                        } else {
                            listPageAdapter.loadMoreFail();
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;
                    case LIST_REQUEST_REFRESH:
                        ApiListResponse<ListPageModel> refreshResponse = (ApiListResponse<ListPageModel>) result;
                        // Null and unsuccessful replies share one error branch here, unlike the
                        // first load, which shows the server's message.
                        if (refreshResponse != null && refreshResponse.isSuccessed()) {
                            listPageModelList = new ArrayList<>();
                            listPageModelList.addAll(refreshResponse.getResult());
                            LogUtil.e("REFRESH列表数据条数：" + refreshResponse.getResult().size());
                            // Empties the adapter's current rows before the new list is set.
                            listPageAdapter.getData().clear();
                            listPageAdapter.setNewData(listPageModelList);
                            refreshLayout.finishRefresh();
                            // Resetting to 1 makes the next load-more ask for page 2 again.
                            pagenum = 1;
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                            // Closes the header after 1000 ms and marks the refresh as failed; the
                            // rows already shown stay.
                            refreshLayout.finishRefresh(1000, false);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                closeLoadingDialog();
                showToast("服务器返回失败，请重新尝试！！");
                // The footer offers a retry and the refresh header closes, as on a failed reply.
                switch (requestCode) {
                    case LIST_REQUEST_ADD:
                        listPageAdapter.loadMoreFail();
                        break;
                    case LIST_REQUEST_REFRESH:
                        refreshLayout.finishRefresh(1000, false);
                        break;
                }
            }
        };
    }
}
