/*
 * Event object that pairs a CZCoinModel with an int position. Both come from the constructor and
 * stay mutable through setters, so a receiver sees the latest values, not necessarily the ones it
 * was created with.
 */
package com.lorrotro.ch.book.event.login.mine;

import com.lorrotro.ch.book.model.config.CZCoinModel;

public class ClickPayCoin {
    CZCoinModel czCoinModel;
    int position;

    public ClickPayCoin(CZCoinModel czCoinModel, int position) {
        this.czCoinModel = czCoinModel;
        this.position = position;
    }

    public CZCoinModel getCzCoinModel() {
        return czCoinModel;
    }

    public void setCzCoinModel(CZCoinModel czCoinModel) {
        this.czCoinModel = czCoinModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
