/*
 * Result of an update check, holding the version, the download address, release notes and a
 * forced-update flag. forced is a plain int, not a boolean, so any value other than 1 reads as not
 * forced.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 版本更新信息（URL_CHECK_UPDATE）
 */
public class UpdateModel extends BaseModel {
    /**
     * As an int it orders numerically: 10 is greater than 9, while the strings "10" and "9" would
     * compare the other way round.
     */
    private int versionCode;
    private String versionName;
    /**
     * apk 下载地址
     */
    private String url;
    /**
     * 更新说明
     */
    private String content;
    /**
     * 1 强制更新
     */
    private int forced;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }
}
