/*
 * Lists every server endpoint as a public constant built from BASE_URL and an /api/ path. Each one
 * is a compile-time String constant, so javac copies the full text into the classes that read it.
 * Changing BASE_URL therefore moves every address at once, but the classes using them must be
 * recompiled to pick up the change. Nothing here is computed at run time or depends on other
 * state.
 */
package com.lorrotro.ch.book.constant;

/**
 * 接口地址：每个地址都是 BASE_URL + "/api/" + 名称去掉前缀 "URL_" 后的小写形式
 */
public class InterfaceAddress {

    /**
     * Has no trailing slash because every path below starts with "/api/"; a trailing slash here
     * would put a double slash into every address. For example, URL_GET_HOTKEY is this value
     * followed by /api/get_hotkey. Being private, the host alone cannot be read elsewhere, only
     * through the full addresses.
     */
    private static final String BASE_URL = "http://xs.app.example/xs";

    /**
     * 书籍详情（含章节列表）
     */
    public static final String GET_BOOK_INFO = BASE_URL + "/api/get_book_info";

    /**
     * 首次打开时的默认书架
     */
    public static final String GET_BOOK_INFO_LIST = BASE_URL + "/api/get_book_info_list";

    /**
     * 服务器配置
     */
    public static final String GET_CONFIG = BASE_URL + "/api/get_config";

    /**
     * 获取/刷新设备用户
     */
    public static final String GET_OPENID = BASE_URL + "/api/get_openid";

    /**
     * 加入书架任务
     */
    public static final String URL_ADD_BOOKSHELF_TASK = BASE_URL + "/api/add_bookshelf_task";

    /**
     * 连续签到送会员
     */
    public static final String URL_ADD_SIGN_VIP = BASE_URL + "/api/add_sign_vip";

    /**
     * 绑定手机号
     */
    public static final String URL_BIND_PHONENUM = BASE_URL + "/api/bind_phonenum";

    /**
     * 书城内容列表
     */
    public static final String URL_BOOKCITY = BASE_URL + "/api/bookcity";

    /**
     * 兑换书券
     */
    public static final String URL_CHANGE_COINS = BASE_URL + "/api/change_coins";

    /**
     * 检查是否绑定微信
     */
    public static final String URL_CHECK_BIND_OPENID = BASE_URL + "/api/check_bind_openid";

    /**
     * 检查更新
     */
    public static final String URL_CHECK_UPDATE = BASE_URL + "/api/check_update";

    /**
     * 创建订单
     */
    public static final String URL_CREATE_ORDER = BASE_URL + "/api/create_order";

    /**
     * 领取任务奖励
     */
    public static final String URL_DONE_TASK = BASE_URL + "/api/done_task";

    /**
     * 书架轮播图
     */
    public static final String URL_GET_BANNER_LIST = BASE_URL + "/api/get_banner_list";

    /**
     * 获取书籍id
     */
    public static final String URL_GET_BOOKID = BASE_URL + "/api/get_bookid";

    /**
     * 书单列表
     */
    public static final String URL_GET_BOOKLIST = BASE_URL + "/api/get_booklist";

    /**
     * 购买章节
     */
    public static final String URL_GET_BUY_CHAPTER2 = BASE_URL + "/api/get_buy_chapter2";

    /**
     * 获取短信验证码
     */
    public static final String URL_GET_CODE = BASE_URL + "/api/get_code";

    /**
     * 书券兑换去广告会员
     */
    public static final String URL_GET_EXCHANGE_VIP = BASE_URL + "/api/get_exchange_vip";

    /**
     * 搜索热词
     */
    public static final String URL_GET_HOTKEY = BASE_URL + "/api/get_hotkey";

    /**
     * 书券兑换去广告会员的档位列表
     */
    public static final String URL_GET_KILLAD_LIST = BASE_URL + "/api/get_killad_list";

    /**
     * 任务列表
     */
    public static final String URL_GET_NEWBIE_TASK = BASE_URL + "/api/get_newbie_task";

    /**
     * 搜索
     */
    public static final String URL_GET_SEARCH = BASE_URL + "/api/get_search";

    /**
     * 邀请统计
     */
    public static final String URL_INVITE_STATISTICS = BASE_URL + "/api/invite_statistics";

    /**
     * 收入/消费/充值记录
     */
    public static final String URL_LOG = BASE_URL + "/api/log";

    /**
     * 保存订单结果
     */
    public static final String URL_SAVE_ORDER = BASE_URL + "/api/save_order";

    /**
     * 更新书券与会员
     */
    public static final String URL_SET_USER_COIN_AND_VIP = BASE_URL + "/api/set_user_coin_and_vip";

    /**
     * 意见反馈
     */
    public static final String URL_SUBMIT_KF = BASE_URL + "/api/submit_kf";

    /**
     * 广告事件上报
     */
    public static final String URL_UPLOAD_AD_EVENT = BASE_URL + "/api/upload_ad_event";

    /**
     * 删除旧头像
     */
    public static final String URL_USER_DELETE_IMG = BASE_URL + "/api/user_delete_img";

    /**
     * 兑换码
     */
    public static final String URL_USER_DHM = BASE_URL + "/api/user_dhm";

    /**
     * 修改用户资料
     */
    public static final String URL_USER_UPDATE_INFO = BASE_URL + "/api/user_update_info";

    /**
     * 上传头像
     */
    public static final String URL_USER_UPLOAD_IMG = BASE_URL + "/api/user_upload_img";

    /**
     * 微信支付下单
     */
    public static final String URL_WX_PAY = BASE_URL + "/api/wx_pay";

    /**
     * 章节正文
     */
    public static final String GET_CHAPTER_CONTENT = BASE_URL + "/api/get_chapter_content";

    /**
     * 微信登录（SendAuth 的 code）
     */
    public static final String URL_WECHAT_LOGIN = BASE_URL + "/api/wechat_login";
}
