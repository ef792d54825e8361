/*
 * Holds the five strings of a web page's download request. They are fixed at construction and read
 * back through one getter each. All five parameters are Strings, so the compiler cannot catch
 * swapped arguments: values land in fields purely by their position.
 */
package com.lorrotro.ch.book.event.login.book;

/**
 * 网页请求下载 apk。字段按位置交给 DownApkUtil(title, msg, name, apk_url, packages)；
 * JSCallBack 按位置传入 (logo, channel_id, book_id, apk_url, is_market)。
 */
public class JSDownloadEvent {
    String title;
    String msg;
    String name;
    String apk_url;
    String packages;

    public JSDownloadEvent(String title, String msg, String name, String apk_url, String packages) {
        this.title = title;
        this.msg = msg;
        this.name = name;
        this.apk_url = apk_url;
        this.packages = packages;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getPackages() {
        return packages;
    }
}
