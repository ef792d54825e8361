/*
 * Opens the "book_db" database on first use, with the application context from Utils.getApp(), and
 * keeps one DaoSession for the process. getInstance is synchronized, so concurrent first calls
 * still build only one session.
 */
package com.lorrotro.ch.book.zreader.dao;

import com.blankj.utilcode.util.Utils;

/**
 * Opens the app's book database (SQLite through greenDAO) once, on first use, with the application
 * context, and hands out its single DaoSession.
 */
public class DbHelper {
    private static final String DB_NAME = "book_db";

    private static DbHelper instance;

    private final DaoSession mDaoSession;

    private DbHelper() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(Utils.getApp(), DB_NAME);
        // getWritableDb opens the file and runs onCreate or onUpgrade on the calling thread before
        // the session is made.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper();
        }
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
