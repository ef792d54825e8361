/*
 * Data holder extending BaseModel with two ints and three strings. The strings start as fixed
 * Chinese labels rather than null, so a view that never sets them shows those labels. vipday and
 * cost start at 0. The setters overwrite values without checks, so negative or empty values pass
 * through.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * @Description!
 * "vipday",
 * "info",
 * "title",
 * "remainder",
 * "cost"
 */

public class KillAdQModel extends BaseModel {
    int vipday = 0;
    String title = "标题";
    String remainder = "剩余数量";
    String info = "近期兑换数量";
    int cost = 0;

    public int getVipday() {
        return vipday;
    }

    public void setVipday(int vipday) {
        this.vipday = vipday;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
