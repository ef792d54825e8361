/*
 * Event object that pairs a CZVipModel with an int position. Both are set by the constructor and
 * can be overwritten by setters, so receivers see the latest assignment.
 */
package com.lorrotro.ch.book.event.login.mine;

import com.lorrotro.ch.book.model.config.CZVipModel;

public class ClickPayVip {
    CZVipModel czVipModel;
    int position;

    public ClickPayVip(CZVipModel czVipModel, int position) {
        this.czVipModel = czVipModel;
        this.position = position;
    }

    public CZVipModel getCzVipModel() {
        return czVipModel;
    }

    public void setCzVipModel(CZVipModel czVipModel) {
        this.czVipModel = czVipModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
