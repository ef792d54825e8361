/*
 * Declares the reading screen's view contract: popup setup, content and loading-state callbacks,
 * the progress maximum, error and download-menu display, plus the Paint and content width it
 * supplies.
 */
package com.lorrotro.ch.book.zreader.view;

import android.graphics.Paint;

import com.monke.basemvplib.IView;

public interface IBookReadView extends IView {
    void initPop();

    void initContentSuccess(int chapterCount, int currentChapter, int pagePosition);

    void startLoadingBook();

    void showLoadBook();

    void dimissLoadBook();

    void setHpbReadProgressMax(int max);

    void loadLocationBookError();

    void showDownloadMenu();

    Paint getPaint();

    int getContentWidth();
}
