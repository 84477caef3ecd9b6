package com.melnofen.android.learn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnofen.logging.Logger;

/**
 * Helper class to actually create the database that will store the favorites data for the user.
 */
class CourseOrgsDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Database name, followed by the client id
     */
    private static final String DATABASE_NAME = "coursesorgs";

    /**
     * Database version
     */
    private static final int DATABASE_VERSION = 4;

    static final String FAVORITE_TABLENAME = "crssorgsfav";

    /**
     * Constructor
     *
     * @param context context
     */
    CourseOrgsDatabaseHelper(Context context) {
        // One database per school, e.g. client id "abc" gives prefix + "coursesorgsabc".
        // CourseOrgFavorites.userId must already be set.
        super(context, CourseOrgFavorites.getTablePrefix() + DATABASE_NAME + CourseOrgFavorites.userId, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing makes bbid unique, so the same bbid can be stored twice.
        db.execSQL("CREATE TABLE " + FAVORITE_TABLENAME + " (_id INTEGER PRIMARY KEY,bbid VARCHAR(256));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.error("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Any version change drops every stored favorite, so raising DATABASE_VERSION wipes the
        // data.
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLENAME);
        onCreate(db);
    }
}
