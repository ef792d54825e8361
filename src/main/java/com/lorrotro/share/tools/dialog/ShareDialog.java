/*
 * Bottom-anchored dialog that shows share platforms in a one-row grid above a cancel button, and
 * it can only be built through its nested Builder. The Builder creates the dialog straight away,
 * so the views and adapter already exist when each setter runs, and create returns that same
 * instance. A tap on a platform cell is turned into its SHARE_PLATFORM value and passed to the
 * caller's callback. Cancel runs the optional listener and then dismisses.
 */
package com.lorrotro.share.tools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.share.tools.callback.ShareClickCallback;
import com.lorrotro.share.tools.model.SharePlatform;

import java.util.List;

public class ShareDialog extends Dialog {
    private Activity mContext;
    private View mRootView;
    private View.OnClickListener mCancelListener;
    RecyclerView rvSharePlatform;
    TextView tvShareCancelBtn;
    TextView tvShareTip;
    private ShareDialog.SharePlatformAdapter mAdapter;
    private UserModel mUser;

    /**
     * Views are inflated here rather than in onCreate, so Builder setters can change them before
     * the dialog is first shown.
     */
    private ShareDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        initView();
    }

    private void setUser(UserModel user) {
        this.mUser = user;
    }

    private void setCancelListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setTitleTextColor(int textColor) {
        this.tvShareTip.setTextColor(textColor);
    }

    public void setTitleText(String content) {
        // A null or empty title sets the tip view to GONE, so it takes up no space, and any other
        // text makes it visible.
        int visibility = TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
        this.tvShareTip.setVisibility(visibility);
        this.tvShareTip.setText(content);
    }

    private void setSharePlatform(List<SharePlatform> platforms) {
        // The span count is set before the data, giving one column per platform so all sit in one
        // row (3 platforms → 3 columns). A null or empty list keeps the 4 columns.
        this.setRecyclerViewLayout(platforms);
        this.mAdapter.setNewData(platforms);
    }

    /**
     * Each call replaces any earlier item listener, so only the last callback passed in is
     * notified.
     */
    private void setShareClickListener(ShareClickCallback callback) {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so the position matches
                // whatever list setNewData last installed.
                SharePlatform item = (SharePlatform)adapter.getData().get(position);
                callback.onClickShare(item.getPlatform());
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root inflated in initView becomes the content, which keeps the views the Builder
        // already set up.
        this.setContentView(this.mRootView);
        // Full width and content height, pinned to the bottom centre, so the dialog appears as a
        // bottom sheet.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.setCancelable(true);
    }

    @Override public void dismiss() {
        super.dismiss();
    }

    @Override public void show() {
        // The animation is applied before super.show on every call, so the window always opens
        // with the share popup style.
        this.getWindow().setWindowAnimations(R.style.share_popwindow_anim_style);
        super.show();
    }

    private void initView() {
        this.mRootView = View.inflate(mContext, R.layout.dialog_pop_share, null);
        this.tvShareTip = mRootView.findViewById(R.id.tv_share_tip);
        this.rvSharePlatform = mRootView.findViewById(R.id.rv_share_platform);
        this.tvShareCancelBtn = mRootView.findViewById(R.id.tv_share_cancel_btn);

        initAdapter();
        // The grid starts with 4 columns until setSharePlatform gives the real count.
        this.setRecyclerViewLayout(null);

        this.tvShareCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is optional, and the dialog is dismissed after it runs
                // whether or not one was set.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    private void initAdapter() {
        this.mAdapter = new ShareDialog.SharePlatformAdapter(mContext);
        // Binding attaches the adapter to the RecyclerView, so later setNewData calls show up in
        // the grid.
        this.mAdapter.bindToRecyclerView(this.rvSharePlatform);
    }

    private void setRecyclerViewLayout(List platforms) {
        // A new GridLayoutManager replaces the old one on each call instead of changing the
        // existing span count.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, platforms == null || platforms.isEmpty() ? 4 : platforms.size());
        this.rvSharePlatform.setLayoutManager(layoutManager);
    }

    public static class SharePlatformAdapter extends BaseQuickAdapter<SharePlatform, BaseViewHolder> {
        public SharePlatformAdapter(Activity context) {
            super(R.layout.view_item_pop_share);
        }

        @Override
        protected void convert(BaseViewHolder helper, SharePlatform item) {
            // Each cell shows the platform's icon resource and name.
            helper.setImageResource(R.id.socialize_image_view, item.getPlatformIcon())
                    .setText(R.id.socialize_text_view, item.getPlatformName());
        }
    }

    /**
     * Every setter forwards to the single dialog made in the constructor and returns the builder
     * for chaining, so each change takes effect at once.
     */
    public static class Builder {
        private ShareDialog mDialog;
        private Activity mActivity;

        public Builder(Activity activity) {
            this.mActivity = activity;
            this.mDialog = new ShareDialog(this.mActivity);
        }

        public ShareDialog.Builder setUser(UserModel user) {
            this.mDialog.setUser(user);
            return this;
        }

        public ShareDialog.Builder setCancelListener(View.OnClickListener click) {
            this.mDialog.setCancelListener(click);
            return this;
        }

        public ShareDialog.Builder setTitleTextColor(int textColor) {
            this.mDialog.setTitleTextColor(textColor);
            return this;
        }

        public ShareDialog.Builder setTitleText(String content) {
            this.mDialog.setTitleText(content);
            return this;
        }

        public ShareDialog.Builder setSharePlatform(List<SharePlatform> platforms) {
            this.mDialog.setSharePlatform(platforms);
            return this;
        }

        public ShareDialog.Builder setShareClickListener(ShareClickCallback callback) {
            this.mDialog.setShareClickListener(callback);
            return this;
        }


        /**
         * It returns the same instance each time, so calling create twice gives one shared dialog.
         */
        public ShareDialog create() {
            return this.mDialog;
        }
    }
}
