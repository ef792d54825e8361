/*
 * Fragment that lets a user withdraw their in-app balance as a chosen product, with the payout
 * channel picked by mType. setType must be called before the view is built, because initView and
 * initValue both branch on it. initValue sets up the account inputs and requests the product list.
 * A successful reply fills the grid and auto-selects the first item, which runs checkMoney to
 * decide whether the confirm button is enabled. The confirm click validates the inputs for the
 * channel and posts an order. Every network reply comes back through the one callback, which is
 * keyed by the request codes below.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.ui.adapter.mall.EarnChargeAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductModel;
import com.lorrotro.ch.book.module.earn.widget.CustomFillGridView;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.utils.UtilsHelper;

import java.util.HashMap;
import java.util.List;

public class ExtractMoneyFragment extends BaseFragment {

    /**
     * These codes tag each request so the shared mCallback knows how to parse and handle the
     * reply.
     */
    private static final int REQUEST_GET_SHOP_CODE = 1001; //获取商品列表的接口
    private static final int REQUEST_EXCHANGE_AWARD_CODE = 1002; //获取兑换奖品的接口
    private static final int REQUEST_GET_USER_INCOME_CODE = 1003; //获取用户总收入
    private static final int REQUEST_CHECK_BIND_WX_OPENID_CODE = 1004; //检测微信是否绑定成功的接口

    @Bind(R.id.exchange_alipay_grid)
    CustomFillGridView exchangeAlipayGrid;
    @Bind(R.id.exchange_alipay_phone)
    EditText exchangeAlipayPhone;
    @Bind(R.id.exchange_alipay_name)
    EditText exchangeAlipayName;
    @Bind(R.id.lexchange_alipay_sure)
    Button lexchangeAlipaySure;
    @Bind(R.id.view_money_conversion_tv)
    TextView viewMoneyConversionTv;


    // 1: 手机话费, 3: 支付宝, 5: QQ, 6: 微信
    private int mType;

    private List<ProductModel> mData;
    private EarnChargeAdapter mAdapter;
    /**
     * Captured when confirm is clicked, so the success handler deducts the price of the product
     * that was actually ordered.
     */
    private ProductModel mSelectProduct;

    /**
     * Stays null until a successful bind-check reply arrives. An empty string means the account
     * is bound. Any other value is opened as a page in ToWebActivity.
     */
    private String mBindWxUrl = null;

    /**
     * Written only by checkMoney. The confirm click returns early while this is false.
     */
    private boolean mIsCanExchange = false;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_eran_extract, container, false);
        ButterKnife.bind(this, mRootView);
        // Only the WeChat channel needs the binding check. Until its reply is stored in
        // mBindWxUrl, the WeChat branch of the confirm click returns silently.
        if (mType == 6) {
            checkBindWxOpenId();
        }
    }

    @Override
    public void initListener() {
        exchangeAlipayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mAdapter null check guards against clicks arriving before initAdapter has
                // created the adapter.
                if (mAdapter == null) {
                    return;
                }
                // Records the selection first, so that checkMoney reads the newly chosen item when
                // it re-evaluates the button.
                mAdapter.setChoose(position);
                checkMoney();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new EarnChargeAdapter(mContext);
        exchangeAlipayGrid.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {
        super.mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) {
                // The JSON is parsed into the response type that matches each request code. Any
                // other code yields null, and the success handler then matches no case either.
                switch (requestCode) {
                    case REQUEST_GET_SHOP_CODE:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<ProductModel>>() {
                        });
                    case REQUEST_EXCHANGE_AWARD_CODE:
                        return JSON.parseObject(result, ApiStringResponse.class);
                    case REQUEST_CHECK_BIND_WX_OPENID_CODE:
                        return JSON.parseObject(result, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                closeLoadingDialog();
                // Stops the reply from touching views or finishing the activity once the fragment
                // is detached or its host is closing.
                if (isDetached() || mContext.isFinishing()) {
                    return;
                }
                switch (requestCode) {
                    case REQUEST_GET_SHOP_CODE:
                        ApiListResponse response = (ApiListResponse) object;
                        if (response != null && response.isSuccessed()) {
                            mData = response.getResult();
                            setValue();
                        }
                        break;
                    case REQUEST_EXCHANGE_AWARD_CODE:
                        ApiStringResponse res = (ApiStringResponse) object;
                        if (res != null && res.isSuccessed()) {
                            //更新本地的用户信息
                            mUser.setMoney(mUser.getMoney() - mSelectProduct.getPrice());
                            setUser(mUser);

                            showToast("已提交提现申请，请耐心等待");
                            mContext.finish();
                        } else {
                            showToast("提现操作失败");
                        }
                        break;
                    case REQUEST_CHECK_BIND_WX_OPENID_CODE:
                        ApiStringResponse apiStringResponse = (ApiStringResponse) object;
                        // Only a successful reply's result is stored. It is read only by the
                        // WeChat branch of the confirm click.
                        if (apiStringResponse != null && apiStringResponse.isSuccessed()) {
                            mBindWxUrl = apiStringResponse.getResult();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception error) {
                // The loading dialog is dismissed for every failure. A failed bind check shows no
                // toast and leaves mBindWxUrl null, so WeChat confirm clicks keep doing nothing
                // until a later check succeeds.
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_GET_SHOP_CODE:
                        showToast("获取数据失败");
                        error.printStackTrace();
                        break;
                    case REQUEST_EXCHANGE_AWARD_CODE:
                        showToast("提现操作失败");
                        break;
                }
            }
        };
    }

    @Override
    public void initValue() {
        // Without a logged-in user, every later step would read mUser, so the screen closes before
        // the product request is made.
        if (mUser == null) {
            showToast("账号数据出现异常，请重新登录");
            mContext.finish();
            return;
        }

        // Both inputs are first made visible, and each channel then hides the ones it does not
        // use.
        exchangeAlipayPhone.setVisibility(View.VISIBLE);
        exchangeAlipayName.setVisibility(View.VISIBLE);
        switch (mType) {
            case 3: //支付宝
                exchangeAlipayPhone.setHint("支付宝账号");
                // Channel accounts are capped at 60 characters, while phone and QQ numbers are
                // capped at 11 below.
                exchangeAlipayPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
                exchangeAlipayPhone.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 6: //微信
                exchangeAlipayPhone.setHint("微信绑定的手机号");
                exchangeAlipayPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                exchangeAlipayPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                // The WeChat channel hides both inputs. The order sends the user's stored transfer
                // openid instead of a typed account.
                exchangeAlipayPhone.setVisibility(View.GONE);
                exchangeAlipayName.setVisibility(View.GONE);
                break;
            case 1: //手机话费
                exchangeAlipayPhone.setHint("手机号");
                exchangeAlipayPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                exchangeAlipayPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                exchangeAlipayName.setVisibility(View.GONE);
                break;
            case 5: //qq
                exchangeAlipayPhone.setHint("QQ账号");
                exchangeAlipayPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                exchangeAlipayPhone.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                break;
        }

        // The balance is shown with two decimal places, for example 3.5 becomes 3.50.
        viewMoneyConversionTv.setText(String.format("我的余额:%s元", UtilsHelper.formatDecimal(mUser.getMoney(), "0.00")));

        getExchangeableList();
    }

    private void setValue() {
        // A null list leaves the grid untouched, so the button keeps its initial state and
        // mIsCanExchange stays false.
        if (mData != null) {
            if (exchangeAlipayGrid != null)
                exchangeAlipayGrid.setVisibility(View.VISIBLE);

            mAdapter.setData(mData);

            // A synthetic click at position 0 runs the item listener, which selects the first
            // product and calls checkMoney to set the button state.
            exchangeAlipayGrid.performItemClick(null, 0, 0);
        }
    }


    /**
     * 判断金额是否够：不够则将购买按钮设置为余额不足不可购买
     */
    private void checkMoney() {
        if (mAdapter == null) return;
        int chooseId = mAdapter.getChoose();
        double money = mUser.getMoney();
        ProductModel product = mAdapter.getItem(chooseId);
        // Only products with status 1 change anything. For any other status, both the button and
        // mIsCanExchange keep their previous values.
        if (product != null && product.getStatus() == 1) {
            // The price is compared against the cached balance. For a price of 10 and a balance of
            // 8.5 the button shows insufficient funds, while a price equal to the balance is
            // allowed.
            if (product.getPrice() > money) {
                mIsCanExchange = false;
                showNotSufficientFunds();
            } else {
                mIsCanExchange = true;
                showSufficientFundsView();
            }
        }
    }

    /**
     * 显示余额不足的按钮
     */
    private void showNotSufficientFunds() {
        lexchangeAlipaySure.setText("余额不足");
        lexchangeAlipaySure.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.mall_charge_item_bg));
        lexchangeAlipaySure.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
    }

    /**
     * 余额充足后，显示确认购买按钮
     */
    private void showSufficientFundsView() {
        lexchangeAlipaySure.setText("确定");
        lexchangeAlipaySure.setTextColor(mContext.getResources().getColor(R.color.white));
        lexchangeAlipaySure.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_earn_convert_btn));
    }

    /**
     * The reply's result string is stored in mBindWxUrl by the success handler. This check runs
     * again after every activity result.
     */
    private void checkBindWxOpenId() {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_CHECK_BIND_OPENID, params, REQUEST_CHECK_BIND_WX_OPENID_CODE);
    }

    private void getExchangeableList() {
        HashMap<String, String> params = getBaseParams();
        // The channel number doubles as the product type id, so each channel gets its own product
        // list.
        params.put("typeId", String.valueOf(mType));
        params.put("username", mUser.getUsername());
        startEarnHttp("POST", "http://api.example/xs/api/shop/getShop", params, REQUEST_GET_SHOP_CODE);
    }

    /**
     * Empty values are left out of the request rather than sent blank. For the phone channel,
     * pay_name is passed as an empty string and is therefore omitted.
     */
    private void exchangeAward(ProductModel product, String number, String pay_name) {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("username", mUser.getUsername());
        params.put("product_id", String.valueOf(product.getProduct_id()));
        params.put("id", String.valueOf(product.getId()));
        if (!TextUtils.isEmpty(number)) {
            params.put("number", number);
        }
        if (!TextUtils.isEmpty(pay_name)) {
            params.put("pay_name", pay_name);
        }
        startEarnHttp("POST", "http://api.example/xs/api/addOrder/order", params, REQUEST_EXCHANGE_AWARD_CODE);
    }

    //使用微信兑换
    private void exchangeAwardByWechat(ProductModel product) {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("username", mUser.getUsername());
        params.put("product_id", String.valueOf(product.getProduct_id()));
        params.put("id", String.valueOf(product.getId()));
        params.put("openid", mUser.getTransfer_openid());
        startEarnHttp("POST", "http://api.example/xs/api/addOrder/order", params, REQUEST_EXCHANGE_AWARD_CODE);
    }

    /**
     * The type must be set before the fragment view is created, because initView and initValue
     * read it.
     */
    public void setType(int type) {
        this.mType = type;
    }


    @OnClick({R.id.lexchange_alipay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lexchange_alipay_sure: //确定兑换
                // The keyboard is hidden before any check, so it closes even when the click is
                // then rejected.
                KeyboardUtils.hideSoftInput(view);

                if (!mIsCanExchange) return;

                mSelectProduct = mAdapter.getItem(mAdapter.getChoose());
                // A status of 0 is treated as if nothing had been selected.
                if (mSelectProduct == null || mSelectProduct.getStatus() == 0) {
                    showToast("请先选择要兑换的金额");
                    return;
                }

                switch (mType) {
                    case 1: //手机话费
                        String phone = exchangeAlipayPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            showToast("请输入手机号");
                            return;
                        }
                        if (!UtilsHelper.verifyMobileNumber(phone)) {
                            showToast("请输入正确格式的手机号");
                            return;
                        }
                        exchangeAward(mSelectProduct, phone, "");
                        break;
                    case 3: //支付宝
                        String alipayAccount = exchangeAlipayPhone.getText().toString().trim();
                        String name = exchangeAlipayName.getText().toString().trim();
                        if (TextUtils.isEmpty(alipayAccount)) {
                            showToast("请输入支付宝账号");
                            return;
                        }
                        if (!UtilsHelper.verifyEmailOrMobile(alipayAccount)) {
                            showToast("请输入正确格式的支付宝账号（邮箱或者手机号）");
                            return;
                        }
                        if (TextUtils.isEmpty(name)) {
                            showToast("请输入您实名认证的姓名");
                            return;
                        }
                        exchangeAward(mSelectProduct, alipayAccount, name);
                        break;
                    case 6: //微信
                        // A null value means no successful bind-check reply has arrived yet, so
                        // the tap is ignored without feedback.
                        if (mBindWxUrl == null) {
                            return;
                        }
                        // An empty result means the account is bound. An openid that is missing,
                        // empty or the literal text null still sends the user to WeChat login with
                        // request code 100.
                        if ("".equals(mBindWxUrl)) { //绑定成功
                            if (!TextUtils.isEmpty(mUser.getWechat_openid()) && !"null".equals(mUser.getWechat_openid())) {
                                exchangeAwardByWechat(mSelectProduct);
                            } else {
                                showToast("要使用微信提现，请先使用微信登录绑定账号");
                                launchActivityForResult(WechatLoginActivity.class, 100);
                            }
                        } else {
                            // Any non-empty result is treated as a page address and opened in the
                            // web activity under request code 101.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mBindWxUrl);
                            bundle.putString("title", "微信提现步骤");
                            launchActivityForResult(ToWebActivity.class, bundle, 101);
                        }
                        break;
                    case 5: //qq
                        String qq = exchangeAlipayPhone.getText().toString().trim();
                        String realName = exchangeAlipayName.getText().toString().trim();
                        if (TextUtils.isEmpty(qq)) {
                            showToast("请输入QQ账号");
                            return;
                        }
                        if (!UtilsHelper.verfyQQFormat(qq)) {
                            showToast("请输入正确格式的QQ账号");
                            return;
                        }
                        if (TextUtils.isEmpty(realName)) {
                            showToast("请输入您实名认证的姓名");
                            return;
                        }
                        exchangeAward(mSelectProduct, qq, realName);
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUser = getUser();
        checkBindWxOpenId();
    }
}
