package com.lorrotro.share.tools.model;

/**
 * Share targets a user can pick, passed back through ShareClickCallback.
 */
public enum SHARE_PLATFORM {
    /** 微信 */
    WECHAT,
    /** 微信朋友圈 */
    WECHAT_CIRCLE,
    /** QQ */
    QQ,
    /** QQ空间 */
    QZONE,
    /** 短链 */
    SHORT_LINK,
    /** 短信 */
    SMS,

    /** 推送 */
    PUSH_MSG,
    /** 二维码 */
    QR,
}
