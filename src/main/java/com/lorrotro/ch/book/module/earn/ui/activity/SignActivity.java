/*
 * Drives the daily sign-in screen, which shows a seven-slot streak row, a sign button or a signed
 * badge with the day's award, and a list of books. Setup runs through initView, initAdapter,
 * initNetCallback and initValue, and initValue draws the streak from mUser and requests the book
 * data. A tap on the sign button posts the sign request; on success the user is fetched again, the
 * row is redrawn by refreshSign, and when the streak count is exactly seven the VIP award is
 * posted and a dialog follows. Every request carries one of four codes, and mCallback uses that
 * code to choose both how to parse the response and how to handle it.
 */
package com.lorrotro.ch.book.module.earn.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.book.BookCityModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.module.earn.base.AbstractEarnActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.sign.SignRecyclerViewAdapter;
import com.lorrotro.ch.book.module.earn.ui.dialog.SignAwardVipDialog;
import com.lorrotro.ch.book.module.earn.ui.dialog.TaskDesDialog;
import com.lorrotro.ch.book.module.earn.ui.model.config.EarnGlobal;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style4_list_Adapter;
import com.lorrotro.ch.book.utils.SimpleDateFormatUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 签到
 * 实现功能：
 * 1.获取当前签到情况（根据时间确认当天签到情况）
 * 2.执行签到
 * 3.连续签到到第7天，赠送会员并弹窗提示
 */

public class SignActivity extends AbstractEarnActivity {


    /**
     * These fields are filled by ButterKnife.bind in initView; the first three also send their
     * clicks to onViewClicked.
     */
    @Bind(R.id.iv_bottom_ad)
    ImageView ivBottomAd;
    @Bind(R.id.iv_sign_rules)
    ImageView ivSignRules;
    @Bind(R.id.iv_unsign_btn)
    ImageView ivUnsignBtn;
    @Bind(R.id.view_center_point)
    View viewCenterPoint;
    @Bind(R.id.tv_sign_award)
    TextView tvSignAward;
    @Bind(R.id.rl_signed)
    RelativeLayout rlSigned;
    @Bind(R.id.rl_sign_zone)
    RelativeLayout rlSignZone;
    @Bind(R.id.tv_sign_day)
    TextView tvSignDay;
    @Bind(R.id.task_center_head_top)
    RelativeLayout taskCenterHeadTop;
    @Bind(R.id.rv_sign_list)
    RecyclerView rvSignList;
    @Bind(R.id.rl_booklist)
    RecyclerView rlBooklist;

    /**
     * Request codes passed to startHttp or startEarnHttp and handed back to mCallback; they must
     * stay distinct because both the parse switch and the success switch dispatch on them.
     */
    private static final int REQUEST_BOOKCITY_CODE = 0x100;
    private static final int REQUEST_GOTO_SIGN_CODE = 0x101;
    private static final int REQUEST_GET_USER_ID_CODE = 0x102;
    private static final int REQUEST_ADD_SIGN_VIP_CODE = 0x103;

    private SignRecyclerViewAdapter mSignAdapter;
    private Bookcity_style4_list_Adapter mBookAdapter;
    /**
     * Holds the last successful book-city result; only its first entry with style 4 is shown.
     */
    List<BookCityModel> bookCityModels;


    @Override
    public void initView() {
        setContentView(R.layout.activity_sign);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and it must come before initRecyclerView, which uses the bound fields.
        ButterKnife.bind(this);

        initRecyclerView();

    }

    private void initRecyclerView() {

        // Seven columns match the seven labels that refreshSign always builds, so the streak fills
        // exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        rvSignList.setLayoutManager(layoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlBooklist.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initAdapter() {
        // This needs rvSignList and rlBooklist already bound, so it depends on initView having run
        // first. The book adapter starts empty and is filled when the book-city request returns.
        mSignAdapter = new SignRecyclerViewAdapter(mContext);
        mSignAdapter.bindToRecyclerView(rvSignList);

        mBookAdapter = new Bookcity_style4_list_Adapter(mContext, R.layout.adapter_bookcity_style_4_list, new ArrayList<>());
        mBookAdapter.bindToRecyclerView(rlBooklist);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {


            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Picks the response type by request code, and an unknown code yields null. The
                // user-info and VIP-award responses share the ApiObjResponse<UserModel> shape, so
                // they share one branch.
                switch (requestCode) {
                    case REQUEST_BOOKCITY_CODE:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<BookCityModel>>() {
                        });
                    case REQUEST_GOTO_SIGN_CODE://签到
                        return JSON.parseObject(json, ApiStringResponse.class);
                    case REQUEST_ADD_SIGN_VIP_CODE:
                    case REQUEST_GET_USER_ID_CODE:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                // The loading dialog is closed for every response, including responses to requests
                // that never opened it.
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_BOOKCITY_CODE:
                        if (object != null) {
                            ApiListResponse apiListResponse = (ApiListResponse) object;
                            if (apiListResponse.isSuccessed()) {
                                bookCityModels = apiListResponse.getResult();

                                // Only the first entry whose model_style is 4 feeds the list; if
                                // no entry has that style, the list keeps its current data.
                                for (BookCityModel bookModel : bookCityModels) {
                                    if (bookModel.getModel_style() == 4) {
                                        mBookAdapter.setNewData(bookModel.getList());
                                        break;
                                    }
                                }
                            } else {
                                showToast("服务器返回失败，请重试");
                            }
                        }
                        break;
                    case REQUEST_GOTO_SIGN_CODE: {//点击每日签到
                        // On success the result is the award amount, shown for example as "+10".
                        // refreshSign then redraws from the current mUser, and GetUserID fetches
                        // the updated user, whose response redraws the row a second time.
                        ApiStringResponse response = (ApiStringResponse) object;
                        if (response.isSuccessed()) {//签到成功
                            showToast(response.getMsg());
                            String award = response.getResult();
                            tvSignAward.setText(String.format("+%s", award));

                            /** 再次请求用户信息 **/
                            refreshSign();
                            GetUserID();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                    break;
                    case REQUEST_GET_USER_ID_CODE:{
                        if (object != null) {
                            ApiObjResponse apiObjResponse = (ApiObjResponse) object;
                            if (apiObjResponse.isSuccessed()) {
                                /** 更新User的数据 **/
                                mUser = (UserModel) apiObjResponse.getResult();
                                setUser(mUser);

                                refreshSign();
                                // The VIP award is requested only when the refreshed streak is
                                // exactly 7, so a count of 6 or 8 triggers nothing here.
                                if (mUser.getQd_num()==7){
                                    addSignVip();
                                }
                            }
                        }
                    }
                    break;
                    case REQUEST_ADD_SIGN_VIP_CODE: {//赠送会员
                        if (object != null) {
                            ApiObjResponse apiObjResponse = (ApiObjResponse) object;
                            if (apiObjResponse.isSuccessed()) {
                                /** 更新User的数据 **/
                                mUser = (UserModel) apiObjResponse.getResult();
                                setUser(mUser);

                                /** 赠送成功后显示对话框 **/
                                showAddVipTipDialog();
                            }
                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                closeLoadingDialog();
                // Only a failed book-city request is reported to the user; failures of the other
                // requests only close the loading dialog.
                switch (requestCode) {
                    case REQUEST_BOOKCITY_CODE:
                        showToast("服务器返回失败，请重试");
                        break;
                }
            }
        };
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {
        setTitle("签到");
        // refreshSign reads mUser, so mUser must already be set by the time initValue runs.
        refreshSign();

        /** 获取书籍列表 **/
        GetBookCityData();
    }

    private void showAddVipTipDialog() {
        new SignAwardVipDialog(mContext).show();
    }

    private void refreshSign() {

        /** 每天签到的奖励 **/
        List<Integer> signAwardList = EarnGlobal.getSignAwardList();

        /** 用户应该已经登陆，所以才有权限到这个activity **/
        int qd_num = mUser.getQd_num();//签到的天数
        // This default is used when the user has no sign date. It cannot occur inside a yyyy-MM-dd
        // string, which never has more than four digits in a row, so such a user counts as not
        // signed today.
        String qd_time = "11111111";//签到日期
        if (!TextUtils.isEmpty(mUser.getQd_time())) {//有个限定是yyyy-MM-dd
            qd_time = mUser.getQd_time();
        }

        tvSignDay.setText(String.format("已经连续签到%s天", String.valueOf(qd_num)));

        /** 今天是否已经签到 **/
        int ifSignToday = 0;
        String today = SimpleDateFormatUtil.formatDate("yyyy-MM-dd");
        // The user counts as signed today only when qd_time occurs inside today's formatted date;
        // a qd_time that carries extra text beyond the date would not match.
        if (today.contains(qd_time)) {
            ifSignToday = 1;
        }

        /** 今天之前的连续签到天数 **/
        int days = qd_num - ifSignToday;
        if (days < 0) days = 0;

        List<String> datas = new ArrayList<>();
        // At 7 or more, the row shows the six days before today and then today. For example, with
        // days 9, i runs from 3 to 8, which gives the labels 4天 to 9天 followed by 今天.
        if (days >= 7) {
            /** 超过七天时显示最近的几天和今天 **/
            for (int i = days - 7 + 1; i < days; ++i) {
                datas.add(i + 1 + "天");
            }
            datas.add("今天");
        } else {
            /** 是否还在连续七天周期内 **/
            for (int i = 0; i < 7; ++i) {
                if (i == days) {
                    datas.add("今天");
                } else {
                    datas.add(i + 1 + "天");
                }
            }
        }
        mSignAdapter.setNewData(datas);
        mSignAdapter.setTodayIsSigned(ifSignToday != 0);

        /** 判断所有的显示状态 **/
        if (ifSignToday != 0) {
            //已经签到
            rlSigned.setVisibility(View.VISIBLE);
            ivUnsignBtn.setVisibility(View.INVISIBLE);
            // The award shown belongs to today's position: the last list entry once the streak is
            // 7 or more, otherwise the entry at index days, so days 2 shows the third award.
            if (days >= 7) {
                tvSignAward.setText(String.format("+%s", String.valueOf(signAwardList.get(signAwardList.size() - 1))));
            } else {
                tvSignAward.setText(String.format("+%s", String.valueOf(signAwardList.get(days))));
            }
        } else {
            //没签到
            ivUnsignBtn.setVisibility(View.VISIBLE);
            rlSigned.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.iv_unsign_btn, R.id.iv_sign_rules, R.id.iv_bottom_ad})
    public void onViewClicked(View view) {
        // The three ids handled here are the clickable views wired in SignActivity$$ViewBinder.
        switch (view.getId()) {
            case R.id.iv_bottom_ad:
                InviteActivity.jumpToInviteActivity(mContext, null, "tab_award_des", "sign_page");
                break;
            case R.id.iv_sign_rules: {
                new TaskDesDialog.Builder(mContext)
                        .setCloseBtn(R.drawable.btn_signin_pop_close)
                        .setTitleBar(R.drawable.img_signin_pop_bg)
                        .setContentText(getString(R.string.task_sign_rules_des))
                        .create()
                        .show();
            }
            break;
            case R.id.iv_unsign_btn: {
                // Repeats refreshSign's signed-today test, so a second tap on the same day shows a
                // toast instead of sending another request.
                String qd_time = "11111111";//签到日期
         if (!TextUtils.isEmpty(mUser.getQd_time())) {//有个限定是yyyy-MM-dd
             qd_time = mUser.getQd_time();
         }

                String today = SimpleDateFormatUtil.formatDate("yyyy-MM-dd");
              if (today.contains(qd_time)){
                  showToast("您今天已经签到过了。");
              }
              else
              {
                  startSign();
              }


            }
            break;
        }
    }


    private void GetBookCityData() {//书城数据
        HashMap<String, String> map = getBaseParams();
        map.put("page_channel", "1");
        startHttp("POST", InterfaceAddress.URL_BOOKCITY, map, REQUEST_BOOKCITY_CODE);
    }

    /**
     * The response to this request replaces mUser, redraws the streak and may trigger addSignVip.
     */
    private void GetUserID() {//请求用户信息
        HashMap<String, String> map = getBaseParams();
        startHttp("POST", InterfaceAddress.GET_OPENID, map, REQUEST_GET_USER_ID_CODE);
    }
    /**
     * Called only from the user-info response when qd_num is exactly 7; every parameter except
     * user_id is a fixed value.
     */
    private void addSignVip() {//签到连续七天赠送vip

        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        map.put("info","连续签到奖励");
        map.put("number", "3");
        startHttp("POST", InterfaceAddress.URL_ADD_SIGN_VIP, map, REQUEST_ADD_SIGN_VIP_CODE);
    }

    private void startSign() {//每日签到
        // The loading dialog is closed by whichever callback receives the response.
        showLoadingDialog();//阻断UI

        HashMap<String, String> map = getBaseParams();
        if (mUser != null) {
            map.put("username", mUser.getUsername());
        }
        String url = "http://books.example/xs/api/qiandao/req";
        // Unlike the other requests, this one goes through startEarnHttp to a fixed address
        // instead of an InterfaceAddress constant.
        startEarnHttp("POST", url, map, REQUEST_GOTO_SIGN_CODE);
    }
}
