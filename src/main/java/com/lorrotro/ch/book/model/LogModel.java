/*
 * One record row made of four strings, all shown as received; this class does no parsing or
 * formatting.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 收入/消费/充值记录
 */
public class LogModel extends BaseModel {
    /**
     * 数额，原样显示，如 "+120"
     */
    private String costcoin;
    private String info;
    /**
     * Kept as text; no date parsing or time-zone handling happens here.
     */
    private String date;
    /**
     * 数额颜色 "#RRGGBB"
     */
    private String color;

    public String getCostcoin() {
        return costcoin;
    }

    public void setCostcoin(String costcoin) {
        this.costcoin = costcoin;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
