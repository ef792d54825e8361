/*
 * Builds the daily sign-in dialog. It records in preferences that today's dialog was shown, lays
 * out a seven-column grid of day cells, and fills it from the user's consecutive-day count and
 * last sign-in date. That count, minus one if today is already signed, picks both the cell
 * labelled as today and the reward-list entry shown as today's reward. The dialog is not
 * cancelable, so only the close button dismisses it.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.sign.SignRecyclerViewAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.config.EarnGlobal;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.SimpleDateFormatUtil;
import com.lorrotro.ch.book.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the seven-cell sign-in strip and today's reward. It requires a logged-in user, because
 * getCurrentUser() is dereferenced without a null check.
 */
public class AutoSignDialog extends Dialog {
    /**
     * Host activity, used here for preferences, the current user and the adapter.
     */
    BaseActivity mContext;
    private SignRecyclerViewAdapter mSignAdapter;
    @Bind(R.id.tv_sign_get_text)
    TextView tvSignGetText;
    @Bind(R.id.tv_sign_daynum)
    TextView tvSignDaynum;
    @Bind(R.id.rv_sign_list)
    RecyclerView rvSignList;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    public AutoSignDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_autosign);
        ButterKnife.bind(this);

        setCancelable(false);
        //标记今日签到对话框已显示
        SharedPreferencesUtils.setParam(mContext,
                "TODAY_SIGN_OVER_" + Util.getDate(), true);
        // Seven columns, so the seven cells that refreshSign always builds fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        rvSignList.setLayoutManager(gridLayoutManager);
        mSignAdapter = new SignRecyclerViewAdapter(mContext);
        mSignAdapter.bindToRecyclerView(rvSignList);
        // This must follow bindToRecyclerView, because refreshSign pushes its data straight into
        // the adapter.
        refreshSign();
        Init_Listener();
    }

    private void Init_Listener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 刷新签到面板数据
     */
    private void refreshSign() {

        List<Integer> list = EarnGlobal.getSignAwardList();
        int qdNum = mContext.getCurrentUser().getQd_num();//连续签到天数
        String qd_time = !TextUtils.isEmpty(mContext.getCurrentUser().getQd_time())
                ? mContext.getCurrentUser().getQd_time() : "11111111";

        String qdNumText = String.format("%s", String.valueOf(qdNum));
        tvSignDaynum.setText(Html.fromHtml("<font color='#000000'>"
                + "已经连续签到"
                + "</font><font color='#F3B012'>" + qdNumText
                + "</font><font color='#000000'>"
                + "天"
                + "</font>"));

        String cday = SimpleDateFormatUtil.formatDate("yyyy-MM-dd");//当前时间
        // This is a containment test, not equality: today counts as signed when the formatted
        // current date contains the stored qd_time text.
        boolean todayIsSign = cday.contains(qd_time);
        int todaySigned = todayIsSign ? 1 : 0;
        // index is today's zero-based slot, the number of days signed before today. For example,
        // qdNum 3 with today signed gives index 2, so the cells read 1天, 2天, 今天, 4天 and onward;
        // with today unsigned, index is 3. Negative values clamp to 0.
        int index = qdNum - todaySigned;
        if (index < 0) {
            index = 0;
        }

        List<String> nums = new ArrayList<>();

        // After the first week the strip slides. For index 9, first is 3, which gives 3天 through
        // 8天 followed by 今天, still seven cells.
        if (index >= 7) {
            int first = index - 7 + 1;
            for (int i = first; i < index; i++) {
                nums.add(i + "天");
            }
            nums.add("今天");
        } else {
            for (int i = 0; i < 7; i++) {
                if (i == index) {
                    nums.add("今天");
                } else {
                    nums.add((i + 1) + "天");
                }

            }
        }
        mSignAdapter.setNewData(nums);
        mSignAdapter.setTodayIsSigned(todayIsSign);

        // Today's reward is looked up by the same index, so the award list must have an entry at
        // that position.
        String str = String.format("%s", String.valueOf(list.get(index)));
        tvSignGetText.setText(Html.fromHtml("<font color='#ffffff'>"
                + "恭喜您获得"
                + "</font><font color='#F3B012'>" + str
                + "</font><font color='#ffffff'>"
                + "书券"
                + "</font>"));

    }
}
