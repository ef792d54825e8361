package com.lorrotro.ch.book.event.login.mine;

/**
 * @Description! 登录成功后，需要判断是否时VIP用户
 */

public class UpdateUiVipEvent {
}
