package com.lorrotro.ch.book.event.login.book;

//隐藏
public class HideChapterListEvent {
}
