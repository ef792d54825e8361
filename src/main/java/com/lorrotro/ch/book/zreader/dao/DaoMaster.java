/*
 * Ties the DAO classes to one schema version. Its static methods create or drop all five tables;
 * its constructor registers each DAO class so greenDAO builds a config for it; newSession hands
 * those configs to a DaoSession. OpenHelper runs onCreate the first time a database file is opened
 * and onUpgrade when the stored version is lower than SCHEMA_VERSION.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, creates their tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number triggers OpenHelper.onUpgrade, which drops and recreates every table,
     * erasing all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookShelfBeanDao.createTable(db, ifNotExists);
        BookInfoBeanDao.createTable(db, ifNotExists);
        ChapterListBeanDao.createTable(db, ifNotExists);
        BookContentBeanDao.createTable(db, ifNotExists);
        PushMsgModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // All drops use the same flag; with ifExists false, one missing table throws and stops the
        // remaining drops.
        BookShelfBeanDao.dropTable(db, ifExists);
        BookInfoBeanDao.dropTable(db, ifExists);
        ChapterListBeanDao.dropTable(db, ifExists);
        BookContentBeanDao.dropTable(db, ifExists);
        PushMsgModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap, which DaoSession's constructor reads;
        // an unregistered DAO would make that lookup return null and its clone throw.
        registerDaoClass(BookShelfBeanDao.class);
        registerDaoClass(BookInfoBeanDao.class);
        registerDaoClass(ChapterListBeanDao.class);
        registerDaoClass(BookContentBeanDao.class);
        registerDaoClass(PushMsgModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key, so loading the same key twice returns the same
        // instance until the session is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the upgrade going when an older file lacks one of the tables; the
            // tables are then rebuilt empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
