package com.lorrotro.ch.book.event;

/**
 * 阅读量+1
 */

public class AddTodayReadChapterNumEvent {
}
