/*
 * Binds each NewbieTaskModel of the newbie-task list into the same row layout as the daily list. A
 * row shows the title, the award with a suffix chosen by task_give_type, the info text and a
 * button whose label and tap action depend on task_type and the string task_status. For most
 * types, status "0" means not done, and the button leads to where the task is done: an activity,
 * the offerwall SDK or an EventBus event. Status "1" means done but not yet claimed, and the
 * button posts GetTaskOverEvent with the task id. Status "2" disables the button under a done
 * label. video_ad and hudong follow their own rules. getMetaDataValue reads the manifest values
 * the random task passes to InitWall.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseMyQuickAdapter;
import com.lorrotro.ch.book.event.GetTaskOverEvent;
import com.lorrotro.ch.book.event.JumpBookShelfEvent;
import com.lorrotro.ch.book.event.login.book.BookShelfClickAddBookEvent;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.module.earn.ui.activity.SignActivity;
import com.lorrotro.ch.book.module.earn.ui.model.NewbieTaskModel;
import com.lorrotro.ch.book.ui.activity.BindPhoneActivity;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.HDAdActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.selravia.wall.InitWall;

import org.greenrobot.eventbus.EventBus;

public class NewbieTaskAdapter extends BaseMyQuickAdapter<NewbieTaskModel, BaseViewHolder> {

    /**
     * Passed as the user id when the random task initialises InitWall.
     */
    String user_id = "";
    /**
     * The cast sits in a try, so an activity that is not a MainActivity leaves this field null
     * instead of failing construction.
     */
    MainActivity mainActivity = null;
    public NewbieTaskAdapter(BaseActivity activity, String user_id) {
        super(activity, R.layout.adapter_task_item, null);
        this.user_id = user_id;
        try {
            mainActivity = (MainActivity)activity;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The time of the last accepted hudong tap, shared by every row of this adapter, so the
     * two-second gap applies across rows.
     */
    long clicktime = 0;

    @Override
    protected void convert(BaseViewHolder holder, final NewbieTaskModel item) {
        holder.setText(R.id.tv_task_name, item.getTask_title());
        // equals is called on the type, so a null task_give_type throws; for example, give 3 with
        // taskVip shows "+3" followed by the VIP-days suffix, and any type other than the two
        // checked gets the book-coupon suffix.
        if (item.getTask_give_type().equals("taskVip")) {
            holder.setText(R.id.tv_task_award, "+" + item.getTask_give() + "天VIP");
        } else if (item.getTask_give_type().equals("taskMoney")) {
            holder.setText(R.id.tv_task_award, "+" + item.getTask_give() + "元红包");
        } else {
            holder.setText(R.id.tv_task_award, "+" + item.getTask_give() + "书券");
        }

        holder.setText(R.id.tv_task_des, item.getTask_info());
        // The generic getView is narrowed to TextView by assignment.
        TextView scheduleText = holder.getView(R.id.tv_task_commit);

        final String task_status = item.getTask_status();

        //任务状态：0、1 可点击，2 已完成
        switch (task_status) {
            case "0":
                scheduleText.setEnabled(true);
                break;
            case "1":
                scheduleText.setEnabled(true);
                break;
            case "2":
                // The per-type blocks below set labels only for "0" and "1", so this done label
                // survives for a "2" row; video_ad and hudong have their own label rules.
                scheduleText.setText("已完成");
                scheduleText.setEnabled(false);
                break;
        }

        // An unlisted type sets neither label nor listener, so the row keeps the ones from its
        // previous bind.
        switch (item.getTask_type()) {
            case "wechat_login":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去登录");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                // The listener reads the status from the item at tap time, not the value captured
                // at bind time.
                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            launchActivity(WechatLoginActivity.class);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "bind_mobile":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去绑定");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            launchActivity(BindPhoneActivity.class);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "add_shelf":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去添加");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            // Adding to the shelf is not done here; the event is left for
                            // whichever screen subscribes to it.
                            EventBus.getDefault().post(new BookShelfClickAddBookEvent());
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "read_speed":
                if (item.getTask_status().equals("0")) {
                    // For example, task_now 20 and task_end 60 show "20/60".
                    scheduleText.setText(item.getTask_now() + "/" + item.getTask_end());
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            EventBus.getDefault().post(new JumpBookShelfEvent());
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "get_children":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去收徒");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            // Uses the same from and tab extras that EveryTaskAdapter passes to
                            // jumpToInviteActivity.
                            Intent intent = new Intent(mContext, InviteActivity.class);
                            intent.putExtra("from", "task_page");
                            intent.putExtra("tab", "tab_award_des");
                            launchActivity(intent);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "random":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去完成");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            // The SDK takes its title colour as a string, so the resource colour
                            // is turned into a hex string first.
                            String color = UtilsHelper.toHexColorString(mContext.getResources().getColor(R.color.app_main_select));
                            InitWall.getInstance().setTitleColor(color);
                            InitWall.getInstance().setOpenPointText(false);
                            // App id and channel come from manifest meta-data. getMetaDataValue may
                            // return an empty or null value when a key is absent.
                            InitWall.getInstance().init(mContext, getMetaDataValue(mContext, "LORROTRO_M_SDK_APP_ID"),
                                    getMetaDataValue(mContext, "UMENG_CHANNEL_VALUE"), user_id);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "share_books":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText(item.getTask_now() + "/" + item.getTask_end());
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            // Only the from extra is passed; no book is named.
                            Intent intent = new Intent(mContext, BookDetailsActivity.class);
                            intent.putExtra("from", "task_page");
                            launchActivity(intent);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;
            case "sign":
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去签到");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            launchActivity(SignActivity.class);
                        } else {
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;

            case "video_ad":
                // Only statuses other than "2" get this label; a "2" row keeps the done label and
                // stays disabled.
                if (!item.getTask_status().equals("2")) {
                    scheduleText.setText("去完成");
                }
                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last show time is stored as a string of epoch milliseconds under
                        // VIDEO_AD_JL_TIME, with "0" as the default; a non-numeric stored value
                        // would make parseLong throw.
                        String lastRewardVideoShowTime = (String) SharedPreferencesUtils.getParam(mContext, "VIDEO_AD_JL_TIME", "0");
                        long lastShowTime = 0;
                        // A missing or "0" value leaves lastShowTime at 0, so the elapsed time is
                        // the whole epoch time and no toast appears.
                        if (lastRewardVideoShowTime != null && !lastRewardVideoShowTime.equals("0")) {
                            lastShowTime = Long.parseLong(lastRewardVideoShowTime);
                        }
                        //距上次播放不足两分钟
                        if ((System.currentTimeMillis() - lastShowTime) < (120 * 1000)) {
                            showToast("休息2分钟再看吧~");
                        }
                    }
                });

                break;
            case "to_web":
                LogUtil.e("aaaaaaaaaaaaaaaaaaaaaaaaa");
                if (item.getTask_status().equals("0")) {
                    scheduleText.setText("去完成");
                } else if (item.getTask_status().equals("1")) {
                    scheduleText.setText("领取奖励");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getTask_status().equals("0")) {
                            LogUtil.e("bbbbbbbbbbbbbbbbbbbb");
                            Intent intent = new Intent(mContext, ToWebActivity.class);
                            // The target page gets the task's url and uses the task title as its
                            // title.
                            intent.putExtra("url", item.getUrl());
                            intent.putExtra("title", item.getTask_title());
                            launchActivity(intent);
                        } else {
                            LogUtil.e("ccccccccccccccccc");
                            EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                        }
                    }
                });
                break;

            case "hudong":
                // For this type, status "1" is the actionable state; other statuses leave the
                // label from the first switch or from the recycled view.
                if (item.getTask_status().equals("1")) {
                    scheduleText.setText("去完成");
                }

                scheduleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps less than 2000 ms after the last accepted one are ignored silently;
                        // for example, taps at t and t+1500 ms run only the first.
                        if ((System.currentTimeMillis() - clicktime) >= 2000) {
                            if (item.getTask_status().equals("1")) {
                                LogUtil.e("bbbbbbbbbbbbbbbbbbbb");
                                Intent intent = new Intent(mContext, HDAdActivity.class);
                                intent.putExtra("from", "NewBieTaskAdapter");
                                // The claim event is posted before the activity starts, so one tap
                                // both claims the reward and opens the page; clicktime moves only
                                // when this branch runs.
                                EventBus.getDefault().post(new GetTaskOverEvent(item.getTask_id()));
                                launchActivity(intent);
                                clicktime = System.currentTimeMillis();
                            } else {
                                LogUtil.e("间隔时间不够");
                            }
                        }
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * 获取manifest文件配置值
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        String value = "";
        try {
            final PackageManager pm = context.getPackageManager();
            // Without the GET_META_DATA flag the returned metaData would be null.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                // Bundle.getString returns null when the key is absent or holds a non-string
                // value, such as a purely numeric manifest value stored as an integer.
                value = applicationInfo.metaData.getString(metaKey);
            }
        } catch (Exception e) {
        }
        // Any exception, such as the package not being found, leaves the empty-string default.
        return value;
    }
}
