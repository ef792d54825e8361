/*
 * Maps BookInfoBean to the BOOK_INFO_BEAN table for greenDAO, keyed by the bookid string. Only the
 * seven scalar fields are columns; chapterlist is never bound or read, so an entity loaded here
 * has it null and fetches its chapters on first use. BookShelfBean.getBookInfoBean reaches rows
 * through this DAO's load by bookid. Properties ordinals, 1-based bind indexes and 0-based cursor
 * offsets all follow the CREATE TABLE column order.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrotro.ch.book.zreader.bean.BookInfoBean;

/**
 * DAO for table "BOOK_INFO_BEAN" (BookInfoBean), in the shape greenDAO's generator gives.
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, String> {

    public static final String TABLENAME = "BOOK_INFO_BEAN";

    /**
     * Properties of entity BookInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: bind index 1, cursor offset+0.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", true, "BOOKID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
        /**
         * Ordinal 5 means bind index 6 and cursor offset+5; an int field, hence NOT NULL.
         */
        public final static Property Chapters_count = new Property(5, int.class, "chapters_count", false, "CHAPTERS_COUNT");
        /**
         * Stored as TEXT, so the "1" and "2" status values stay strings.
         */
        public final static Property BookUpdateStatus = new Property(6, String.class, "bookUpdateStatus", false, "BOOK_UPDATE_STATUS");
    }

    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public BookInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table is an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO_BEAN\" (" + //
                "\"BOOKID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"NAME\" TEXT ," + //
                "\"AUTHOR\" TEXT ," + //
                "\"COVER_URL\" TEXT ," + //
                "\"INTRODUCE\" TEXT ," + //
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + //
                "\"BOOK_UPDATE_STATUS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // Resetting all bindings makes null fields land as NULL rather than a value left from a
        // previous entity.
        stmt.clearBindings();

        String bookid = entity.getBookid();
        if (bookid != null) {
            // A null bookid is left unbound, and the NOT NULL primary key then refuses the row.
            stmt.bindString(1, bookid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
        // Bound every time: chapters_count is a primitive int, 0 when never set.
        stmt.bindLong(6, entity.getChapters_count());

        String bookUpdateStatus = entity.getBookUpdateStatus();
        if (bookUpdateStatus != null) {
            stmt.bindString(7, bookUpdateStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        // The same mapping for a raw SQLiteStatement; both overloads must bind identical indexes.
        stmt.clearBindings();

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
        stmt.bindLong(6, entity.getChapters_count());

        String bookUpdateStatus = entity.getBookUpdateStatus();
        if (bookUpdateStatus != null) {
            stmt.bindString(7, bookUpdateStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        // A fresh bean has chapterlist null, so its first getChapterlist queries the chapter
        // table.
        BookInfoBean entity = new BookInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // Every column field is overwritten; a reused entity keeps whatever chapterlist it already
        // had.
        entity.setBookid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // With offset 0 this reads column 5, CHAPTERS_COUNT; there is no null check since the
        // column is NOT NULL.
        entity.setChapters_count(cursor.getInt(offset + 5));
        entity.setBookUpdateStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        // The string key is the bookid itself, so the rowId from the insert is not used.
        return entity.getBookid();
    }

    @Override
    public String getKey(BookInfoBean entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getBookid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInfoBean entity) {
        // Expects a non-null entity; a null bookid means the row has no key yet.
        return entity.getBookid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
