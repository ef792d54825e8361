package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 书架轮播图（URL_GET_BANNER_LIST 的列表项；结果未被使用）
 */
public class BannerModel extends BaseModel {
}
