/*
 * Defines the SQLite schema for stored analytics events: an event table, and a metadata table
 * whose event_id column references an event's _id with ON DELETE CASCADE. Deleting an event
 * therefore also removes its metadata rows, as long as SQLite foreign keys are enabled on that
 * connection. The table and column constants are package-visible so the DAO builds its queries and
 * ContentValues from the same names.
 */
package com.melnofen.android.core.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnofen.logging.Logger;

class AnalyticsDbHelper extends SQLiteOpenHelper {

    final static String ANALYTICS_EVENT_TABLE = "an_event";
    private final static String COLUMN_EVENT_PK = "_id";
    final static String COLUMN_SESSION_ID = "session_id";
    final static String COLUMN_EVENT_KEY = "event_key";
    final static String COLUMN_EVENT_TIME = "event_time";
    final static String COLUMN_SEQUENCE = "seq_num";
    final static String COLUMN_EVENT_TYPE = "event_type";

    final static String ANALYTICS_METADATA_TABLE = "an_meta";
    final static String COLUMN_EVENT_ID = "event_id";
    final static String COLUMN_META_INDEX = "m_index";
    final static String COLUMN_META_KEY = "key";
    final static String COLUMN_META_VALUE = "val";

    private static final String DATABASE_NAME = "analytics_events";
    /**
     * Raising this number makes the helper call onUpgrade on existing databases, which discards
     * every stored event.
     */
    private static final int DATABASE_VERSION = 1;

    AnalyticsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ANALYTICS_EVENT_TABLE + " (" + COLUMN_EVENT_PK + " INTEGER PRIMARY KEY,"
                + COLUMN_SESSION_ID + " VARCHAR(256)," + COLUMN_EVENT_KEY + " VARCHAR(256)," + COLUMN_EVENT_TIME
                + " BIGINT," + COLUMN_SEQUENCE + " INTEGER," + COLUMN_EVENT_TYPE + " INTEGER" + " );");

        // The metadata table reuses _id as its own key; event_id holds the owning event's _id.
        db.execSQL("CREATE TABLE " + ANALYTICS_METADATA_TABLE + " (" + COLUMN_EVENT_PK + " INTEGER PRIMARY KEY,"
                + COLUMN_EVENT_ID + " INTEGER," + COLUMN_META_KEY + " VARCHAR(256)," + COLUMN_META_VALUE
                + " VARCHAR(256)," + COLUMN_META_INDEX + " INTEGER," + "FOREIGN KEY(" + COLUMN_EVENT_ID + ") REFERENCES " + ANALYTICS_EVENT_TABLE + "(" + COLUMN_EVENT_PK + ")"
                + " ON DELETE CASCADE );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.error("Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + ANALYTICS_EVENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ANALYTICS_METADATA_TABLE);
        // After both drops, onCreate rebuilds the tables empty under the new version.
        onCreate(db);
    }
}
