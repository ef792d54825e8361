/*
 * A centred custom dialog whose title, content area and bottom buttons are set through the nested
 * Builder before it is shown. The constructor inflates the layout and wires the three
 * bottom-button handlers. Builder methods forward to the dialog's setters, and create() runs
 * check() to pick which bottom bar is visible. The content area holds one view at a time: plain
 * text, a caller's view or a single-choice list, with each setter replacing the last. onCreate
 * attaches the pre-inflated root and reapplies the cancelable flag recorded by the Builder.
 */
package com.lorrotro.ch.book.module.earn.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseCustomRecyclerAdapter;
import com.lorrotro.ch.book.module.earn.interfaces.OnViewClickCallback;
import com.lorrotro.ch.book.module.earn.widget.RecycleViewDividerNoLast;

import java.util.List;

public class LorrotroDialog extends Dialog {

    private BaseActivity mContext;
    private View mRootView;
    TextView tvTitle;
    LinearLayout llContextView;
    LinearLayout llBottomView;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvSingleBtn;

    private OnViewClickCallback mViewClickCallback;
    private android.content.DialogInterface.OnClickListener mCancelListener;
    private android.content.DialogInterface.OnClickListener mConfirmListener;
    private android.content.DialogInterface.OnClickListener mSingleBtnListener;

    private View mContentView;
    private boolean mIsSingleBottomBtn;

    private boolean mIsSingleChoice;

    private boolean mIsCancelable = true;


    /**
     * Instances come only from Builder. initView runs here so that the views already exist when
     * the Builder's setters reach them.
     */
    private LorrotroDialog(@NonNull BaseActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        initView();
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Null or empty text hides the title row instead of leaving a blank line.
     */
    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
    }

    /**
     * Clearing first keeps only the content from the most recent content setter.
     */
    public void setView(View view) {
        llContextView.removeAllViews();
        llContextView.addView(view);
    }

    /**
     * Builds a centred 18sp TextView with 16dp padding on every side that fills the content area.
     */
    public void setContentText(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#141414"));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llContextView.removeAllViews();
        llContextView.addView(textView);
    }

    /**
     * Replaces the content with a vertical list that has dividers. Tapping a row marks it chosen,
     * dismisses the dialog, and then passes the row's string to mViewClickCallback. That callback
     * is read at tap time, so it only has to be set before the user taps.
     */
    public void setSingleChoiceItems(List<String> list, String choicedString) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDividerNoLast(
                mContext, LinearLayoutManager.HORIZONTAL, mContext.getResources().getDimensionPixelOffset(R.dimen.line_height), mContext.getResources().getColor(R.color.separator_line)));
        llContextView.removeAllViews();
        llContextView.addView(recyclerView);
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(mContext);
        adapter.bindToRecyclerView(recyclerView);
        // The choice is stored before setNewData, so the first bind already marks the matching
        // row.
        adapter.setCurrentChoiceItem(choicedString);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnViewClickCallback() {
            @Override
            public void onClick(View view, Object object) {
                dismiss();
                if (mViewClickCallback != null) {
                    mViewClickCallback.onClick(view, object);
                }
            }
        });
        mIsSingleChoice = true;
    }

    /**
     * mItem holds the chosen string, and rows are matched with equals. A null mItem marks no row,
     * while a null list item would throw in convert.
     */
    private static class SingleChoiceAdapter extends BaseCustomRecyclerAdapter<String> {

        String mItem;

        OnViewClickCallback mListener;

        public SingleChoiceAdapter(BaseActivity context) {
            super(context, R.layout.view_item_choice_font_size);
        }

        public void setCurrentChoiceItem(String str) {
            this.mItem = str;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnViewClickCallback callback) {
            this.mListener = callback;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            boolean isSelected = item.equals(mItem);
            helper.setText(R.id.tv_choice_text, item)
                    .setImageResource(R.id.iv_choice_box,
                            isSelected ? R.drawable.btn_pop_sex_select : R.drawable.btn_pop_sex_unchecked);

            // A fresh listener is attached on each bind and captures this row's string. A tap
            // updates the choice, which rebinds all rows, then notifies mListener.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChoiceItem(item);
                    if (mListener != null) {
                        mListener.onClick(helper.itemView, item);
                    }
                }
            });
        }
    }

    private void setOnViewClickCallback(OnViewClickCallback callback) {
        mViewClickCallback = callback;
    }

    public void setCancelText(String cancelText) {
        if (TextUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelText);
        }
    }

    public void setConfirmText(String confirmText) {
        if (TextUtils.isEmpty(confirmText)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(confirmText);
        }
    }

    /**
     * Unlike cancel and confirm, empty text changes nothing here. Once set, single-button mode is
     * never turned off.
     */
    public void setSingleBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mIsSingleBottomBtn = true;
            tvSingleBtn.setText(text);
        }
    }

    public void setCancelListener(android.content.DialogInterface.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setConfirmListener(android.content.DialogInterface.OnClickListener listener) {
        mConfirmListener = listener;

    }

    public void setSingleButtonListener(android.content.DialogInterface.OnClickListener listener) {
        mSingleBtnListener = listener;
    }

    /**
     * Single-button mode takes precedence and hides the two-button bar. Otherwise the bar hides
     * only when both buttons are GONE. Because this reads the visibilities set by setCancelText
     * and setConfirmText, it has to run after them, which create() ensures; a button never given
     * text keeps its layout visibility.
     */
    private void check() {
        if (mIsSingleBottomBtn) {
            llBottomView.setVisibility(View.GONE);
            tvSingleBtn.setVisibility(View.VISIBLE);
        } else if (tvConfirm.getVisibility() == View.GONE && tvCancel.getVisibility() == View.GONE) {
            llBottomView.setVisibility(View.GONE);
        } else {
            llBottomView.setVisibility(View.VISIBLE);
        }
    }

    public static class Builder {
        private LorrotroDialog mDialog;

        private BaseActivity mContext;

        public Builder(BaseActivity context) {
            this.mContext = context;
            mDialog = new LorrotroDialog(context);
        }

        public Builder setTitleTextColor(int color) {
            mDialog.setTitleTextColor(color);
            return this;
        }

        public Builder setTitleText(String text) {
            mDialog.setTitleText(text);
            return this;
        }

        public Builder setCancelButton(String cancel, android.content.DialogInterface.OnClickListener listener) {
            mDialog.setCancelText(cancel);
            mDialog.setCancelListener(listener);
            return this;
        }

        public Builder setConfirmButton(String confirm, android.content.DialogInterface.OnClickListener listener) {
            mDialog.setConfirmText(confirm);
            mDialog.setConfirmListener(listener);
            return this;
        }

        public Builder setSingleBottomButton(String singleBtnText, android.content.DialogInterface.OnClickListener listener) {
            mDialog.setSingleBtnText(singleBtnText);
            mDialog.setSingleButtonListener(listener);
            return this;
        }

        /**
         * The flag is kept as well because onCreate calls setCancelable(mIsCancelable) again when
         * the dialog is first created.
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.mIsCancelable = cancelable;
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setSingleChoiceItems(List<String> list, String choicedString, OnViewClickCallback callback) {
            mDialog.setOnViewClickCallback(callback);
            mDialog.setSingleChoiceItems(list, choicedString);
            return this;

        }

        public Builder setContentText(String text) {
            mDialog.setContentText(text);
            return this;

        }

        public Builder setContentView(View view) {
            mDialog.setView(view);
            return this;
        }

        /**
         * Every call returns the same dialog and reruns check().
         */
        public LorrotroDialog create() {
            mDialog.check();
            return mDialog;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        // The window wraps its content and is centred on screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCancelable(mIsCancelable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The animation is set before super.show() so it applies to this showing.
        getWindow().setWindowAnimations(R.style.dialog_scale_anim);
        super.show();
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.dialog_base_custom, null);
        tvTitle = mRootView.findViewById(R.id.tv_dialog_title);
        llContextView = mRootView.findViewById(R.id.ll_content_zone);
        llBottomView = mRootView.findViewById(R.id.ll_bottom_zone);
        tvCancel = mRootView.findViewById(R.id.tv_cancel_btn);
        tvConfirm = mRootView.findViewById(R.id.tv_confirm_btn);
        tvSingleBtn = mRootView.findViewById(R.id.tv_bottom_single_btn);
        // The three handlers read their listener fields at tap time, so listeners assigned after
        // construction still take effect. With no confirm listener, a tap on confirm does nothing.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    // Confirm never dismisses by itself, so its listener has to dismiss if
                    // needed.
                    mConfirmListener.onClick(LorrotroDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses by itself only when no listener is set; a listener takes over
                // that job.
                if (mCancelListener != null) {
                    mCancelListener.onClick(LorrotroDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
        tvSingleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button always dismisses, after its listener has run.
                if (mSingleBtnListener != null) {
                    mSingleBtnListener.onClick(LorrotroDialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
            }
        });
    }
}
