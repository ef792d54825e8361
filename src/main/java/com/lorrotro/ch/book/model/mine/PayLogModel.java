/*
 * Holds one top-up record: description, price, time and order id as strings, plus an int payment
 * status, all with plain getters and setters.
 */
package com.lorrotro.ch.book.model.mine;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 充值记录
 */
public class PayLogModel extends BaseModel {
    private String msg;
    /**
     * Price is text, so it is shown as given and must be parsed before any arithmetic.
     */
    private String price;
    private String time;
    private String orderid;
    /**
     * 0 等待支付，1 支付成功，2 支付失败
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; values other than 0, 1 and 2 have no meaning listed on the field.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
