/*
 * Shows the newbie task list in a vertical RecyclerView and reloads it from the server.
 * BaseFragment's hooks drive the setup: initView inflates and binds the view and registers with
 * the default EventBus, initAdapter attaches a NewbieTaskAdapter, and initNetCallback installs the
 * callback that parses and applies replies. A list request is sent from initValue, on every
 * onResume and on each RefreshUITaskEvetn, while a GetTaskEndEvent sends the same request under
 * GET_NEWBIE_OVER. Both request codes parse into ApiListResponse of NewbieTaskModel and replace
 * the adapter data with the result list; only the GET_NEWBIE_OVER success also shows a claim
 * toast.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.GetTaskEndEvent;
import com.lorrotro.ch.book.event.RefreshUITaskEvetn;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.ui.adapter.NewbieTaskAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.NewbieTaskModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.RecycleViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewbieTaskFragment extends BaseFragment {
    /**
     * Request codes are passed to startHttp and handed back to mCallback, which switches on them
     * to choose the parser and the success branch, so the two values must stay distinct.
     */
    private static final int GET_NEWBIE_TASK = 100001; //任务列表
    private static final int GET_NEWBIE_OVER = 100002; //领取任务


    @Bind(R.id.rv_task_list)
    RecyclerView rvTaskList;

    private NewbieTaskAdapter mAdapter;
    /**
     * Each successful reply builds a new list here before handing it to the adapter, so the
     * previous list is dropped rather than cleared.
     */
    List<NewbieTaskModel> mData;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container's layout params are applied to the root
        // view.
        mRootView = inflater.inflate(R.layout.fragment_task_list, null);
        ButterKnife.bind(this, mRootView);
        // This registration pairs with the unregister in onDestroy; the two @Subscribe methods
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
        initRecyclerView();
        mData = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        //初始化分割线
        RecycleViewDivider itemDecoration = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(16), Color.WHITE);
        rvTaskList.addItemDecoration(itemDecoration);
    }

    @Override
    public void initAdapter() {
        // A header view with zero height gives the adapter a header row that takes no visible
        // space.
        View lvHeaderView = new View(mContext);
        lvHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0)));
        // The adapter receives the current user id at construction, so mUser must already be
        // non-null when initAdapter runs.
        mAdapter = new NewbieTaskAdapter(mContext, mUser.getUser_id());
        mAdapter.addHeaderView(lvHeaderView);
        // Needs rvTaskList, so it can only work after initView has bound the views.
        mAdapter.bindToRecyclerView(rvTaskList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen shows the current task state.
        getNewbieTask(); //获取福利列表
    }

    /**
     * 获取福利任务列表
     */
    private void getNewbieTask() {
        // Base parameters plus user_id converted to text and tab "0"; the reply reaches mCallback
        // under GET_NEWBIE_TASK.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id() + "");
        params.put("tab", "0");
        startHttp("POST", InterfaceAddress.URL_GET_NEWBIE_TASK, params, GET_NEWBIE_TASK);
    }

    /**
     * 领取任务
     */
    private void taskover() {
        // Same parameters and address as getNewbieTask; only the request code GET_NEWBIE_OVER
        // differs, and that code alone makes the success branch show the claim toast.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id() + "");
        params.put("tab", "0");
        startHttp("POST", InterfaceAddress.URL_GET_NEWBIE_TASK, params, GET_NEWBIE_OVER);

    }
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Any request code other than these two returns null from parsing.
                switch (requestCode) {
                    case GET_NEWBIE_TASK: //福利任务列表
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<NewbieTaskModel>>() {
                        });
                    case GET_NEWBIE_OVER: //领取任务
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<NewbieTaskModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog is closed first, for every request code and whether or not
                // the reply succeeded.
                closeLoadingDialog();
                switch (requestCode) {
                    case GET_NEWBIE_TASK:
                        ApiListResponse<NewbieTaskModel> listData = (ApiListResponse<NewbieTaskModel>) result;
                        // The cast runs before this null check, which is allowed because casting
                        // null does not throw; a null result ends in the generic retry toast.
                        if (result != null) {
                            if (listData.isSuccessed()) {
                                // The list is replaced rather than appended, so a reload returning
                                // 3 tasks after an earlier one with 5 shows 3.
                                mData = new ArrayList<>();
                                mData.addAll(listData.getResult());
                                LogUtil.e("INIT列表数据条数：" + mData.size());
                                mAdapter.setNewData(mData);
                                LogUtil.e("当前列表数据：" + mAdapter.getData().size());
                            } else {
                                showToast(listData.getMsg());
                            }
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;
                    case GET_NEWBIE_OVER:
                        ApiListResponse<NewbieTaskModel> claimListData = (ApiListResponse<NewbieTaskModel>) result;
                        if (result != null) {
                            // Success applies the returned list exactly like a list reload and
                            // then shows the claim toast.
                            if (claimListData.isSuccessed()) {
                                mData = new ArrayList<>();
                                mData.addAll(claimListData.getResult());
                                LogUtil.e("INIT列表数据条数：" + mData.size());
                                mAdapter.setNewData(mData);
                                LogUtil.e("当前列表数据：" + mAdapter.getData().size());
                                showToast("领取成功！");
                            } else {
                                showToast(claimListData.getMsg());
                            }
                        } else {
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                // Every failure, whatever the request code, closes the dialog and shows one
                // generic toast; the adapter keeps the data it already had.
                closeLoadingDialog();
                showToast("服务端异常，请重试");
            }
        };
    }


    @Override
    public void initValue() {
        getNewbieTask();
    }

    @Override
    public void initListener() {

    }

    /**
     * Delivered on the main thread whatever thread posted the event; each RefreshUITaskEvetn
     * triggers a full list reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUI(RefreshUITaskEvetn event) {
        LogUtil.e("刷新UI");
        getNewbieTask();
    }

    /**
     * Each GetTaskEndEvent triggers taskover, whose reply replaces the list and shows the claim
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetTaskOver(GetTaskEndEvent event) {
        LogUtil.e("领取完成");
        taskover();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvTaskList through the ViewBinder's unbind; the EventBus registration outlives
        // this and ends only in onDestroy.
        ButterKnife.unbind(this);
    }

}
