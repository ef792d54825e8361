// Stand-in for LitePal's DataSupport (org.litepal.crud), written from this project's callers: a model's own
// fields (primitives, boxed primitives, String) are stored by reflection in a table named after the class
// (lower case), with an "id" primary key, in SQLite through android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.litepal.LitePal;
import org.litepal.util.BaseUtility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DataSupport {
    private static final Set<String> CREATED = new HashSet<>();

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row, or updates it when it was saved before. */
    public boolean save() {
        try {
            SQLiteDatabase db = database(getClass());
            ContentValues values = new ContentValues();
            // Only the model's own simple fields are written; unlike the library's save,
            // associated models and collection fields are not saved.
            for (Field f : fields(getClass())) {
                putValue(values, column(f), f.get(this));
            }
            String table = table(getClass());
            if (baseObjId > 0 && db.update(table, values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) return false;
            baseObjId = id;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes this row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int count = database(getClass()).delete(table(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    /** All rows of the class in id order, or only those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        String selection = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            selection = sb.append(')').toString();
        }
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        Cursor cursor = database(modelClass).query(table(modelClass), null, selection, args, null, null, "id");
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = ctor.newInstance();
                ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(column(f));
                    if (index >= 0) {
                        readValue(cursor, index, f, row);
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * conditions[0] is the where clause (none deletes every row), the rest are its ? arguments.
     * Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0 && !TextUtils.isEmpty(conditions[0])) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return database(modelClass).delete(table(modelClass), where, args);
    }

    private static String table(Class<?> modelClass) {
        return BaseUtility.changeCase(modelClass.getSimpleName());
    }

    private static String column(Field f) {
        return BaseUtility.changeCase(f.getName());
    }

    /** The stored fields: non-static, non-transient fields declared below DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // A field named id is neither stored nor filled here, whereas the library fills
                // such a field with the row id after saving and finding.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || column(f).equals("id")) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    /** Opens the database and creates the class's table (or adds missing columns) once per run. */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = table(modelClass);
        // Tables appear on first use and only ever gain columns; the library builds them from the
        // mapping in litepal.xml and upgrades them by its version.
        if (CREATED.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
                }
            } finally {
                c.close();
            }
            for (Field f : fields(modelClass)) {
                if (!existing.contains(column(f))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(f) + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static void putValue(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Character) values.put(key, v.toString());
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else values.put(key, ((Number) v).longValue());
    }

    private static void readValue(Cursor c, int i, Field f, Object row) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(row, null);
            return;
        }
        if (t == String.class) f.set(row, c.getString(i));
        else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (!s.isEmpty()) f.set(row, s.charAt(0));
        } else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(row, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(row, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
    }
}
