/*
 * Collects the server endpoint URLs as public String constants, most of them built by appending a
 * path to one private base address. Each is a compile-time constant, so javac copies its value
 * into the classes that use it. After changing an address, those classes must be recompiled to
 * pick up the new value.
 */
package com.lorrotro.ch.book.module.earn;

/**
 * 赚钱的
 */
public class EarnInterfaceAddress {

    /**
     * Every public URL except the category-list one appends its path to this, so that one has to
     * be edited separately.
     */
    private static final String BASE_URL = "http://xs.app.example/xs";

    /**
     * 签到请求
     */
    public static final String SIGN_URL = BASE_URL + "/api/qiandao/req";

    /**
     * 签到奖励
     */
    public static final String SIGN_AWARD_URL = BASE_URL + "/api/qiandao/jiangli";

    /**
     * 获取域名列表
     */
    public static final String GET_HOST_LIST = BASE_URL + "/api/wz/url";

    /**
     * 获取商品分类信息
     */
    public static final String URL_GET_PRODUCT_CATEGORY_LIST = "http://xs.app.example/xs/api/shop/getShopType";

    /**
     * 获取商品列表数据
     */
    public static final String GET_PRODUCT_LIST = BASE_URL + "/api/shop/getShop";

    /**
     * Holds the base address itself with no path appended.
     */
    public static final String GET_SHARE_LIKE = BASE_URL;

    /**
     * 提交订单数据
     */
    public static final String SUBMIT_ORDER = BASE_URL + "/api/addOrder/order";

    /**
     * 获取订单列表数据
     */
    public static final String GET_ORDER_LIST = BASE_URL + "/api/getOrder/order";

    /**
     * 获取我的下属列表数据
     */
    public static final String GET_RECRUIT_LIST = BASE_URL + "/api/rank/tudi/own_list_rank";

    /**
     * 获取任务列表数据
     */
    public static final String GET_TASK_LIST = BASE_URL + "/api/taskSystem/get";

    /**
     * 提交任务数据
     */
    public static final String SUBMIT_TASK = BASE_URL + "/api/taskSystem/add";
}
