/*
 * Drives the personal-center tab. It shows the current user's login state, phone, VIP days, change
 * balance, coins and unread message count, and opens the matching screen when a row is tapped.
 * UpdateUI is the single place that re-reads the user through getUser and redraws the counters.
 * initView, onResume and three EventBus handlers call it, so any change announced on the bus or
 * made on another screen shows up here. The view fields are filled by the generated binder and
 * cleared in onDestroyView. Registration with the bus is opened when the view is built and closed
 * when it is destroyed, so handlers only fire while the fields are live.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseHasRefreshFragment;
import com.lorrotro.ch.book.event.login.WechatLoginEvent;
import com.lorrotro.ch.book.event.login.mine.NewMsgEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.ui.activity.BindPhoneActivity;
import com.lorrotro.ch.book.ui.activity.KillAdActivity;
import com.lorrotro.ch.book.ui.activity.LogActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.ui.activity.mine.ModifyUserInfoActivity;
import com.lorrotro.ch.book.ui.activity.mine.PushMsgActivity;
import com.lorrotro.ch.book.ui.activity.mine.SQRecoverActivity;
import com.lorrotro.ch.book.ui.activity.mine.SettingActivity;
import com.lorrotro.ch.book.ui.activity.mine.SubmitKFActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Fragment
 */

public class TabMyCenterFragment extends BaseHasRefreshFragment {

    /**
     * Fields are package-private, not private, because the generated binder in this package
     * assigns them directly. Each id must exist in the inflated layout, or binding fails.
     */
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.iv_vipicon)
    ImageView ivVipicon;
    @Bind(R.id.rl_headhead)
    RelativeLayout rlHeadhead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_userid)
    TextView tvUserid;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.tv_vipday)
    TextView tvVipday;
    @Bind(R.id.ll_vip)
    LinearLayout llVip;
    @Bind(R.id.tv_coinnum)
    TextView tvCoinnum;
    @Bind(R.id.ll_coin)
    LinearLayout llCoin;
    @Bind(R.id.tv_lq)
    TextView tvLq;
    @Bind(R.id.ll_wallet)
    LinearLayout llWallet;
    @Bind(R.id.tv_msgnum)
    TextView tvMsgnum;
    @Bind(R.id.ll_msg)
    LinearLayout llMsg;
    @Bind(R.id.iv0)
    ImageView iv0;
    @Bind(R.id.iv_jt1)
    ImageView ivJt1;
    @Bind(R.id.btn_listvip)
    TextView btnListvip;

    @Bind(R.id.rl_myvip)
    RelativeLayout rlMyvip;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.rl_coin)
    RelativeLayout rlCoin;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.rl_yaoqing)
    RelativeLayout rlYaoqing;
    @Bind(R.id.iv4)
    ImageView iv4;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.iv_222)
    ImageView iv2222;
    @Bind(R.id.rl_dhm)
    RelativeLayout rlDhm;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.iv_111)
    ImageView iv111;


    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @Bind(R.id.iv222)
    ImageView iv222;
    @Bind(R.id.rl_submitkf)
    RelativeLayout rlSubmitkf;
    @Bind(R.id.iv5)
    ImageView iv5;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    @Bind(R.id.rl_killad)
    RelativeLayout rl_killad;

    /**
     * Left empty, like initValue, initAdapter and initNetCallback. This screen's data comes from
     * UpdateUI, not from these hooks.
     */
    @Override
    public void onAutoRefresh() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initView(final LayoutInflater inflater,
                            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflates the layout and binds the @Bind fields before any of them is touched below. The
        // EventBus registration here pairs with the unregister in onDestroyView; onCreateView
        // registers again when the view is built anew.
        mRootView = inflater.inflate(R.layout.fragment_mycenter, null);
        ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        // A null or empty phone shows the placeholder text. Any other value is shown as is;
        // UpdateUI repeats the same rule.
        if (mUser.getPhone() != null && !mUser.getPhone().equals("")) {
            tvPhone.setText(mUser.getPhone());
        } else {
            tvPhone.setText("去绑定");
        }

        // A login flag of 0 means the user is not logged in, and the default avatar and
        // placeholder texts are shown. Any other value shows the avatar, the name and "ID:"
        // followed by the username. onResume and wechatLogin repeat this branch.
        if (mUser.getWxlogin() == 0) {
            ivHead.setImageResource(R.drawable.ic_defalt_head);
            tvUsername.setText("微信登录");
            tvUserid.setText("点击登录，登录更安全，享受更多福利");
        } else {
            loadCircleImage(mUser.getIcon_url(), ivHead);
            tvUsername.setText(mUser.getName());
            tvUserid.setText("ID:" + mUser.getUsername());
        }

        // Runs after the header is drawn and replaces mUser with a fresh getUser result, which the
        // click listeners then read.
        UpdateUI();

    }


    /**
     * Re-reads the user first so every field below reflects the latest stored state. A VIP type
     * above 0 shows the icon, the day count and the renew label. Otherwise the count is 0, the
     * icon is GONE and the open label is used. Change is rounded to two decimals and printed as a
     * double: 3.456 becomes 345.6, rounds to 346, and shows as 3.46, while 3.5 shows as "3.5", not
     * "3.50".
     */
    public void UpdateUI() {
        mUser = getUser();
        //会员天数
        if (mUser.getViptype() > 0) {
            ivVipicon.setVisibility(View.VISIBLE);
            tvVipday.setText(mUser.getVipday() + "");
            btnListvip.setText("续费");
        } else {
            tvVipday.setText(0 + "");
            btnListvip.setText("开通");
            ivVipicon.setVisibility(View.GONE);
        }
        //我的零钱
        tvLq.setText(Math.round(mUser.getMoney() * 100.0) / 100.0 + "");
        //消息
        int MessageCount = (Integer) SharedPreferencesUtils.getParam(mContext, "NEW_MSG_NUM", 0);
        // The count comes from the shared preference NEW_MSG_NUM, defaulting to 0, and is cast to
        // Integer. That key must therefore hold an int.
        tvMsgnum.setText(MessageCount + "");

        tvCoinnum.setText(mUser.getCoins() + "");

        if (mUser.getPhone() != null && !mUser.getPhone().equals("")) {
            tvPhone.setText(mUser.getPhone());
        } else {
            tvPhone.setText("去绑定");
        }


    }

    @Override
    public void initNetCallback() {

    }

    /**
     * Several rows share a target. llVip and rlMyvip both open PayVipActivity, llCoin and rlCoin
     * both open PayCoinActivity, and llWallet and rlYaoqing both open SQRecoverActivity. Listeners
     * read mUser at click time, not at registration, so they see whatever UpdateUI last loaded.
     */
    @Override
    public void initListener() {
        //去广告
        rl_killad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(KillAdActivity.class);
            }
        });
        rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("mUser.getWxlogin()" + mUser.getWxlogin());
                // The same login flag as in initView decides the target: 0 opens the login screen,
                // anything else opens profile editing.
                if (mUser.getWxlogin() == 0) {
                    launchActivity(WechatLoginActivity.class);
                } else {
                    launchActivity(ModifyUserInfoActivity.class);
                }
            }
        });
        llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PushMsgActivity.class);
            }
        });
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PayVipActivity.class);
            }
        });
        llCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PayCoinActivity.class);
            }
        });
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(SQRecoverActivity.class);
            }
        });
        rlCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PayCoinActivity.class);
            }
        });
        rlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(SettingActivity.class);
            }
        });
        rlDhm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(LogActivity.class);
            }
        });
        rlSubmitkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(SubmitKFActivity.class);
            }
        });
        rlMyvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PayVipActivity.class);
            }
        });
        rlYaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(SQRecoverActivity.class);
            }
        });
        rlBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who already has a non-empty phone only gets a toast; the binding screen
                // opens only when the phone is null or empty.
                if (mUser.getPhone() != null && !mUser.getPhone().equals("")) {
                    showToast("您已完成绑定");
                } else {
                    launchActivity(BindPhoneActivity.class);
                }

            }
        });

        //控制赚钱入口显示还是隐藏
        if (!config.isShow_earn()) {
            //隐藏掉赚钱钱包
            llWallet.setVisibility(View.GONE);
            // Together with llWallet, this hides both routes to SQRecoverActivity. When the earn
            // flag is off, no visible row opens it.
            rlYaoqing.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has normally unregistered already; this makes sure the bus keeps no
        // reference to this fragment once it is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // UpdateUI must run first: it refreshes mUser, and the login branch below reads it. This
        // way changes made on screens launched from here appear when the user returns.
        UpdateUI();
        if (mUser.getWxlogin() == 0) {
            ivHead.setImageResource(R.drawable.ic_defalt_head);
            tvUsername.setText("微信登录");
            tvUserid.setText("点击登录，登录更安全，享受更多福利");
        } else {
            LogUtil.e("头像地址为：：" + mUser.getIcon_url());
            loadCircleImage(mUser.getIcon_url(), ivHead);
            tvUsername.setText(mUser.getName());
            tvUserid.setText("ID:" + mUser.getUsername());
        }

    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the views can be touched
     * directly. The header is drawn from the event's user, but mUser is not replaced here.
     * Listeners keep reading the older mUser until UpdateUI next runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatLoginEvent event) {
        LogUtil.e("接收到登录成功事件！！！");
        if (event.getUser().getWxlogin() == 0) {
            ivHead.setImageResource(R.drawable.ic_defalt_head);
            tvUsername.setText("微信登录");
            tvUserid.setText("点击登录，登录更安全，享受更多福利");
        } else {
            LogUtil.e("头像地址为：：" + event.getUser().getIcon_url());
            loadCircleImage(event.getUser().getIcon_url(), ivHead);
            tvUsername.setText(event.getUser().getName());
            tvUserid.setText("ID:" + event.getUser().getUsername());
        }
    }

    /**
     * A new message only triggers a full redraw. The count shown comes from NEW_MSG_NUM in
     * preferences, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMSG(NewMsgEvent event) {
        LogUtil.e("NEW MSG!!!");
        UpdateUI();
    }

    //更新金币数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUiCoinNumEvent(UpdateUiCoinNumEvent event) {
        // The event carries nothing used here. UpdateUI re-reads the user and redraws the coins
        // along with every other counter.
        UpdateUI();
    }

    //更新会员信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUiVipEvent(UpdateUiVipEvent event) {
        // Same as the coin event: the VIP state is redrawn from a fresh getUser result in
        // UpdateUI.
        UpdateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next bind, every bound view field is null, so no event may redraw
        // them; onResume redraws what was missed.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Binds the view fields to the view that super returns and opens the bus registration before
     * the view is handed back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // EventBus throws when a subscriber that is already registered registers again. The check
        // keeps this call from failing when registration already happened, for example in
        // initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }
}
