/*
 * Close request for the purchase page; status is set once in the constructor and read through
 * getStatus.
 */
package com.lorrotro.ch.book.event;

/**
 * 关闭章节购买页：status 0 直接关闭，1 去邀请页后关闭
 */
public class ClosePayChaptersActivityEvent {
    int status;

    public ClosePayChaptersActivityEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
