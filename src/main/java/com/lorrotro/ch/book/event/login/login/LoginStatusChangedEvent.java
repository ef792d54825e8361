package com.lorrotro.ch.book.event.login.login;

/**
 * @Description! 登录成功后要进行书架的本地书籍同步
 */

public class LoginStatusChangedEvent {
}
