/*
 * Holds one task entry, whether new-user, limited-time or daily, with every field stored as a
 * string behind plain getters and setters. Status and reward type are text codes, so callers
 * compare them with equals rather than ==, and an unset value stays null.
 */
package com.lorrotro.ch.book.module.earn.ui.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 任务（新手/限时/每日）
 */
public class NewbieTaskModel extends BaseModel {
    private String task_id;
    private String task_title;
    private String task_info;
    private String task_type;
    /**
     * "0" 未完成，"1" 可领取，"2" 已领取
     */
    private String task_status;
    /**
     * Reward amount as text; its unit comes from task_give_type, e.g. "7" with "taskVip" means 7
     * days.
     */
    private String task_give;
    /**
     * taskVip 天数 / taskMoney 元 / 其他为书券
     */
    private String task_give_type;
    /**
     * task_now and task_end are kept as unparsed text; this class does not relate or compare them.
     */
    private String task_now;
    private String task_end;
    private String url;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_info() {
        return task_info;
    }

    public void setTask_info(String task_info) {
        this.task_info = task_info;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    /**
     * A claimable check is "1".equals(getTask_status()); a null status matches none of the three
     * codes.
     */
    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_give() {
        return task_give;
    }

    public void setTask_give(String task_give) {
        this.task_give = task_give;
    }

    public String getTask_give_type() {
        return task_give_type;
    }

    /**
     * Any value other than "taskVip" or "taskMoney", including null, means the reward is counted
     * in coins.
     */
    public void setTask_give_type(String task_give_type) {
        this.task_give_type = task_give_type;
    }

    public String getTask_now() {
        return task_now;
    }

    public void setTask_now(String task_now) {
        this.task_now = task_now;
    }

    public String getTask_end() {
        return task_end;
    }

    public void setTask_end(String task_end) {
        this.task_end = task_end;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
