/*
 * Data holder whose adname string starts empty rather than null and whose int adjl starts at 0.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

public class NativeAdModel extends BaseModel {
    String adname = "";
    int adjl = 0;

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public int getAdjl() {
        return adjl;
    }

    public void setAdjl(int adjl) {
        this.adjl = adjl;
    }
}
