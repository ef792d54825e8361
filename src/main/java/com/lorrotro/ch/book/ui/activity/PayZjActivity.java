/*
 * Screen for buying one or more chapters of a book with the user's coin balance, with discounts
 * that grow with the number of chapters bought. initParam gets the shelf entry through a key into
 * a shared data holder and, starting from the chosen chapter, works out full and discounted totals
 * for each tier: the next 10, 30 and 100 chapters, all remaining chapters, and as many as the
 * balance covers. Each click_ method marks one tier as selected, shows its prices and writes
 * end_price and end_chapter_num, the shared state that the buy button then posts to the server. On
 * success the local balance is reduced, events tell other screens to refresh, and the screen
 * closes.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.BuyChaptersOkEvent;
import com.lorrotro.ch.book.event.ClosePayChaptersActivityEvent;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.ui.dialog.GotoTaskDialog;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.BitIntentDataManager;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayZjActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_zj_now)
    TextView tvZjNow;
    @Bind(R.id.btn_buy_this)
    TextView btnBuyThis;
    @Bind(R.id.btn_buy_next10)
    TextView btnBuyNext10;
    @Bind(R.id.btn_buy_next30)
    TextView btnBuyNext30;
    @Bind(R.id.btn_buy_next100)
    TextView btnBuyNext100;
    @Bind(R.id.btn_buy_tonew)
    TextView btnBuyTonew;
    @Bind(R.id.btn_buy_allin)
    TextView btnBuyAllin;
    @Bind(R.id.tv_zj_all_old)
    TextView tvZjAllOld;
    @Bind(R.id.tv_zj_all_new)
    TextView tvZjAllNew;
    @Bind(R.id.tv_zj_yue)
    TextView tvZjYue;
    @Bind(R.id.cb_auto_next)
    CheckBox cbAutoNext;
    @Bind(R.id.btn_buy)
    TextView btnBuy;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Request codes let the one network callback tell the two purchase paths apart; both post to
     * the same endpoint and differ only in the flag carried by BuyChaptersOkEvent.
     */
    private static final int BUY_CHAPTER_REQUEST = 100000;
    private static final int BUY_CHAPTER_LISTADAPTER_REQUEST = 100001;
    /**
     * Index in the chapter list of the first chapter to buy; every tier total starts counting
     * here.
     */
    int next_chapter_index = 0;
    int all_chapter_num = 0;
    int residue_chapter_num = 0;
    /**
     * Number of unpaid chapters the balance covers at the 80% rate, counted in list order until
     * the first chapter that does not fit.
     */
    int can_buy_chapter_num = 0;


    /**
     * Discounted totals for each tier, summed in initParam from truncated per-chapter prices; only
     * chapters with isBuy equal to 0 are counted.
     */
    int buy_next10_price = 0;
    int buy_next30_price = 0;
    int buy_next100_price = 0;
    int buy_nextall_price = 0;
    int can_buy_price = 0;

    /**
     * Undiscounted totals of the same chapters, shown struck through next to the discounted price.
     */
    int ys_buy_next10_price = 0;
    int ys_buy_next30_price = 0;
    int ys_buy_next100_price = 0;
    int ys_buy_nextall_price = 0;
    int ys_can_buy_price = 0;

    /**
     * Price and chapter count of the selected tier, set by whichever click_ method ran last; the
     * buy button compares end_price with the balance, and the success callback subtracts it.
     */
    int end_price = 0;
    int end_chapter_num = 0;
    /**
     * Caller tag from the intent; the buy button calls equals on it, so the extra must be present.
     */
    String from;

    @Override
    public void initAdapter() {
    }

    @Override
    public void initParam() {
        // The book comes through BitIntentDataManager rather than as an intent extra; the key is
        // released at the end of this method, after all totals are computed.
        String dataKey = getIntent().getStringExtra("data_key");
        mData = (BookShelfBean) BitIntentDataManager.getInstance().getData(dataKey);
        next_chapter_index = getIntent().getIntExtra("nextchapterindex", 0);
        from = getIntent().getStringExtra("from");
        // mData must be non-null here; every total below is derived from this chapter list.
        all_chapter_num = mData.getBookInfoBean().getChapterlist().size();
        residue_chapter_num = all_chapter_num - next_chapter_index;


        // 余额能买到的章节数及其优惠价
        for (int i = next_chapter_index; i < all_chapter_num; i++) {
            // Chapters already paid for are skipped without ending the loop, but the first unpaid
            // chapter whose discounted price would push the total past the balance stops it, so
            // cheaper chapters after it are not counted. Example: balance 25 and three costs of 10
            // give 8 each; the running totals 8, 16 and 24 all fit, so three chapters for 24
            // against 30.
            if (mData.getBookInfoBean().getChapterlist().get(i).getIsBuy() == 0) {
                // The cast truncates each discounted price on its own before summing; for example,
                // a cost of 13 at 0.8 gives 10. A tier total can therefore be lower than the
                // discount applied to the summed cost.
                int c = (int) (mData.getBookInfoBean().getChapterlist().get(i).getCost() * 0.8);
                int y = mData.getBookInfoBean().getChapterlist().get(i).getCost();
                if (mUser.getCoins() >= can_buy_price + c) {
                    can_buy_chapter_num++;

                    can_buy_price += c;

                    ys_can_buy_price += y;
                } else {
                    break;
                }
            }

        }

        //全部购买的优惠价
        for (int i = next_chapter_index; i < all_chapter_num; i++) {
            // Every remaining unpaid chapter at 70% of its cost, with no balance limit;
            // click_btnBuyTonew shows and charges this total.
            if (mData.getBookInfoBean().getChapterlist().get(i).getIsBuy() == 0) {
                int c = (int) (mData.getBookInfoBean().getChapterlist().get(i).getCost() * 0.7);
                int y = mData.getBookInfoBean().getChapterlist().get(i).getCost();
                buy_nextall_price += c;
                ys_buy_nextall_price = ys_buy_nextall_price + y;
            }
        }


        LogUtil.e("#######################10个##############################");
        // The window counts chapter positions, paid or not, so already-bought chapters inside the
        // next 10 add nothing; the bound on all_chapter_num keeps get in range near the end of the
        // book.
        for (int i = next_chapter_index; i < next_chapter_index + 10 && i < all_chapter_num; i++) {
            LogUtil.e("章节名为：" + mData.getBookInfoBean().getChapterlist().get(i).getDurChapterName());
            if (mData.getBookInfoBean().getChapterlist().get(i).getIsBuy() == 0) {
                if (i > all_chapter_num) {
                    break;
                }
                // 90% for this tier; a cost of 10 adds 9.
                int c = (int) (mData.getBookInfoBean().getChapterlist().get(i).getCost() * 0.9);
                int y = mData.getBookInfoBean().getChapterlist().get(i).getCost();
                buy_next10_price = buy_next10_price + c;
                ys_buy_next10_price = ys_buy_next10_price + y;
            }

        }
        LogUtil.e("#####################################################");

        // Same window over 30 positions at 85%; a cost of 10 adds 8 after truncation.
        for (int i = next_chapter_index; i < next_chapter_index + 30 && i < all_chapter_num; i++) {
            if (mData.getBookInfoBean().getChapterlist().get(i).getIsBuy() == 0) {
                if (i > all_chapter_num) {
                    break;
                }
                int c = (int) (mData.getBookInfoBean().getChapterlist().get(i).getCost() * 0.85);
                int y = mData.getBookInfoBean().getChapterlist().get(i).getCost();
                buy_next30_price = buy_next30_price + c;
                ys_buy_next30_price = ys_buy_next30_price + y;
            }

        }
        // Same window over 100 positions at 80%, the rate also used for the balance-limited total.
        for (int i = next_chapter_index; i < next_chapter_index + 100 && i < all_chapter_num; i++) {
            if (mData.getBookInfoBean().getChapterlist().get(i).getIsBuy() == 0) {
                if (i > all_chapter_num) {
                    break;
                }
                int c = (int) (mData.getBookInfoBean().getChapterlist().get(i).getCost() * 0.8);
                int y = mData.getBookInfoBean().getChapterlist().get(i).getCost();
                buy_next100_price = buy_next100_price + c;
                ys_buy_next100_price = ys_buy_next100_price + y;
            }

        }
        BitIntentDataManager.getInstance().cleanData(dataKey);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and binding must come before any use of
        // the fields below.
        setContentView(R.layout.activity_gzlj);
        ButterKnife.bind(this);
        // Registers for ClosePayChaptersActivityEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // get throws unless next_chapter_index is below the chapter count.
        tvZjNow.setText("当前章节：" + mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getDurChapterName());
        // Restores the last auto-pay choice, which the buy button saves each time the balance is
        // enough to buy.
        if ((boolean) SharedPreferencesUtils.getParam(mContext, "AUTO_PAY_NEXT", false)) {
            cbAutoNext.setChecked(true);
        } else {
            cbAutoNext.setChecked(false);
        }
        tvZjYue.setText(mUser.getCoins() + "书券");
        // Selecting the single-chapter tier by default sets end_price and end_chapter_num, so the
        // buy button has a tier before the user picks one.
        click_btnBuyThis();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        // Tapping the back area opens GotoTaskDialog instead of closing the screen.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GotoTaskDialog(mContext).show();
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the balance is below the selected price, the top-up screen opens and the
                // auto-pay choice is not saved; onResume reloads the user when this screen
                // returns, so the next check uses the new balance.
                if (mUser.getCoins() >= end_price) {
                    if (cbAutoNext.isChecked()) {
                        SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", true);
                    } else {
                        SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", false);
                    }
                    // Both branches send the same parameters; only the request code differs, and
                    // that decides the second value passed to BuyChaptersOkEvent.
                    if (from.equals("listadapter")) {
                        BuyChapterListAdapter();
                    } else {
                        BuyChapter();
                    }

                } else {
                    launchActivity(PayCoinActivity.class);
                }
            }
        });
        btnBuyThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyThis();
            }
        });
        btnBuyThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyThis();
            }
        });
        btnBuyNext10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyNext10();
            }
        });
        btnBuyNext30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyNext30();
            }
        });
        btnBuyNext100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyNext100();
            }
        });
        btnBuyTonew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyTonew();
            }
        });
        btnBuyAllin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_btnBuyAllin();
            }
        });
    }

    /**
     * Sends the purchase starting at the current chapter; the server receives the count and price
     * that the client computed for the selected tier.
     */
    private void BuyChapter() {

        showLoadingDialog(false);
        // getBaseParams supplies the shared fields, and the purchase fields are added as strings.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id() + "");
        params.put("chapters_id", mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getChapterid() + "");
        params.put("books_id", mData.getBookid() + "");
        params.put("buy_chapter_num", end_chapter_num + "");
        params.put("buy_chapter_price", end_price + "");
        startHttp("POST", InterfaceAddress.URL_GET_BUY_CHAPTER2, params, BUY_CHAPTER_REQUEST);
    }

    private void BuyChapterListAdapter() {

        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id() + "");
        params.put("chapters_id", mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getChapterid() + "");
        params.put("books_id", mData.getBookid() + "");
        params.put("buy_chapter_num", end_chapter_num + "");
        params.put("buy_chapter_price", end_price + "");
        startHttp("POST", InterfaceAddress.URL_GET_BUY_CHAPTER2, params, BUY_CHAPTER_LISTADAPTER_REQUEST);
    }

    @Override
    public void initNetCallback() {
        // Both request codes parse to ApiStringResponse; any other code yields null, which the
        // success callback ignores in its default branch.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case BUY_CHAPTER_REQUEST:
                        return JSON.parseObject(json, ApiStringResponse.class);
                    case BUY_CHAPTER_LISTADAPTER_REQUEST:
                        return JSON.parseObject(json, ApiStringResponse.class);
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog is closed before any branch, so it is removed whether the
                // response is accepted, refused or empty.
                closeLoadingDialog();
                switch (requestCode) {
                    case BUY_CHAPTER_REQUEST:
                        ApiStringResponse mResponse = (ApiStringResponse) result;
                        if (mResponse != null) {
                            if (mResponse.isSuccessed()) {
                                // The balance is reduced locally by end_price instead of being
                                // read again from the server, then stored with setUser;
                                // UpdateUiCoinNumEvent tells other screens to refresh their coin
                                // count.
                                mUser.setCoins(mUser.getCoins() - end_price);
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                                // The second argument tells subscribers which path made the
                                // purchase: 0 here and 1 for the list-adapter path.
                                EventBus.getDefault().post(new BuyChaptersOkEvent(end_chapter_num, 0));
                                finish();
                            } else {
                                showToast("购买失败，服务端异常:erro");
                            }
                        } else {
                            showToast("购买失败，服务端异常：null");
                        }
                        break;
                    case BUY_CHAPTER_LISTADAPTER_REQUEST:
                        ApiStringResponse mResponse2 = (ApiStringResponse) result;
                        if (mResponse2 != null) {
                            if (mResponse2.isSuccessed()) {
                                mUser.setCoins(mUser.getCoins() - end_price);
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                                EventBus.getDefault().post(new BuyChaptersOkEvent(end_chapter_num, 1));
                                finish();
                            } else {
                                showToast("购买失败，服务端异常:erro");
                            }
                        } else {
                            showToast("购买失败，服务端异常：null");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Network and parse failures for either request code end here; the screen stays
                // open, so the user can try again.
                closeLoadingDialog();
                showToast("购买失败，服务端异常");
            }
        };

    }


    /**
     * Single-chapter tier: shows the plain cost, sets paint flags to 0 to remove any
     * strike-through left by another tier, and clears the discounted text because no discount
     * applies.
     */
    public void click_btnBuyThis() {
        btnBuyThis.setSelected(true);
        btnBuyNext10.setSelected(false);
        btnBuyNext30.setSelected(false);
        btnBuyNext100.setSelected(false);
        btnBuyTonew.setSelected(false);
        btnBuyAllin.setSelected(false);
        // Each click_ method sets this label again; the count itself is fixed in initParam and
        // does not change with the tier.
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");

        tvZjAllOld.setText(mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getCost() + "书券");
        LogUtil.e("wwwwwwwwww======" + mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getDurChapterName());
        tvZjAllNew.setText("");
        tvZjAllOld.setPaintFlags(0);
        end_price = mData.getBookInfoBean().getChapterlist().get(next_chapter_index).getCost();
        end_chapter_num = 1;
    }

    /**
     * Strikes through the original total and shows the 90% total; the 30, 100, all-remaining and
     * balance tiers follow the same pattern with their own totals.
     */
    public void click_btnBuyNext10() {
        btnBuyThis.setSelected(false);
        btnBuyNext10.setSelected(true);
        btnBuyNext30.setSelected(false);
        btnBuyNext100.setSelected(false);
        btnBuyTonew.setSelected(false);
        btnBuyAllin.setSelected(false);
        tvZjAllOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");

        tvZjAllOld.setText(ys_buy_next10_price + "书券");
        tvZjAllNew.setText(buy_next10_price + "书券");
        end_price = buy_next10_price;
        end_chapter_num = 10;

    }

    public void click_btnBuyNext30() {
        btnBuyThis.setSelected(false);
        btnBuyNext10.setSelected(false);
        btnBuyNext30.setSelected(true);
        btnBuyNext100.setSelected(false);
        btnBuyTonew.setSelected(false);
        btnBuyAllin.setSelected(false);
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");
        tvZjAllOld.setText(ys_buy_next30_price + "书券");
        tvZjAllNew.setText(buy_next30_price + "书券");
        tvZjAllOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        end_price = buy_next30_price;
        end_chapter_num = 30;
    }

    public void click_btnBuyNext100() {
        btnBuyThis.setSelected(false);
        btnBuyNext10.setSelected(false);
        btnBuyNext30.setSelected(false);
        btnBuyNext100.setSelected(true);
        btnBuyTonew.setSelected(false);
        btnBuyAllin.setSelected(false);
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");

        tvZjAllOld.setText(ys_buy_next100_price + "书券");
        tvZjAllNew.setText(buy_next100_price + "书券");
        tvZjAllOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        end_price = buy_next100_price;
        end_chapter_num = 100;
    }

    /**
     * Uses the all-remaining totals at 70%, which have no balance limit, so the buy button may
     * send the user to top up.
     */
    public void click_btnBuyTonew() {
        btnBuyThis.setSelected(false);
        btnBuyNext10.setSelected(false);
        btnBuyNext30.setSelected(false);
        btnBuyNext100.setSelected(false);
        btnBuyTonew.setSelected(true);
        btnBuyAllin.setSelected(false);
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");

        tvZjAllOld.setText(ys_buy_nextall_price + "书券");
        tvZjAllNew.setText(buy_nextall_price + "书券");
        tvZjAllOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        end_price = buy_nextall_price;
        end_chapter_num = 99999999;
    }

    /**
     * Balance tier: count and price come from the first loop in initParam, so they fit the balance
     * as it was when the screen opened.
     */
    public void click_btnBuyAllin() {
        btnBuyThis.setSelected(false);
        btnBuyNext10.setSelected(false);
        btnBuyNext30.setSelected(false);
        btnBuyNext100.setSelected(false);
        btnBuyTonew.setSelected(false);
        btnBuyAllin.setSelected(true);
        btnBuyAllin.setText("余额可购" + can_buy_chapter_num + "章");

        tvZjAllOld.setText(ys_can_buy_price + "书券");
        tvZjAllNew.setText(can_buy_price + "书券");
        tvZjAllOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        end_price = can_buy_price;
        // The count is 0 when not even the first unpaid chapter fits the balance.
        end_chapter_num = can_buy_chapter_num;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user each time the screen comes back, for example from the top-up screen, so
        // the shown balance and the buy check use current coins; the tier totals from initParam
        // are not recalculated.
        mUser = getCurrentUser();
        tvZjYue.setText(mUser.getCoins() + "书券");
    }

    /**
     * Set in initParam and read by every price step and purchase request.
     */
    BookShelfBean mData;

    /**
     * Runs on the main thread. Status 0 only closes the screen; any other status opens
     * InviteActivity on its award tab and then closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Close(ClosePayChaptersActivityEvent event) {
        if (event.getStatus() == 0) {
            finish();
        } else {
            Intent intent2 = new Intent(mContext, InviteActivity.class);
            intent2.putExtra("from", "payzj_page");
            intent2.putExtra("tab", "tab_award_des");
            launchActivity(intent2);
            finish();
        }
    }
}
