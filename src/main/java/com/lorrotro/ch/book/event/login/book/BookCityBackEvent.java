package com.lorrotro.ch.book.event.login.book;

//从二级页面返回 到书城
public class BookCityBackEvent {
}
