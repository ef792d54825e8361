/*
 * Binds each TaskModel of the daily-task list into an adapter_task_item row showing the name, the
 * award prefixed with a plus sign, the description and an action button. A status of 1 marks the
 * task done: the button is disabled and shows a done label. Otherwise a reading task shows its
 * progress, and any other task shows a verb chosen by matching its display name. Taps are also
 * routed by display name, either to an activity or to an event on the default EventBus.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.module.earn.event.ToShareBookEvent;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.module.earn.ui.activity.SignActivity;
import com.lorrotro.ch.book.module.earn.ui.model.TaskModel;

import org.greenrobot.eventbus.EventBus;

public class EveryTaskAdapter extends BaseMyQuickAdapter<TaskModel, BaseViewHolder> {
    /**
     * Kept as a BaseActivity because InviteActivity.jumpToInviteActivity takes the activity
     * itself, not the adapter's context.
     */
    private BaseActivity mActivity;
    public EveryTaskAdapter(BaseActivity activity) {
        // The list starts with no data; rows appear once data is set on the adapter.
        super(activity, R.layout.adapter_task_item, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TaskModel item) {
        holder.setText(R.id.tv_task_name, item.getName())
                .setText(R.id.tv_task_award, "+" + item.getAward())
                .setText(R.id.tv_task_des, item.getDes());
        // A disabled view receives no clicks, so a completed task's listener below never fires.
        holder.getView(R.id.tv_task_commit).setEnabled(!(1 == item.getStatus()));
        if (1 == item.getStatus()) {
            holder.setText(R.id.tv_task_commit, "已完成");
        } else {
            if (item.isReadTask()) {
                // For example, num 3 and total 10 show "3/10".
                holder.setText(R.id.tv_task_commit, item.getNum() + "/" + item.getTotal());
            } else {
                // This matches on the display name, so any change to the server's task names drops
                // those tasks into the default label; a null name would throw here.
                switch (item.getName()) {
                    case "充值返利":
                        holder.setText(R.id.tv_task_commit, "去充值");
                        break;
                    case "每日签到":
                        holder.setText(R.id.tv_task_commit, "去签到");
                        break;
                    case "收徒赚钱":
                        holder.setText(R.id.tv_task_commit, "去收徒");
                        break;
                    case "分享书籍":
                        holder.setText(R.id.tv_task_commit, "去分享");
                        break;
                    default:
                        holder.setText(R.id.tv_task_commit, "去完成");
                        break;
                }
            }
        }
        // The listener is set on every bind, replacing the one left by a recycled row.
        holder.getView(R.id.tv_task_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three names listed act on a tap; any other name, including ones given a
                // label above, does nothing when tapped.
                switch (item.getName()) {
                    case "每日签到":
                        launchActivity(SignActivity.class);
                        break;
                    case "收徒赚钱":
                        InviteActivity.jumpToInviteActivity(mActivity, null, "tab_award_des", "task_page");
                        break;
                    case "分享书籍":
                        EventBus.getDefault().post(new ToShareBookEvent());
                        break;
                }
            }
        });

    }

}
