/*
 * Maps BookShelfBean objects to rows of the BOOK_SHELF_BEAN SQLite table and back, keyed by the
 * bookid string, through greenDAO's AbstractDao. Four places describe the same eight-column
 * layout: the Properties ordinals, the column order in createTable, the 1-based bind indexes and
 * the 0-based cursor offsets. Adding or moving a column means changing all four together. The base
 * class calls bindValues before each insert or update and readEntity for each loaded cursor row,
 * and it uses getKey and hasKey to find an entity's row and its identity-scope entry. The reader
 * screen rewrites the chapter, page and FINAL_DATE columns of a row every time progress is saved.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrotro.ch.book.zreader.bean.BookShelfBean;

/**
 * DAO for table "BOOK_SHELF_BEAN" (BookShelfBean), in the shape greenDAO's generator gives.
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, String> {

    /**
     * Must match the quoted table name used by createTable and dropTable, which spell it out again
     * rather than using this constant.
     */
    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * Properties of entity BookShelfBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; each ordinal equals the column position, so
         * readEntity reads this property at offset + ordinal.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", true, "BOOKID");
        public final static Property DurChapter = new Property(1, int.class, "durChapter", false, "DUR_CHAPTER");
        public final static Property DurChapterPage = new Property(2, int.class, "durChapterPage", false, "DUR_CHAPTER_PAGE");
        /**
         * Stored as a long; the reader screen writes System.currentTimeMillis() here on every
         * progress save.
         */
        public final static Property FinalDate = new Property(3, long.class, "finalDate", false, "FINAL_DATE");
        public final static Property FinalUpdateDate = new Property(4, long.class, "finalUpdateDate", false, "FINAL_UPDATE_DATE");
        public final static Property Addself = new Property(5, int.class, "addself", false, "ADDSELF");
        /**
         * Bookclass and Bookwords are the only columns here that may hold NULL; everything else is
         * declared NOT NULL.
         */
        public final static Property Bookclass = new Property(6, String.class, "bookclass", false, "BOOKCLASS");
        public final static Property Bookwords = new Property(7, String.class, "bookwords", false, "BOOKWORDS");
    }

    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // raising an SQL error; DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Java int and long fields can never be null, so they become INTEGER NOT NULL; BOOKID is
        // TEXT PRIMARY KEY NOT NULL, so an entity with a null bookid is rejected by the database
        // on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF_BEAN\" (" + //
                "\"BOOKID\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"DUR_CHAPTER\" INTEGER NOT NULL ," + //
                "\"DUR_CHAPTER_PAGE\" INTEGER NOT NULL ," + //
                "\"FINAL_DATE\" INTEGER NOT NULL ," + //
                "\"FINAL_UPDATE_DATE\" INTEGER NOT NULL ," + //
                "\"ADDSELF\" INTEGER NOT NULL ," + //
                "\"BOOKCLASS\" TEXT ," + //
                "\"BOOKWORDS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        // The compiled statement is reused across entities and a null field is left unbound, so
        // without clearing, a null would silently keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null bookid leaves parameter 1 as NULL, which the NOT NULL primary key then refuses.
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        // Primitive fields bind as SQLite integers in column order; for example durChapter 3 and
        // durChapterPage 0 bind 3 to parameter 2 and 0 to parameter 3.
        stmt.bindLong(2, entity.getDurChapter());
        stmt.bindLong(3, entity.getDurChapterPage());
        stmt.bindLong(4, entity.getFinalDate());
        stmt.bindLong(5, entity.getFinalUpdateDate());
        stmt.bindLong(6, entity.getAddself());

        // Null bookclass or bookwords stays unbound and is stored as NULL, which these nullable
        // columns accept.
        String bookclass = entity.getBookclass();
        if (bookclass != null) {
            stmt.bindString(7, bookclass);
        }

        String bookwords = entity.getBookwords();
        if (bookwords != null) {
            stmt.bindString(8, bookwords);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        // Same binding as the DatabaseStatement overload but for the plain Android statement type;
        // the two must stay identical.
        stmt.clearBindings();

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        stmt.bindLong(2, entity.getDurChapter());
        stmt.bindLong(3, entity.getDurChapterPage());
        stmt.bindLong(4, entity.getFinalDate());
        stmt.bindLong(5, entity.getFinalUpdateDate());
        stmt.bindLong(6, entity.getAddself());

        String bookclass = entity.getBookclass();
        if (bookclass != null) {
            stmt.bindString(7, bookclass);
        }

        String bookwords = entity.getBookwords();
        if (bookwords != null) {
            stmt.bindString(8, bookwords);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; it is nonzero when a query
        // places other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload, so all column
        // reading lives in one place.
        BookShelfBean entity = new BookShelfBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        // Integer columns are NOT NULL and are read directly; only TEXT columns are checked with
        // isNull so a NULL becomes null rather than a string.
        entity.setBookid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDurChapter(cursor.getInt(offset + 1));
        entity.setDurChapterPage(cursor.getInt(offset + 2));
        entity.setFinalDate(cursor.getLong(offset + 3));
        entity.setFinalUpdateDate(cursor.getLong(offset + 4));
        entity.setAddself(cursor.getInt(offset + 5));
        entity.setBookclass(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookwords(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        // The key is the bookid the caller set before inserting, so the SQLite rowId is ignored.
        return entity.getBookid();
    }

    @Override
    public String getKey(BookShelfBean entity) {
        // A null entity yields a null key instead of throwing; hasKey below has no such guard.
        if (entity != null) {
            return entity.getBookid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookShelfBean entity) {
        // Dereferences entity directly, so a null entity throws NullPointerException here.
        return entity.getBookid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class reload an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
}
