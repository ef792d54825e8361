package com.lorrotro.ch.book.event;

/**
 * 沉浸广告退出
 */

public class HDAdExitEvent {
}
