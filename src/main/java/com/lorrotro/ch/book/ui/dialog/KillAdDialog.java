/*
 * Dialog shown at the bottom of the screen that lets the user spend coins on an ad-free membership
 * period described by a KillAdQModel. The constructor inflates and fills the views at once. The
 * confirm button either submits an exchange or opens PayCoinActivity, depending on whether the
 * current user's coins cover the cost, and the add/sub control redoes that check for each
 * quantity. PaySQ posts the exchange through the base dialog's startHttp. The callback from
 * initNetCallback parses the reply into a UserModel, stores it on the activity, posts coin and
 * membership refresh events and closes the dialog on success.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseDialog;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.KillAdQModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.jmf.addsubutils.AddSubUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * <p>作用：去广告会员兑换</p>
 */

public class KillAdDialog extends BaseDialog {

    /**
     * Request code passed to startHttp; the callback never checks it, because PaySQ is the only
     * request this dialog sends.
     */
    private static final int LIST_REQUEST = 100000;
    private View mRootView;
    private ViewHolder mHolder;
    /**
     * Offer being exchanged; it is read in initView and again on every click and quantity change,
     * so it must stay non-null.
     */
    KillAdQModel killAdQModel;
    /**
     * Host activity, used for the current user's coins and id, the loading dialog and launching
     * the coin purchase screen.
     */
    BaseActivity baseActivity;

    /**
     * initView runs inside the constructor, so both arguments must be non-null and getCurrentUser()
     * must already return a user with a coin balance.
     */
    public KillAdDialog(@NonNull BaseActivity baseActivity, KillAdQModel killAdQModel) {
        super(baseActivity);
        this.baseActivity=baseActivity;
        this.killAdQModel = killAdQModel;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mRootView was already built and filled in the constructor, so the content is set from
        // that view rather than from a layout id.
        setContentView(mRootView);
        // Full screen width, with the height sized to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Neither the back key nor an outside touch closes it; only the cancel text, the buy-coins
        // redirect or a successful exchange call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.dialog_killad, null);
        mHolder = new ViewHolder(mRootView);


        mHolder.tvDay.setText(killAdQModel.getVipday() + "天");

        mHolder.tvTitle.setText("" + killAdQModel.getTitle());
        mHolder.tvInfo.setText("阅读器内免"+ killAdQModel.getVipday() + "天广告");
        mHolder.tvPrice.setText("" + killAdQModel.getCost());
        mHolder.dialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The initial state assumes a quantity of one. For example, a cost of 30 with 50 coins
        // shows the exchange label, while 20 coins shows the buy-coins label instead.
        if (killAdQModel.getCost() <=baseActivity.getCurrentUser().getCoins()) {
            mHolder.ivBtn.setText(killAdQModel.getCost() + "书币  确认兑换");
            mHolder.ivBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaySQ("" + killAdQModel.getCost(), "" + killAdQModel.getVipday());
                }
            });
        } else {
            mHolder.ivBtn.setText("书币不足 去购买");
            mHolder.ivBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseActivity.launchActivity(PayCoinActivity.class);
                    dismiss();
                }
            });

        }
        // Quantity is capped at 5. Each change replaces the button's listener, so only the latest
        // quantity's action stays active. At cost 30 and quantity 2 it needs 60 coins and, if
        // affordable, submits cost 60 with twice the days.
        mHolder.addSub.setBuyMax(5).setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
            @Override
            public void onChangeValue(final int value, int buyMax) {
                // Coins are read from getCurrentUser at every change, so the comparison uses
                // whatever user the activity holds at that moment.
                if (killAdQModel.getCost()*value<=baseActivity.getCurrentUser().getCoins()) {
                    mHolder.ivBtn.setText(killAdQModel.getCost()*value + "书币  确认兑换");
                    mHolder.ivBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cost and days are both scaled by the captured quantity.
                            PaySQ("" + killAdQModel.getCost()*value, "" + killAdQModel.getVipday()*value);
                        }
                    });
                } else {
                    mHolder.ivBtn.setText("书币不足 去购买");
                    mHolder.ivBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseActivity.launchActivity(PayCoinActivity.class);
                            dismiss();

                        }
                    });

                }

            }
        });

    }

    /**
     * Shows the activity's loading dialog, then posts user id, cost and day count as strings; both
     * the success and failure callbacks close the loading dialog again.
     */
    private void PaySQ(String cost, String vipday) {
        baseActivity.showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", baseActivity.getCurrentUser().getUser_id());
        params.put("cost", cost);
        params.put("vipday", vipday);
        startHttp("POST", InterfaceAddress.URL_GET_EXCHANGE_VIP, params, LIST_REQUEST);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // The reply is parsed as an ApiObjResponse wrapping the updated UserModel.
                return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                });
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {

                baseActivity.closeLoadingDialog();
                // A null parsed response is reported as a server failure instead of being cast.
                if (null != response) {

                    ApiObjResponse<UserModel> apiObjResponse = (ApiObjResponse<UserModel>) response;

                    // On success the returned user replaces the activity's user before the two
                    // events are posted, so subscribers that read the user get the new coin and
                    // membership data.
                    if (apiObjResponse.isSuccessed()) {
                        UserModel user = apiObjResponse.getResult();
                        baseActivity.setUser(user);
                        LogUtil.e("金币测试："+user.getCoins());
                        EventBus.getDefault().post(new UpdateUiCoinNumEvent());//跟新金币
                        EventBus.getDefault().post(new UpdateUiVipEvent());//更新会员
                        showToast(apiObjResponse.getMsg());
                        dismiss();
                    } else {
                        // On a refused exchange the dialog stays open and shows the server's
                        // message, so the user can change the quantity or cancel.
                        showToast(apiObjResponse.getMsg());
                    }
                } else {
                    showToast("兑换失败，服务器返回失败");
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                baseActivity.closeLoadingDialog();
                showToast("兑换失败，服务器返回失败!!");
            }
        };
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard; the mode
        // keeps the keyboard hidden at first and resizes the layout when it appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Unbinding comes after super.dismiss, so the views stay bound until the window is closed.
        if (null != mHolder) {
            mHolder.onDestroy();
        }
    }

    /**
     * Empty overrides of Window.Callback methods: the dialog adds no keyboard shortcuts and
     * ignores pointer-capture changes.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds the dialog's views; ButterKnife assigns the fields in the constructor, and onDestroy,
     * called from dismiss, nulls them.
     */
    static class ViewHolder {
        @Bind(R.id.dialog_cancel_tv)
        TextView dialogCancelTv;

        @Bind(R.id.tv_day)
        TextView tvDay;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.add_sub)
        AddSubUtils addSub;
        @Bind(R.id.iv_btn)
        TextView ivBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void onDestroy() {
            ButterKnife.unbind(this);
        }
    }
}
