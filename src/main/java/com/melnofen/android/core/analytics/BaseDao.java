/*
 * Base for the DAOs: subclasses set dbHelper, and the insert, delete and query wrappers run
 * against it. While it is unset, these wrappers return -1 or null instead of touching the
 * database. The wrappers lock on the helper, so their calls are serialized with one another, and
 * writable handles get foreign-key enforcement switched on each time they are fetched.
 */
package com.melnofen.android.core.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.DataCallUtil;

public abstract class BaseDao implements BaseColumns {

    /**
     * Assigned by subclass constructors; also the lock object for the wrappers below.
     */
    protected SQLiteOpenHelper dbHelper;

    /**
     * Returns the session key followed by an underscore, e.g. "abc" gives "abc_", or an empty
     * string when StringUtils reports the key empty.
     */
    public static String getTablePrefix() {
        String userPrefix = DataCallUtil.loadSessionKey();
        if (StringUtils.isEmpty(userPrefix)) {
            userPrefix = "";
        } else {
            userPrefix = userPrefix + "_";
        }
        return userPrefix;
    }

    protected long insert(String table, String nullColumnHack, ContentValues values) {
        long result = -1;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                result = getWritableDatabase().insertOrThrow(table, nullColumnHack, values);
            }
        }
        return result;
    }

    protected int delete2(String table, String whereClause, String[] whereArgs) {
        int deleted = -1;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                deleted = getWritableDatabase().delete(table, whereClause, whereArgs);
            }
        }
        return deleted;
    }

    /**
     * Returns the open cursor, or null without a helper; the caller must close it.
     */
    protected Cursor query2(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor result = null;
        if (dbHelper != null) {
            synchronized (dbHelper) {
                result = getReadableDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
        }
        return result;
    }


    protected SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase result = null;
        if (dbHelper != null) {
            result = dbHelper.getReadableDatabase();
        }
        return result;
    }

    protected SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = null;
        if (dbHelper != null) {
            result = dbHelper.getWritableDatabase();
            // SQLite keeps foreign-key enforcement off by default and per connection, so it is
            // switched on at each fetch. The cascading delete of metadata rows depends on it.
            if (!result.isReadOnly()) {
                result.execSQL("PRAGMA foreign_keys = ON;");
            }
        }
        return result;
    }

}
