package com.lorrotro.ch.book.event.login.pay;

/**
 * @Description! 用户支付之后需要刷新VIP界面
 */

public class SBEvent {
}
