/*
 * Carries the order id of a failed WeChat payment; it is set only at construction.
 */
package com.lorrotro.ch.book.event.login.pay;

/**
 * 微信支付失败，orderid 为支付请求的 extData
 */
public class WxPayFailEvent {
    String orderid;

    public WxPayFailEvent(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }
}
