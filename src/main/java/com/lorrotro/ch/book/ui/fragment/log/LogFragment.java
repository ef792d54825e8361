/*
 * Shows a paged list of log records for one status value, with pull-to-refresh and load-more.
 * getInstance stores the category and page_sign in the arguments, onCreate reads them back, and
 * initView inflates and binds the layout and immediately requests page 1. The three request codes
 * hit the same endpoint and parse the same JSON. onSuccessCallback branches on the code to replace
 * or append to payLogModels and move pagenum, and both callbacks end in showNoDataIfEmpty. The
 * adapter from initAdapter must exist before the first response arrives, since the success
 * branches use it directly.
 */
package com.lorrotro.ch.book.ui.fragment.log;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.model.LogModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.adapter.log.LogAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in initView and onCreateView, and set back to null in onDestroyView.
     */
    @Bind(R.id.rl_data)
    RecyclerView rvData;//支付记录列表
    /**
     * Restored from the "data" argument in onCreate.
     */
    CategoryModel mCategoryModel;

    @Bind(R.id.ll_nodata)
    LinearLayout llNodata;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled from the "page_sign" argument and also appended to the failure toast, so each tab's
     * errors can be told apart.
     */
    private int page_sign = 0;//作为 status 参数提交

    /**
     * Both values go into the arguments bundle, which the platform keeps when the fragment is
     * recreated, and onCreate reads them from there.
     */
    public static LogFragment getInstance(CategoryModel categoryModel, int page_sign) {
        LogFragment fragment = new LogFragment();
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
        // getArguments must be non-null, so the fragment has to be built through getInstance, or
        // this line throws.
        page_sign = bundle.getInt("page_sign");
        mCategoryModel = (CategoryModel) bundle.getSerializable("data");
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound right after inflating and before GetPayLog, because its callback
        // touches llNodata and the adapter.
        mRootView = inflater.inflate(R.layout.fragment_log, null);
        ButterKnife.bind(this, mRootView);

        //获取阅读记录
        GetPayLog();
    }

    @Override
    public void initValue() {

    }

    /**
     * Null until the first successful page-1 or refresh response. showNoDataIfEmpty counts null as
     * empty.
     */
    List<LogModel> payLogModels;//阅读支付记录
    LogAdapter payLogAdapter;
    /**
     * The last page that was appended. Load-more asks for pagenum + 1 and advances it only when
     * that page has rows; refresh resets it to 1. After page 1, a load-more asks for page 2: 10
     * rows make pagenum 2, while 0 rows end loading and leave it at 1.
     */
    int pagenum =1 ;//阅读支付记录页数

    @Override
    public void initAdapter() {
        //初始化Adapter
        payLogAdapter = new LogAdapter(mContext, R.layout.adapter_log, payLogModels);
        // The adapter starts with payLogModels, which is still null here unless a response has
        // already arrived.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvData.setLayoutManager(manager);
        //加载更多
        payLogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The requested page is derived from pagenum at request time; pagenum only changes
                // when the response comes back.
                GetPayLogADD(pagenum + 1);
            }
        }, rvData);
        rvData.setAdapter(payLogAdapter);

        //初始化下拉规则
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With translation off, the Material header draws over the list instead of pushing it
        // down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh asks for page 1 again under its own request code, so its response
                // replaces the list instead of appending.
                GetPayLogRefresh();
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * All three request builders send the same user_id and status. Only the page value and the
     * request code differ, and the code decides how the response is applied.
     */
    private void GetPayLog() {
        HashMap mapParams = getBaseParams();
        mapParams.put("user_id", mUser.getUser_id());
        mapParams.put("status", page_sign + "");
        mapParams.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_LOG, mapParams, GET_URL);
    }

    private void GetPayLogRefresh() {
        HashMap mapParams = getBaseParams();
        mapParams.put("user_id", mUser.getUser_id());
        mapParams.put("status", page_sign + "");
        mapParams.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_LOG, mapParams, GET_URL_refresh);
    }

    /**
     * The page number is sent as a string, for example "2" for the second page.
     */
    private void GetPayLogADD(int page) {
        HashMap mapParams = getBaseParams();
        mapParams.put("user_id", mUser.getUser_id());
        mapParams.put("status", page_sign + "");
        mapParams.put("page", page + "");
        startHttp("POST", InterfaceAddress.URL_LOG, mapParams, GET_URL_add);
    }

    /**
     * These codes are echoed back to the callbacks and are the only thing that separates a first
     * load, a load-more and a refresh.
     */
    private static final int GET_URL = 100001;//首次加载请求码
    private static final int GET_URL_add = 100002;
    private static final int GET_URL_refresh = 100003;

    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                // All three codes share one response shape, so they parse identically. Any other
                // code yields null.
                switch (requestCode) {
                    case GET_URL:
                    case GET_URL_add:
                    case GET_URL_refresh:

                        return JSON.parseObject(data, new TypeReference<ApiListResponse<LogModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                switch (requestCode) {
                    //----阅读支付记录----//
                    case GET_URL:
                        // The dialog is closed before the result is checked, so it goes away on
                        // success, on a server error and on a null result.
                        closeLoadingDialog();
                        ApiListResponse<LogModel> payResponse = (ApiListResponse<LogModel>) data;
                        // Casting null is allowed, so this check is what guards the calls on
                        // payResponse.
                        if (data != null) {
                            if (payResponse.isSuccessed()) {
                                // A fresh list replaces whatever was shown, so page 1 never stacks
                                // on earlier rows.
                                payLogModels = new ArrayList<>();
                                payLogModels.addAll(payResponse.getResult());
                                payLogAdapter.setNewData(payLogModels);

                            } else {
                                showToast(payResponse.getMsg());
                            }
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;
                    case GET_URL_add://加载更多
                        ApiListResponse<LogModel> addResponse = (ApiListResponse<LogModel>) data;

                        if (data != null) {
                            if (addResponse.isSuccessed()) {

                                // An empty page means the server has no more rows. loadMoreEnd
                                // stops further requests and pagenum stays where it was.
                                if (addResponse.getResult().size() > 0) {
                                    // New rows are appended to the same list, which is passed to
                                    // the adapter again so it shows the combined data.
                                    payLogModels.addAll(addResponse.getResult());
                                    payLogAdapter.setNewData(payLogModels);
                                    payLogAdapter.loadMoreComplete();
                                    pagenum++;
                                } else {
                                    payLogAdapter.loadMoreEnd();
                                }

                            } else {
                                // A server-side failure marks the load as failed, so the adapter
                                // can retry the same page later, since pagenum was not advanced.
                                payLogAdapter.loadMoreFail();
                                showToast(addResponse.getMsg());
                            }
                        } else {
                            payLogAdapter.loadMoreFail();
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;
                    case GET_URL_refresh://刷新
                        ApiListResponse<LogModel> response = (ApiListResponse<LogModel>) data;
                        // A null response and a server failure share one branch and the same
                        // generic toast; the server message is not shown.
                        if (response != null && response.isSuccessed()) {
                            payLogModels = new ArrayList<>();
                            payLogModels.addAll(response.getResult());
                            // The adapter's current list is emptied before the new one is set.
                            payLogAdapter.getData().clear();
                            payLogAdapter.setNewData(payLogModels);
                            // Null once onDestroyView has unbound the views, as in the failure
                            // callback.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // The reset makes the next load-more ask for page 2.
                            pagenum = 1;
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                            if (refreshLayout != null) {
                                // Ends the refresh as failed after a 1000 ms delay.
                                refreshLayout.finishRefresh(1000, false);
                            }
                        }
                        break;
                }
                // Runs after every branch, so the empty view follows the list whatever the
                // outcome.
                showNoDataIfEmpty();
            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, final Exception e) {
                // Each code undoes only its own UI state: the loading dialog, the load-more footer
                // or the refresh header.
                switch (requestCode) {
                    case GET_URL:
                        closeLoadingDialog();
                        break;
                    case GET_URL_add:
                        // Guards the case where the failure arrives before initAdapter has created
                        // the adapter.
                        if (payLogAdapter != null) {
                            payLogAdapter.loadMoreFail();
                        }
                        break;
                    case GET_URL_refresh:
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(1000, false);
                        }
                        break;
                }
                // The same toast appears for every failure, with page_sign appended.
                showToast("服务器返回失败，请重新尝试!" + " page_sign=" + page_sign);
                showNoDataIfEmpty();
            }
        };
    }

    /**
     * 切换至暂无数据界面
     */
    public void showNoDataIfEmpty() {
        // llNodata is null after onDestroyView, so a response arriving later would throw here; the
        // catch only prints the stack trace.
        try {
            // A list with at least one row hides the no-data view. Null or empty shows it.
            if (payLogModels != null && payLogModels.size() > 0) {
                llNodata.setVisibility(View.GONE);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view that BaseFragment returns, in addition to the binding in
        // initView.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvData, llNodata and refreshLayout to null, which is why the callbacks
        // check refreshLayout before use.
        ButterKnife.unbind(this);
    }
}
