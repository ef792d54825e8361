/*
 * Holds one redeemable product: its own id, a separate product_id, name, price in yuan as a
 * double, and an on-sale status.
 */
package com.lorrotro.ch.book.module.earn.ui.model.mall;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 兑换商品
 */
public class ProductModel extends BaseModel {
    private int id;
    /**
     * Kept apart from id; this class does not say how the two relate.
     */
    private int product_id;
    private String name;
    /**
     * 价格（元）
     */
    private double price;
    /**
     * 1 上架，0 下架
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    /**
     * A double, so prices such as 0.1 are not exact; round when displaying or comparing.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
