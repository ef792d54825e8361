package com.lorrotro.ch.book.event.login.book;

//改变阅读页面背景颜色
public class ChangeReadBackgroundEvent {
}
