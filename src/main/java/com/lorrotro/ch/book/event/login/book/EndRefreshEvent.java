package com.lorrotro.ch.book.event.login.book;

//表示刷新结束
public class EndRefreshEvent {
}
