package com.lorrotro.ch.book.event;

/**
 * Function:添加书签
 */
public class AddSQEvent {
}
