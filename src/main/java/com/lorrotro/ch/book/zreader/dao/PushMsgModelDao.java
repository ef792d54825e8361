/*
 * Maps PushMsgModel objects to the PUSH_MSG_MODEL table, keyed by an auto-incremented Long in the
 * "_id" column. Unlike the string-keyed DAOs, a model inserted without an id gets one from SQLite,
 * and updateKeyAfterInsert copies the new rowId back into the object. The Properties ordinals, the
 * createTable column order, the 1-based bind indexes and the 0-based cursor offsets all describe
 * the same ten columns. A column change must be made in all four places. Apart from the three int
 * fields, every column is nullable.
 */
package com.lorrotro.ch.book.zreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrotro.ch.book.model.PushMsgModel;

/**
 * DAO for table "PUSH_MSG_MODEL" (PushMsgModel), in the shape greenDAO's generator gives.
 */
public class PushMsgModelDao extends AbstractDao<PushMsgModel, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "PUSH_MSG_MODEL";

    /**
     * Properties of entity PushMsgModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long so that null can mean "not yet inserted"; the column name is
         * "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Msg = new Property(1, String.class, "msg", false, "MSG");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Imgurl = new Property(3, String.class, "imgurl", false, "IMGURL");
        public final static Property Clickurl = new Property(4, String.class, "clickurl", false, "CLICKURL");
        public final static Property Bookid = new Property(5, String.class, "bookid", false, "BOOKID");
        /**
         * The three int fields are primitives, so a model that never set them stores 0.
         */
        public final static Property Chapterindex = new Property(6, int.class, "chapterindex", false, "CHAPTERINDEX");
        public final static Property Msg_click_type = new Property(7, int.class, "msg_click_type", false, "MSG_CLICK_TYPE");
        public final static Property Msg_type = new Property(8, int.class, "msg_type", false, "MSG_TYPE");
        /**
         * Datetime is stored as TEXT exactly as given; nothing here parses or orders it as a date.
         */
        public final static Property Datetime = new Property(9, String.class, "datetime", false, "DATETIME");
    }

    public PushMsgModelDao(DaoConfig config) {
        super(config);
    }

    public PushMsgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a second call on an existing table is a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes "_id" the rowid, and SQLite never reuses a
        // number once handed out.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MSG_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"MSG\" TEXT ," + //
                "\"TITLE\" TEXT ," + //
                "\"IMGURL\" TEXT ," + //
                "\"CLICKURL\" TEXT ," + //
                "\"BOOKID\" TEXT ," + //
                "\"CHAPTERINDEX\" INTEGER NOT NULL ," + //
                "\"MSG_CLICK_TYPE\" INTEGER NOT NULL ," + //
                "\"MSG_TYPE\" INTEGER NOT NULL ," + //
                "\"DATETIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MSG_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMsgModel entity) {
        // Nulls are left unbound, so clearing first stops a reused statement from carrying the
        // previous model's values.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the next id; a set id inserts or
        // replaces that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(4, imgurl);
        }

        String clickurl = entity.getClickurl();
        if (clickurl != null) {
            stmt.bindString(5, clickurl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(6, bookid);
        }
        // The int fields always bind; for example chapterindex 12 binds 12 to parameter 7.
        stmt.bindLong(7, entity.getChapterindex());
        stmt.bindLong(8, entity.getMsg_click_type());
        stmt.bindLong(9, entity.getMsg_type());

        // A null datetime is stored as NULL.
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(10, datetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMsgModel entity) {
        // Same as the DatabaseStatement overload for the Android statement type; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(2, msg);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(4, imgurl);
        }

        String clickurl = entity.getClickurl();
        if (clickurl != null) {
            stmt.bindString(5, clickurl);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(6, bookid);
        }
        stmt.bindLong(7, entity.getChapterindex());
        stmt.bindLong(8, entity.getMsg_click_type());
        stmt.bindLong(9, entity.getMsg_type());

        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(10, datetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with getLong, and a NULL "_id" becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushMsgModel readEntity(Cursor cursor, int offset) {
        // Builds an empty model and fills it through the three-argument overload.
        PushMsgModel entity = new PushMsgModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushMsgModel entity, int offset) {
        // Only the id and the TEXT columns are checked for NULL; the NOT NULL int columns are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClickurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // chapterindex, msg_click_type and msg_type come back as stored, with 0 when none was set
        // before insert.
        entity.setChapterindex(cursor.getInt(offset + 6));
        entity.setMsg_click_type(cursor.getInt(offset + 7));
        entity.setMsg_type(cursor.getInt(offset + 8));
        entity.setDatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushMsgModel entity, long rowId) {
        // Writes the SQLite-assigned id back into the model, so after an insert that returns rowId
        // 42, getId() is 42 and the identity scope caches the object under 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushMsgModel entity) {
        // A null model gives a null key; a model never inserted also gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushMsgModel entity) {
        // A model without an id counts as keyless, and the base class treats it as new; passing
        // null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to reload existing instances in place.
        return true;
    }
}
