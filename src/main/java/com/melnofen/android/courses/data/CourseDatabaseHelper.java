package com.melnofen.android.courses.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnofen.logging.Logger;

/**
 * Schema for the bookmark and history tables. The two tables order their columns differently, but
 * readers look columns up by name, so the order does not matter.
 */
class CourseDatabaseHelper extends SQLiteOpenHelper {

    CourseDatabaseHelper(Context context) {
        // Version 5. Raising it runs onUpgrade with the stored version as oldVersion.
        super(context, CourseStore.getTablePrefix() + "tccourses", null, 5);
    }

    // Called when the database is created for the first time. This is where the
    // creation of tables and the initial population of the tables should happen.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // New installs get the version 5 schema directly, display_name included, so onUpgrade
        // never runs for them.
        String sql = "CREATE TABLE coursesbookmarks (_id INTEGER PRIMARY KEY,course_name VARCHAR(256),course_number VARCHAR(256),course_id VARCHAR(256),display_name VARCHAR(256),parent_id VARCHAR(256));";
        Logger.info("Creating favorites table: " + sql);
        db.execSQL(sql);
        sql = "CREATE TABLE coursesmostrecent (_id INTEGER PRIMARY KEY,course_name VARCHAR(256),course_number VARCHAR(256),course_id VARCHAR(256),parent_id VARCHAR(256),display_name VARCHAR(256),dt_created VARCHAR(256));";
        Logger.info("Creating history table: " + sql);
        db.execSQL(sql);
    }

    // Called when the database needs to be upgraded. The implementation should use this method to
    // drop tables, add tables, or do anything else it needs to upgrade to the new schema version.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any database older than 5 gets display_name on both tables. newVersion is not checked,
        // so a later schema change needs its own oldVersion branch, or this ALTER would run a
        // second time.
        if (oldVersion < 5) {
            String sql = "ALTER TABLE " + CourseDatabaseHelper.TABLE_BOOKMARKS + " ADD COLUMN " + "display_name" + " VARCHAR(256);";
            Logger.info("Adding display_name to favorites table: " + sql);
            db.execSQL(sql);
            sql = "ALTER TABLE " + CourseDatabaseHelper.TABLE_MOSTRECENT + " ADD COLUMN " + "display_name" + " VARCHAR(256);";
            Logger.info("Adding display_name to history table: " + sql);
            db.execSQL(sql);
        }
    }

    final static String TABLE_BOOKMARKS = "coursesbookmarks";
    final static String TABLE_MOSTRECENT = "coursesmostrecent";
}
