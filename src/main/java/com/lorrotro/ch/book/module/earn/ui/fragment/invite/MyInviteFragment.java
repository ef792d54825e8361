/*
 * Shows the user's invite figures and the list of recruited users, and reloads both on demand.
 * onRefresh, called from initValue and from outside through OnRefreshListener, sends two separate
 * requests: the recruit list goes through startEarnHttp and the statistics through startHttp. The
 * shared callback posts a RefreshCompleteEvent after each success and each failure, so one refresh
 * posts two such events. The list reply decides whether the list zone or the empty page is
 * visible, the statistics reply fills the four number fields, and tapping the invite image posts a
 * NotifyShareInviteEvent for subscribers to act on.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.invite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.event.NotifyShareInviteEvent;
import com.lorrotro.ch.book.module.earn.event.RefreshCompleteEvent;
import com.lorrotro.ch.book.module.earn.interfaces.OnRefreshListener;
import com.lorrotro.ch.book.module.earn.ui.adapter.invite.MyRecruitInfoAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.invite.InviteStatictics;
import com.lorrotro.ch.book.module.earn.ui.model.invite.RecruitInfo;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.utils.UtilsHelper;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现OnRefreshListener，刷新结束后发出RefreshCompleteEvent
 */
public class MyInviteFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Request codes tag each call so the shared callback can choose the parser and the branch;
     * written in hex, they are 257 and 258.
     */
    private static final int REQUEST_RECRUIT_LIST_CODE = 0X101;
    private static final int REQUEST_INVITE_STATISTICS_CODE = 0X102;

    @Bind(R.id.tv_today_invite_num)
    TextView tvTodayInviteNum;
    @Bind(R.id.tv_total_invite_num)
    TextView tvTotalInviteNum;
    @Bind(R.id.tv_total_ticket_award_num)
    TextView tvTotalTicketAwardNum;
    @Bind(R.id.tv_total_money_award_num)
    TextView tvTotalMoneyAwardNum;
    @Bind(R.id.rv_my_invite_list)
    RecyclerView rvMyInviteList;
    @Bind(R.id.ll_my_invite_zone)
    LinearLayout llMyInviteZone;
    @Bind(R.id.iv_now_invite)
    ImageView ivNowInvite;
    @Bind(R.id.view_no_data_page)
    LinearLayout viewNoDataPage;
    /*********************************************变量区*********************************************/

    private MyRecruitInfoAdapter mRecruitAdapter;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_my_invite, null);
        ButterKnife.bind(this, mRootView);
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyInviteList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not dispatch nested scroll events, so a
        // scrolling parent handles the scrolling.
        rvMyInviteList.setNestedScrollingEnabled(false);
    }

    /**
     * The empty page and the list zone are shown against each other; INVISIBLE keeps the hidden
     * view's space in the layout, unlike GONE.
     */
    private void showEmptyPage() {
        viewNoDataPage.setVisibility(View.VISIBLE);
        llMyInviteZone.setVisibility(View.INVISIBLE);
    }

    private void showInviteList() {
        llMyInviteZone.setVisibility(View.VISIBLE);
        viewNoDataPage.setVisibility(View.INVISIBLE);
    }


    /********************************************网络请求业务*****************************************/
    @Override
    public void initAdapter() {
        // Created with null data; rows appear only after setNewData is called from a successful
        // list reply.
        mRecruitAdapter = new MyRecruitInfoAdapter(mContext, null);
        mRecruitAdapter.bindToRecyclerView(rvMyInviteList);
    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case REQUEST_RECRUIT_LIST_CODE:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<RecruitInfo>>() {
                        });
                    case REQUEST_INVITE_STATISTICS_CODE:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<InviteStatictics>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Posted before the switch and for both request codes, so each finished request
                // signals the end of the refresh once.
                EventBus.getDefault().post(new RefreshCompleteEvent()); //刷新成功
                switch (requestCode) {
                    case REQUEST_RECRUIT_LIST_CODE:
                        ApiListResponse<RecruitInfo> dataList = (ApiListResponse<RecruitInfo>) result;
                        // A null or unsuccessful reply keeps the previous data; for example, an
                        // earlier list of 4 recruits stays on screen.
                        if (dataList != null && dataList.isSuccessed()) {
                            mRecruitAdapter.setNewData(dataList.getResult());
                        }

                        // The empty page is chosen from what the adapter now holds, not from the
                        // reply, so the check also covers the kept list.
                        if (mRecruitAdapter.getData().size() > 0) {
                            showInviteList();
                        } else {
                            showEmptyPage();

                        }
                        break;
                    case REQUEST_INVITE_STATISTICS_CODE:
                        ApiObjResponse<InviteStatictics> data = (ApiObjResponse<InviteStatictics>) result;
                        // An unsuccessful statistics reply leaves the four text fields unchanged.
                        if (data != null && data.isSuccessed()) {
                            setInviteValue(data.getResult());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                EventBus.getDefault().post(new RefreshCompleteEvent()); //刷新结束

                // A failure of either request re-checks list visibility, even when only the
                // statistics call failed.
                if (mRecruitAdapter.getData().size() > 0) {
                    showInviteList();
                } else {
                    showEmptyPage();

                }
            }
        };
    }

    @Override
    public void initValue() {
        // The first load reuses onRefresh, so it also posts RefreshCompleteEvent when each request
        // ends.
        onRefresh();
    }

    @Override
    public void initListener() {

    }


    /**
     * Null statistics change nothing; an exception while setting text is caught and printed, so if
     * formatting the money value throws, the first three fields are updated and the money field
     * keeps its old text.
     */
    public void setInviteValue(InviteStatictics statictics) {
        if (statictics != null) {
            try {
                tvTodayInviteNum.setText(String.valueOf(statictics.getToday_children()));
                tvTotalInviteNum.setText(String.valueOf(statictics.getChildren()));
                tvTotalTicketAwardNum.setText(String.valueOf(statictics.getMasterHarvestCoin()));
                tvTotalMoneyAwardNum.setText(UtilsHelper.formatDecimal(statictics.getMasterHarvestMoney(), "0.00"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.iv_now_invite)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only posts NotifyShareInviteEvent on the default EventBus; the sharing itself is
            // left to whatever subscribes to that event.
            case R.id.iv_now_invite:
                //邀请好友
                EventBus.getDefault().post(new NotifyShareInviteEvent());
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Sent back to back; each reply is handled in its own request-code branch, independent of
        // the other one.
        getRecruitList();
        getInviteStatistics();
    }

    /**
     * 获取收徒列表
     */
    private void getRecruitList() {
        HashMap params = getBaseParams();
        // Without a user only the base parameters are sent; this list request keys on username,
        // while the statistics request keys on user_id.
        if (mUser != null)
            params.put("username", mUser.getUsername());
        // Uses startEarnHttp with a fixed address, whereas the statistics call uses startHttp with
        // an InterfaceAddress constant.
        startEarnHttp("POST", "http://xs.novel.example/xs/api/rank/tudi/own_list_rank", params, REQUEST_RECRUIT_LIST_CODE);
    }


    /**
     * 获取邀请统计
     */
    private void getInviteStatistics() {
        HashMap params = getBaseParams();
        if (mUser != null)
            params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_INVITE_STATISTICS, params, REQUEST_INVITE_STATISTICS_CODE);
    }
}
