package com.lorrotro.ch.book.event.login.book;

//从二级页面返回 到rank
public class BookRankBackEvent {
}
