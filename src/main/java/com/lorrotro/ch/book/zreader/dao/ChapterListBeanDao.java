/*
 * Maps ChapterListBean objects to the CHAPTER_LIST_BEAN table, keyed by the chapter URL string
 * instead of by chapter id or index. The property ordinals, the createTable column order, the
 * 1-based bind indexes and the 0-based cursor offsets all describe the same seven columns and must
 * change together. The reader screen stores whole chapter lists here with insertOrReplaceInTx. It
 * also flips a single row's IS_BUY between 0 and 1 as purchases succeed or the server refuses
 * content. The content table uses the same URL value as its key, so the two tables line up by that
 * string.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrotro.ch.book.zreader.bean.ChapterListBean;

/**
 * DAO for table "CHAPTER_LIST_BEAN" (ChapterListBean), in the shape greenDAO's generator gives.
 */
public class ChapterListBeanDao extends AbstractDao<ChapterListBean, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAPTER_LIST_BEAN";

    /**
     * Properties of entity ChapterListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The chapter URL is the primary key, so two chapters with the same URL collapse into one
         * row on insertOrReplace.
         */
        public final static Property DurChapterUrl = new Property(0, String.class, "durChapterUrl", true, "DUR_CHAPTER_URL");
        /**
         * Bookid links a chapter to its book, but no constraint enforces that link; a query by
         * book filters on this column.
         */
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        public final static Property Chapterid = new Property(2, String.class, "chapterid", false, "CHAPTERID");
        /**
         * Chapter position within the book; the reader indexes its in-memory list by list
         * position, not by this stored value.
         */
        public final static Property DurChapterIndex = new Property(3, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        public final static Property DurChapterName = new Property(4, String.class, "durChapterName", false, "DUR_CHAPTER_NAME");
        /**
         * Cost and IsBuy drive the reader's lock check: cost above 0 with isBuy 0 means the
         * chapter must be bought, unless the user is a VIP.
         */
        public final static Property Cost = new Property(5, int.class, "cost", false, "COST");
        public final static Property IsBuy = new Property(6, int.class, "isBuy", false, "IS_BUY");
    }

    public ChapterListBeanDao(DaoConfig config) {
        super(config);
    }

    public ChapterListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op; the open helper's first-time path passes
        // false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BOOKID, CHAPTERID and DUR_CHAPTER_NAME may be NULL; the int fields are NOT NULL because
        // their Java types cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_LIST_BEAN\" (" + //
                "\"DUR_CHAPTER_URL\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"BOOKID\" TEXT ," + //
                "\"CHAPTERID\" TEXT ," + //
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + //
                "\"DUR_CHAPTER_NAME\" TEXT ," + //
                "\"COST\" INTEGER NOT NULL ," + //
                "\"IS_BUY\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterListBean entity) {
        // Clearing is required because null strings are left unbound; otherwise a reused statement
        // would keep the prior chapter's values.
        stmt.clearBindings();

        // A null URL leaves the NOT NULL primary key unbound, so the insert fails.
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(1, durChapterUrl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }

        String chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
        // The index, cost and purchase flag always bind; for example a bought chapter with cost 5
        // binds 5 to parameter 6 and 1 to parameter 7.
        stmt.bindLong(4, entity.getDurChapterIndex());

        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(5, durChapterName);
        }
        stmt.bindLong(6, entity.getCost());
        stmt.bindLong(7, entity.getIsBuy());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterListBean entity) {
        // Mirror of the DatabaseStatement overload for the Android statement type; keep both in
        // step.
        stmt.clearBindings();

        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(1, durChapterUrl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }

        String chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
        stmt.bindLong(4, entity.getDurChapterIndex());

        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(5, durChapterName);
        }
        stmt.bindLong(6, entity.getCost());
        stmt.bindLong(7, entity.getIsBuy());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the URL key at the entity's starting column; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChapterListBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the three-argument overload.
        ChapterListBean entity = new ChapterListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterListBean entity, int offset) {
        // Each TEXT column is checked with isNull so NULL becomes null; integer columns are NOT
        // NULL and read directly.
        entity.setDurChapterUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDurChapterIndex(cursor.getInt(offset + 3));
        entity.setDurChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Cost and isBuy come back as plain ints, so a row with IS_BUY 1 reads as bought.
        entity.setCost(cursor.getInt(offset + 5));
        entity.setIsBuy(cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterListBean entity, long rowId) {
        // The key is the caller-set URL, so the rowId from the insert is ignored.
        return entity.getDurChapterUrl();
    }

    @Override
    public String getKey(ChapterListBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getDurChapterUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterListBean entity) {
        // Throws NullPointerException when entity is null.
        return entity.getDurChapterUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh existing instances in place.
        return true;
    }
}
