/*
 * A centred, non-cancelable task-description dialog whose title-bar background, close icon and
 * content text are set through the nested Builder. The Builder creates the dialog at once and
 * forwards each setting to private setters on the already-inflated views. onCreate attaches the
 * root view and sizes the window to a fraction of the screen width. Tapping the close image runs
 * mCancelListener if one is set and then always dismisses.
 */
package com.lorrotro.ch.book.module.earn.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;

public class TaskDesDialog extends Dialog {

    private BaseActivity mContext;
    private View mRootView;
    ImageView ivCloseBtn;
    ImageView ivTitleBar;
    TextView tvContent;

    private View.OnClickListener mCancelListener;

    /**
     * Only Builder creates instances. initView must run here because the private setters write
     * straight into the inflated views.
     */
    private TaskDesDialog(@NonNull BaseActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        initView();
    }

    private void setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    /**
     * The title bar takes the resource as its background, while the close button below takes it as
     * its image.
     */
    private void setTitleBarRes(int res) {
        ivTitleBar.setBackgroundResource(res);
    }

    private void setCloseBtnRes(int res) {
        ivCloseBtn.setImageResource(res);
    }

    private void setContentText(CharSequence contentText) {
        tvContent.setText(contentText);
    }

    private void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    public static class Builder {
        private TaskDesDialog mDialog;
        private BaseActivity mActivity;

        public Builder(BaseActivity activity) {
            this.mActivity = activity;
            mDialog = new TaskDesDialog(mActivity);
        }

        public Builder setTitleBar(int res) {
            mDialog.setTitleBarRes(res);
            return this;
        }

        public Builder setCloseBtn(int res) {
            mDialog.setCloseBtnRes(res);
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            mDialog.setContentText(contentText);
            return this;
        }

        public Builder setContentGravity(int gravity) {
            mDialog.setContentGravity(gravity);
            return this;
        }


        /**
         * No checks are made; views never configured keep whatever the layout gives them.
         */
        public TaskDesDialog create() {
            return mDialog;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        // Width is 7.5/9 of the screen width, truncated to int; for example, a 1080px-wide screen
        // gives 900px. Height wraps the content.
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth() * 7.5 / 9), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Back-press and outside taps cannot close it, which leaves the close image as the
        // in-dialog exit.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        getWindow().setWindowAnimations(R.style.dialog_scale_anim);
        super.show();
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.dialog_task_des, null);
        ivCloseBtn = mRootView.findViewById(R.id.iv_close);
        ivTitleBar = mRootView.findViewById(R.id.iv_title_bar);
        tvContent = mRootView.findViewById(R.id.tv_content);
        ivCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees the dialog open, and
                // dismissal follows whether or not a listener is set.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
