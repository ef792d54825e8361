package com.lorrotro.ch.book.event.login.mine;

/**
 * @Description!用户登录成功后，后台有新的消息
 */

public class NewMsgEvent {
}
