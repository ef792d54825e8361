package com.lorrotro.ch.book.event.login.book;

//领取完福利
public class WelfareBackEvent {
}
