/*
 * Holds the display data of one invited user: name, earnings to date, time and avatar URL, all as
 * strings behind plain getters and setters.
 */
package com.lorrotro.ch.book.module.earn.ui.model.invite;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 徒弟信息
 */
public class RecruitInfo extends BaseModel {
    private String name;
    /**
     * Earnings stay as text, so summing several entries needs parsing first; the format is not
     * checked here.
     */
    private String history_money;
    private String time;
    private String icon_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHistory_money() {
        return history_money;
    }

    public void setHistory_money(String history_money) {
        this.history_money = history_money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
