/*
 * Pairs a usage type with the host URL for that use, both plain strings with no checking, behind
 * getters and setters.
 */
package com.lorrotro.ch.book.module.earn.ui.model.config;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 分享/收徒等用途的域名
 */
public class HostModel extends BaseModel {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
