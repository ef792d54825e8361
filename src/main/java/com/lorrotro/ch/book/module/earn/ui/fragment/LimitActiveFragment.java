/*
 * Shows the task list for the current user, loaded by a POST to the task endpoint with tab "1". It
 * registers with EventBus in onCreate and unregisters in onDestroy, so events arrive for the whole
 * fragment lifetime, not only while the view exists. initView binds and lays out the list, and
 * initAdapter attaches a NewbieTaskAdapter to it. Loads come from initValue, from each onResume
 * and from RefreshUITaskEvetn. A GetTaskEndEvent reloads under a second request code whose success
 * path replaces the list and then shows a claim toast, and onDestroyView releases the ButterKnife
 * binding.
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
import com.lorrotro.ch.book.module.earn.event.ToShareBookEvent;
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

/**
 * 限时参加活动
 */
public class LimitActiveFragment extends BaseFragment {
    /**
     * Distinct request codes let the shared callback tell a plain load (100001) from the reload
     * after a claim (100002).
     */
    private static final int GET_NEWBIE_TASK = 100001;
    private static final int GET_NEWBIE_OVER = 100002;
    /**
     * Set by the generated ViewBinder in initView and set back to null in onDestroyView.
     */
    @Bind(R.id.rv_task_list)
    RecyclerView rvTaskList;
    private NewbieTaskAdapter mAdapter;
    /**
     * Replaced by a new list after each successful reply.
     */
    List<NewbieTaskModel> mData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in initView, so it happens once per fragment instance,
        // before any view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_task_list, null);
        // Must come before initRecyclerView, because rvTaskList is null until the binder assigns
        // it.
        ButterKnife.bind(this, mRootView);
        initRecyclerView();
        mData = new ArrayList<>();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        // The size is 16 dp converted to pixels, e.g. 48 px at a density of 3.
        rvTaskList.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(16), Color.WHITE));
    }

    @Override
    public void initAdapter() {
        // A header with a height of 0 dp adds no visible space above the first task.
        View headview = new View(mContext);
        headview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0)));
        // bindToRecyclerView below needs rvTaskList to be bound already, so this relies on
        // initView having run first.
        mAdapter = new NewbieTaskAdapter(mContext, mUser.getUser_id());
        mAdapter.addHeaderView(headview);
        mAdapter.bindToRecyclerView(rvTaskList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the request again each time the fragment resumes, so the list reflects work done
        // on other screens.
        getNewbieTask();
    }

    private void getNewbieTask() {
        HashMap<String, String> params = getBaseParams();
        // "" + id turns the numeric id into a String, e.g. 7 becomes "7".
        params.put("user_id", "" + mUser.getUser_id());
        // EveryDayTaskFragment sends tab "2" to the same endpoint.
        params.put("tab", "1");
        startHttp("POST", InterfaceAddress.URL_GET_NEWBIE_TASK, params, GET_NEWBIE_TASK);
    }

    /**
     * The parameters are the same as in getNewbieTask; the different request code alone triggers
     * the claim toast on success.
     */
    private void taskover() {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", "" + mUser.getUser_id());
        params.put("tab", "1");
        startHttp("POST", InterfaceAddress.URL_GET_NEWBIE_TASK, params, GET_NEWBIE_OVER);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Both codes yield an ApiListResponse of NewbieTaskModel; an unknown code yields
                // null.
                switch (requestCode) {
                    case GET_NEWBIE_TASK:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<NewbieTaskModel>>() {
                        });
                    case GET_NEWBIE_OVER:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<NewbieTaskModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Closed first, so the dialog goes away for null, failed and successful replies
                // alike.
                closeLoadingDialog();
                switch (requestCode) {
                    case GET_NEWBIE_TASK:
                        ApiListResponse<NewbieTaskModel> listData = (ApiListResponse<NewbieTaskModel>) response;
                        // Casting null does not throw. listData is only dereferenced after this check
                        // passes.
                        if (response != null) {
                            if (listData.isSuccessed()) {
                                // A new list is filled and passed to setNewData, leaving the list
                                // from the previous load untouched.
                                mData = new ArrayList<>();
                                mData.addAll(listData.getResult());
                                LogUtil.e("INIT列表数据条数：" + mData.size());
                                mAdapter.setNewData(mData);
                                LogUtil.e("当前列表数据：" + mAdapter.getData().size());
                            } else {
                                // The server's message is shown and the current list is kept when
                                // the success flag is false.
                                showToast(listData.getMsg());
                            }

                        } else {
                            showToast("服务器返回失败，请重新尝试");
                        }
                        break;
                    case GET_NEWBIE_OVER:
                        // Same flow as the plain load, with a success toast once the list has been
                        // replaced.
                        ApiListResponse<NewbieTaskModel> claimListData = (ApiListResponse<NewbieTaskModel>) response;
                        if (response != null) {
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
            public void onFailureCallback(int requestCode, int errorCode, Exception exceptionMsg) {
                // Handles every request code the same way: the list stays as it was and a generic
                // error toast is shown.
                closeLoadingDialog();
                showToast("服务端异常，请重试");
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {
        // Starts the first load through the same path used by onResume and RefreshUI.
        getNewbieTask();
    }

    /**
     * MAIN mode runs the handler on the main thread, where the request is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUI(RefreshUITaskEvetn event) {
        LogUtil.e("刷新UI");
        getNewbieTask();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetTaskOver(GetTaskEndEvent event) {
        LogUtil.e("领取完成");
        taskover();
    }

    private void getRandomBook() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverToShareEvent(ToShareBookEvent event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated unbind sets rvTaskList to null; initView must bind again before anything
        // uses the list view.
        ButterKnife.unbind(this);
    }
}
