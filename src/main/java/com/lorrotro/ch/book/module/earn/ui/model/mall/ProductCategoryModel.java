/*
 * Holds a redeemable product category as an int id and its display text; the setter takes any int,
 * not just the codes listed on the field.
 */
package com.lorrotro.ch.book.module.earn.ui.model.mall;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 兑换商品分类
 */
public class ProductCategoryModel extends BaseModel {
    /**
     * 1 话费，3 支付宝，5 QQ，6 微信
     */
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
