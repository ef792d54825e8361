/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.lorrotro.ch.book.module.earn.interfaces;

public interface OnRefreshListener {

    void onRefresh();

}
