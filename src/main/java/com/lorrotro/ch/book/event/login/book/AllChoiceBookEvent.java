/*
 * Carries one select-all flag; the false initializer is always overwritten by the constructor
 * argument.
 */
package com.lorrotro.ch.book.event.login.book;

//全选
public class AllChoiceBookEvent {
    boolean isAll = false;

    public AllChoiceBookEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
