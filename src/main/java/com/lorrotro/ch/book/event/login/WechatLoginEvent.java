/*
 * Wraps a single UserModel, given to the constructor and read back through getUser.
 */
package com.lorrotro.ch.book.event.login;

import com.lorrotro.ch.book.model.user.UserModel;

/**
 * @Description! 微信登录的信息获取
 */

public class WechatLoginEvent {
    /**
     * Package-private and not final, so code in the same package can reassign it.
     */
    UserModel user;

    public WechatLoginEvent(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
