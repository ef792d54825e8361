/*
 * Carries the banner touch state; it is set once in the constructor and never changes.
 */
package com.lorrotro.ch.book.event;

/**
 * 轮播图按下/抬起：state 0 按下，1 抬起
 */
public class MZBannerClickDownUpEvent {
    int state;

    public MZBannerClickDownUpEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
