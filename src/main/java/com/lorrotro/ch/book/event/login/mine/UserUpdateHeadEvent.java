package com.lorrotro.ch.book.event.login.mine;

/**
 * @Description! 用户更改头像
 */

public class UserUpdateHeadEvent {
}
