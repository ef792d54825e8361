/*
 * Holds one coin top-up package as plain fields with getters and setters: price in whole yuan,
 * description, coin count, a hot flag and a local selection flag. The select flag is UI state kept
 * beside the package data, and nothing in this class links it to ishot.
 */
package com.lorrotro.ch.book.model.config;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 书券充值套餐
 */
public class CZCoinModel extends BaseModel {
    private int id;
    /**
     * 价格（元）
     */
    private int price;
    /**
     * 套餐说明
     */
    private String msg;
    /**
     * 书券数
     */
    private int coinnum;
    /**
     * 1 默认选中
     */
    private int ishot;
    /**
     * 本地选中状态
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(int coinnum) {
        this.coinnum = coinnum;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only stores the flag; keeping a single package selected across a list is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
