package com.lorrotro.ch.book.event;

/**
 * 播放视频广告
 */

public class PlayVideoADEvent {
}
