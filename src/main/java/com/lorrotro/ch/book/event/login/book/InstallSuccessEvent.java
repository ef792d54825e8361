/*
 * Carries the package name of an installed app; it is fixed at construction.
 */
package com.lorrotro.ch.book.event.login.book;

/**
 * 应用安装成功，pname 为包名
 */
public class InstallSuccessEvent {
    String pname;

    public InstallSuccessEvent(String pname) {
        this.pname = pname;
    }

    public String getPname() {
        return pname;
    }
}
