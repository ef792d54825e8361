/*
 * Carries one delete count; the initializer's zero is always overwritten in the constructor, so
 * the sender supplies the value.
 */
package com.lorrotro.ch.book.event.login.book;

public class ChangeDeleteNumEvent {
    int delete_num = 0;

    public int getDelete_num() {
        return delete_num;
    }

    public void setDelete_num(int delete_num) {
        this.delete_num = delete_num;
    }

    public ChangeDeleteNumEvent(int delete_num) {
        this.delete_num = delete_num;
    }
}
