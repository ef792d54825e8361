/*
 * Carries the order id of a successful WeChat payment; it is set only at construction.
 */
package com.lorrotro.ch.book.event.login.pay;

/**
 * 微信支付成功，orderid 为支付请求的 extData
 */
public class WxPaySuccessEvent {
    String orderid;

    public WxPaySuccessEvent(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }
}
