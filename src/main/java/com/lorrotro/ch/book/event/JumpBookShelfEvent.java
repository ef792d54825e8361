package com.lorrotro.ch.book.event;

//跳到书架
public class JumpBookShelfEvent {
}
