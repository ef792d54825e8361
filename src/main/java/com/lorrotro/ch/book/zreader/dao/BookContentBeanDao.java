/*
 * Maps BookContentBean to the BOOK_CONTENT_BEAN table for greenDAO: Properties gives each field
 * its column and position, bindValues writes fields into a statement by 1-based index, and
 * readEntity reads them back from a cursor at 0-based offsets. The string primary key is the
 * chapter URL, so SQLite's row id is not used as the key. Schema order, Properties ordinals, bind
 * indexes and cursor offsets must all change together.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrotro.ch.book.zreader.bean.BookContentBean;

/**
 * DAO for table "BOOK_CONTENT_BEAN" (BookContentBean), in the shape greenDAO's generator gives.
 */
public class BookContentBeanDao extends AbstractDao<BookContentBean, String> {

    public static final String TABLENAME = "BOOK_CONTENT_BEAN";

    /**
     * Properties of entity BookContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the ordinal is the column's position, which bind
         * index 1 and cursor offset+0 follow.
         */
        public final static Property DurChapterUrl = new Property(0, String.class, "durChapterUrl", true, "DUR_CHAPTER_URL");
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        /**
         * An int field, so the column is NOT NULL.
         */
        public final static Property DurChapterIndex = new Property(2, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        public final static Property DurChapterContent = new Property(3, String.class, "durChapterContent", false, "DUR_CHAPTER_CONTENT");
    }

    public BookContentBeanDao(DaoConfig config) {
        super(config);
    }

    public BookContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CONTENT_BEAN\" (" + //
                "\"DUR_CHAPTER_URL\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"BOOKID\" TEXT ," + //
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + //
                "\"DUR_CHAPTER_CONTENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookContentBean entity) {
        // Clearing first turns every skipped null field into NULL, instead of leaving a value
        // bound for an earlier entity.
        stmt.clearBindings();

        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            // A null URL stays unbound, and the NOT NULL primary key then rejects the insert.
            stmt.bindString(1, durChapterUrl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        // A primitive int, so it is bound every time, widened to long.
        stmt.bindLong(3, entity.getDurChapterIndex());

        String durChapterContent = entity.getDurChapterContent();
        if (durChapterContent != null) {
            stmt.bindString(4, durChapterContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookContentBean entity) {
        // The same binding for a raw SQLiteStatement; both overloads must stay identical.
        stmt.clearBindings();

        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(1, durChapterUrl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        stmt.bindLong(3, entity.getDurChapterIndex());

        String durChapterContent = entity.getDurChapterContent();
        if (durChapterContent != null) {
            stmt.bindString(4, durChapterContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookContentBean readEntity(Cursor cursor, int offset) {
        BookContentBean entity = new BookContentBean();
        // Builds an empty bean and fills it through the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookContentBean entity, int offset) {
        entity.setDurChapterUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check, as the column is NOT NULL.
        entity.setDurChapterIndex(cursor.getInt(offset + 2));
        entity.setDurChapterContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(BookContentBean entity, long rowId) {
        // The key is the entity's own URL, so the rowId returned by the insert is ignored.
        return entity.getDurChapterUrl();
    }

    @Override
    public String getKey(BookContentBean entity) {
        // Returns null for a null entity; hasKey instead needs a non-null one.
        if (entity != null) {
            return entity.getDurChapterUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookContentBean entity) {
        return entity.getDurChapterUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
