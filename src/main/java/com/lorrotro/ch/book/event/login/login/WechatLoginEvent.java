package com.lorrotro.ch.book.event.login.login;

/**
 * @Description! 微信登录的信息获取
 */

public class WechatLoginEvent {
}
