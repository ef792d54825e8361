/*
 * Drives withdrawals through the mall reached from 我的's 零钱 row, for a user the server credits with
 * 1.00 through one invite. userWithOneYuan runs first, then openTab opens the mall and picks a
 * type. page finds that type's form by its account field's hint, since all forms share one
 * fragment class and the same ids. The tests cover a paid order, a refusal when the app's balance
 * is stale, WeChat without a binding, a lost connection, and a reordered type list.
 */
package com.lorrotro.ch.book.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.module.earn.ui.activity.MallActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.mall.MallPagerAdapter;
import com.lorrotro.ch.book.module.earn.ui.adapter.mall.MallTabAdapter;
import com.lorrotro.ch.book.module.earn.ui.fragment.mall.ExtractMoneyFragment;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductCategoryModel;
import com.lorrotro.ch.book.ui.activity.mine.SQRecoverActivity;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Withdraw (the mall, from 我的's 零钱 row): product types and products, an order that spends money on the server, refusals,
 * failed connections, new product types. */
public class WithdrawTest extends EarnTestBase {

    /** A user with 1.00 yuan on the server (one invited friend), then the app started on that device, on 我的. */
    private View userWithOneYuan() throws Exception {
        // The user is made for DEVICE before the app starts, so the app comes up as this user; the
        // invite puts 1.00 in its money.
        JSONObject me = server.addUser(DEVICE);
        server.addInvite(me.getString("user_id"), server.addUser("friend-device").getString("user_id"));
        View tab = openMyCenter();
        settle();
        return tab;
    }

    /** 我的's 零钱 wallet row opens the mall; then the page of that product type. */
    private MallActivity openTab(View myCenter, String type) throws Exception {
        View wallet = myCenter.findViewById(R.id.ll_wallet);
        assertEquals(View.VISIBLE, wallet.getVisibility());
        wallet.performClick();
        // follow takes the mall that the wallet click starts.
        MallActivity mall = follow(SQRecoverActivity.class);
        // All four types must be listed before a row is clicked, because row fails at once on a
        // missing text.
        waitUntil("the product types", () -> texts(mall.findViewById(R.id.rv_money_tab)).containsAll(Arrays.asList("话费充值", "支付宝", "QQ币", "微信")));
        row(mall.findViewById(R.id.rv_money_tab), type).performClick();
        return mall;
    }

    /** The page of the type whose account field has that hint. */
    private static View page(MallActivity mall, String hint) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns a missing hint into "null", so a form without a hint never
            // matches. The result is null until the wanted form has a view.
            if (f instanceof ExtractMoneyFragment && f.getView() != null
                    && hint.equals(String.valueOf(((EditText) f.getView().findViewById(R.id.exchange_alipay_phone)).getHint()))) {
                return f.getView();
            }
        }
        return null;
    }

    private static String button(View page) {
        return ((Button) page.findViewById(R.id.lexchange_alipay_sure)).getText().toString();
    }

    @Test
    public void anAlipayWithdrawalSpendsTheMoneyOnTheServer() throws Exception {
        MallActivity mall = openTab(userWithOneYuan(), "支付宝");
        assertEquals("1.00元", ((TextView) mall.findViewById(R.id.tv_money)).getText().toString());
        waitUntil("the alipay products", () -> page(mall, "支付宝账号") != null
                && texts(page(mall, "支付宝账号").findViewById(R.id.exchange_alipay_grid)).contains("支付宝提现1元"));
        View page = page(mall, "支付宝账号");
        assertEquals("确定", button(page));
        // an account field of the text class, so the keyboard shows
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) page.findViewById(R.id.exchange_alipay_phone)).getInputType() & InputType.TYPE_MASK_CLASS);
        // The button text follows the balance: 确定 where a product fits in 1.00元, 余额不足 where it
        // does not.
        waitUntil("the phone-credit page refuses 10元 for 1.00元", () -> "余额不足".equals(button(page(mall, "手机号"))));

        ((EditText) page.findViewById(R.id.exchange_alipay_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.exchange_alipay_name)).setText("张三");
        page.findViewById(R.id.lexchange_alipay_sure).performClick();

        // A paid order finishes the mall; the balance then reads 1.00 - 1.00 = 0 both in the app
        // and on the server.
        waitUntil("the screen closes", mall::isFinishing);
        assertEquals(0.0, app().getCurrentUser().getMoney(), 0.001);
        assertEquals(1, server.withdrawals().size());
        assertEquals(0.0, server.user(userId()).getDoubleValue("money"), 0.001);
        assertEquals("13800000000", server.withdrawals().get(0).getString("account"));
    }

    @Test
    public void theServerRefusesAWithdrawalLargerThanTheMoney() throws Exception {
        View tab = userWithOneYuan();
        UserModel stale = app().getCurrentUser();
        // Only the app's copy of the user gets 20. The server still holds 1.00, so the app offers
        // a 20元 product that the server must refuse.
        stale.setMoney(20);
        app().setUser(stale);
        MallActivity mall = openTab(tab, "支付宝");
        waitUntil("the alipay products", () -> page(mall, "支付宝账号") != null
                && texts(page(mall, "支付宝账号").findViewById(R.id.exchange_alipay_grid)).contains("支付宝提现20元"));
        // Item 1 of the grid is selected before filling the form; after the refusal no withdrawal
        // is stored and the balance stays 1.00.
        View page = page(mall, "支付宝账号");
        ((GridView) page.findViewById(R.id.exchange_alipay_grid)).performItemClick(null, 1, 0);
        ((EditText) page.findViewById(R.id.exchange_alipay_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.exchange_alipay_name)).setText("张三");
        page.findViewById(R.id.lexchange_alipay_sure).performClick();

        waitUntil("the refusal", () -> "提现操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.withdrawals().isEmpty());
        assertEquals(1.0, server.user(userId()).getDoubleValue("money"), 0.001);
        assertFalse(mall.isFinishing());
    }

    @Test
    public void aWechatWithdrawalWithoutABoundOpenidOpensTheBindingSteps() throws Exception {
        MallActivity mall = openTab(userWithOneYuan(), "微信");
        waitUntil("the wechat products", () -> page(mall, "微信绑定的手机号") != null
                && "确定".equals(button(page(mall, "微信绑定的手机号"))));
        View page = page(mall, "微信绑定的手机号");

        final android.content.Intent[] web = new android.content.Intent[1];
        // The click is repeated inside the wait until a ToWebActivity start appears; other starts
        // are passed over.
        waitUntil("the binding steps", () -> {
            page.findViewById(R.id.lexchange_alipay_sure).performClick();
            android.content.Intent next = nextStarted();
            if (next != null && ToWebActivity.class.getName().equals(next.getComponent().getClassName())) web[0] = next;
            return web[0] != null;
        });
        // The binding url carries the user id as its parameter.
        assertTrue(web[0].getStringExtra("url").contains("/xiaoshuo/bindwx/?user_id=" + userId()));
        assertTrue(server.withdrawals().isEmpty());
    }

    @Test
    public void withoutAConnectionTheOrderAndTheMallReportTheFailure() throws Exception {
        MallActivity mall = openTab(userWithOneYuan(), "支付宝");
        waitUntil("the alipay products", () -> page(mall, "支付宝账号") != null
                && texts(page(mall, "支付宝账号").findViewById(R.id.exchange_alipay_grid)).contains("支付宝提现1元"));
        View page = page(mall, "支付宝账号");
        ((EditText) page.findViewById(R.id.exchange_alipay_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.exchange_alipay_name)).setText("张三");
        // The server stops only after the products have loaded, so only the order request fails.
        server.stop();

        page.findViewById(R.id.lexchange_alipay_sure).performClick();

        // showedToast matches any toast shown so far, not only the latest, so a later toast cannot
        // hide this one.
        waitUntil("the failed order", () -> ShadowToast.showedToast("提现操作失败"));
        assertFalse(mall.isFinishing());
        // A fresh mall started with the server down must close itself and report 获取数据失败.
        MallActivity again = start(MallActivity.class, null);
        waitUntil("the mall closes", () -> again.isFinishing() && ShadowToast.showedToast("获取数据失败"));
    }

    @Test
    public void newProductTypesReplaceTheMallsPages() throws Exception {
        MallActivity mall = openTab(userWithOneYuan(), "话费充值");
        waitUntil("the phone-credit page", () -> page(mall, "手机号") != null);
        // A copy of the tab adapter's types is reversed, so the adapter's own list is left as it
        // was.
        List<ProductCategoryModel> types = new ArrayList<>(((MallTabAdapter) ((RecyclerView) mall.findViewById(R.id.rv_money_tab)).getAdapter()).getData());
        Collections.reverse(types);
        ViewPager pager = mall.findViewById(R.id.id_stickynavlayout_viewpager);

        ((MallPagerAdapter) pager.getAdapter()).setData(types);

        // The page on show is the fragment whose user-visible hint is set. After the reversal, the
        // test expects it to be the 微信 form.
        waitUntil("the wechat page first", () -> {
            texts(pager);
            for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null) return f.getView() == page(mall, "微信绑定的手机号");
            }
            return false;
        });
    }
}
