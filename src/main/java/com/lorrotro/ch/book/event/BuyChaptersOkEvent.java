/*
 * Both values are set only in the constructor and can be read only within this package.
 */
package com.lorrotro.ch.book.event;

/**
 * 章节购买成功：num 为购买的章节数，from 为 0 阅读页 / 1 章节列表
 */
public class BuyChaptersOkEvent {
    int num;
    int from;

    public BuyChaptersOkEvent(int num, int from) {
        this.num = num;
        this.from = from;
    }
}
