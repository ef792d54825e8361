package com.lorrotro.ch.book.model.user;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 微信登录返回的信息
 */
public class WechatInfo extends BaseModel {

    /**
     * 微信用户信息
     */
    public static class WxUserInfoObj extends BaseModel {
    }
}
