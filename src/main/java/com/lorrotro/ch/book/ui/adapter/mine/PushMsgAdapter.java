/*
 * Binds push messages in two layouts. Type 0 shows text only, and type 1 adds an image with
 * rounded top corners and a title. Every row shows the message and a date cut to its first ten
 * characters. A tap acts on the click type: 0 does nothing; 1 opens a web page activity with the
 * message's URL; 2 shows a loading dialog and posts a WantOpenBook event whose callback closes the
 * dialog and shows a toast on failure. A long press on a type-1 message copies part of its text to
 * the clipboard.
 */
package com.lorrotro.ch.book.ui.adapter.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.ch.book.event.login.book.WantOpenBook;
import com.lorrotro.ch.book.interfaces.AddBookCallBack;
import com.lorrotro.ch.book.model.PushMsgModel;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.VibratorUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMsgAdapter extends BaseMyMultiRecyclerAdapter<PushMsgModel, BaseViewHolder> {
    BaseActivity baseActivity;

    public PushMsgAdapter(BaseActivity baseActivity, List<PushMsgModel> data) {
        super(baseActivity, data);
        this.baseActivity=baseActivity;
        // These keys must match the view types the items report, because the bind switch below
        // branches on the same 0 and 1.
        addItemType(0, R.layout.adapter_msg_text);
        addItemType(1, R.layout.adapter_msg_pic);
    }

    @Override

    protected void convert(BaseViewHolder helper, PushMsgModel item) {
        helper.setText(R.id.tv_msg, item.getMsg());
        String date = item.getDatetime();
        try {
            // Keeps the first ten characters. A shorter string throws
            // StringIndexOutOfBoundsException, which is caught, and then the full string is shown.
            // A null date throws NullPointerException, which is also caught, leaving the date
            // null.
            date = date.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout ll_all =helper.getView(R.id.ll_all);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Any click type other than 1 or 2 falls through without starting anything.
                switch (item.getMsg_click_type()) {
                    case 0:

                        break;
                    case 1:
                        intent = new Intent(mContext, ToWebActivity.class);
                        intent.putExtra("url", item.getClickurl());
                        launchActivity(intent);
                        break;

                    case 2:
                        // The dialog opens before the event is posted, and only the callback
                        // closes it, so whoever handles WantOpenBook must call one of the two
                        // methods or the dialog stays open.
                        baseActivity.showLoadingDialog(false);
                        EventBus.getDefault().post(new WantOpenBook(item.getBookid(), item.getChapterindex(), new AddBookCallBack() {
                            @Override
                            public void onAddBookSuccess(String bookId) {
                                baseActivity.closeLoadingDialog();
                            }

                            @Override
                            public void onAddBookFail(String errorMsg) {
                                baseActivity.closeLoadingDialog();
                                showToast("打开失败，请重试");
                            }
                        }));

                        break;
                }
            }

        });

        // Set after the listener is wired, using the shortened date or the original string if
        // shortening failed.
        helper.setText(R.id.tv_date, date);

        switch (helper.getItemViewType()) {
            case 0:

                break;
            case 1:
                ImageView iv_pic = helper.getView(R.id.iv_msgimg);
                // The last argument is the corner radius passed to the rounding loader.
                loadRoundTopImage(item.getImgurl(), iv_pic, 5);
                helper.setText(R.id.tv_jj, item.getTitle());
                break;
        }

        ll_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only click type 1 copies anything. Every other type still has its long press
                // consumed below.
                if (item.getMsg_click_type() == 1) {
                    String str = item.getMsg();
                    LogUtil.e("str===" + str);
                    String s = "";
                    try {
                        // copy the text after the full-width colon
                        s = str.substring(str.indexOf((char) 65306) + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // s stays empty when the substring call failed or the message ends with the
                    // marker. In that case there is no vibration, no copy and no toast.
                    if (s != null && !s.equals("")) {
                        VibratorUtil.Vibrate(mActivity, 100);
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(s);
                        showToast("复制成功");
                    }
                }
                // Returning true consumes the long press for every click type, so the tap listener
                // does not also fire when the finger lifts.
                return true;
            }
        });
    }


}
