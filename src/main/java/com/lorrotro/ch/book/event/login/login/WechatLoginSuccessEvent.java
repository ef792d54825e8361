/*
 * Event object that carries one WechatInfo.WxUserInfoObj. The constructor sets it and the setter
 * can replace it, so receivers read whatever value was assigned last.
 */
package com.lorrotro.ch.book.event.login.login;

import com.lorrotro.ch.book.model.user.WechatInfo;

/**
 * @Description! 微信登录成功的信息
 */

public class WechatLoginSuccessEvent {
    private WechatInfo.WxUserInfoObj wxUserInfoObj;

    public WechatLoginSuccessEvent(WechatInfo.WxUserInfoObj wxUserInfoObj) {
        this.wxUserInfoObj = wxUserInfoObj;
    }

    public WechatInfo.WxUserInfoObj getWxUserInfoObj() {
        return wxUserInfoObj;
    }

    public void setWxUserInfoObj(WechatInfo.WxUserInfoObj wxUserInfoObj) {
        this.wxUserInfoObj = wxUserInfoObj;
    }
}
