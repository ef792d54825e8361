/*
 * Asks, from a full-width sheet at the bottom of the screen, whether to delete the selected books,
 * and shows their count. The cancel button only closes it. The confirm button closes it and posts
 * a DeleteBookEvent and then BookShelfEditModeEvent(0) on the default EventBus, so the deletion
 * itself is left to subscribers.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.event.login.book.BookShelfEditModeEvent;
import com.lorrotro.ch.book.event.login.book.DeleteBookEvent;

import org.greenrobot.eventbus.EventBus;

public class DeleteECQRBottomDialog extends Dialog {

    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.btn_delete_no)
    TextView btnDeleteNo;
    @Bind(R.id.btn_delete_ok)
    TextView btnDeleteOk;
    private View view;
    private Context mContext;
    /**
     * Number of selected books. It is read only when onCreate builds the message, so changing it
     * after creation has no visible effect.
     */
    int num = 0;

    public DeleteECQRBottomDialog(Context context, int num) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_bottom);
        // Binding must come after setContentView, because ButterKnife.bind on a dialog looks up
        // the views in its content.
        ButterKnife.bind(this);
        // With both flags off, neither the back key nor a touch outside closes the sheet, so the
        // two buttons are the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //dialog显示的位置
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        // The count is wrapped in a font tag, and Html.fromHtml turns it into colored text. With
        // num 3, the question shows a highlighted 3.
        String msg = "是否删除所选的<font color='#386DFF'>"+num+"</font>本书？";
        tvMsg.setText(Html.fromHtml(msg));
        btnDeleteNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnDeleteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new DeleteBookEvent());
                EventBus.getDefault().post(new BookShelfEditModeEvent(0));
            }
        });
    }

}
