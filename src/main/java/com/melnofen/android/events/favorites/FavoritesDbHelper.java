/*
 * Opens and creates the SQLite database for saved event favorites, named by the store's table
 * prefix plus a fixed suffix at schema version 4. onCreate makes one table with an integer key,
 * text columns for the event's id, title, location, dates and all-day flag, and an integer color
 * code.
 */
package com.melnofen.android.events.favorites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnofen.logging.Logger;

class FavoritesDbHelper extends SQLiteOpenHelper
{

    FavoritesDbHelper(Context c)
    {
        // Raising this version number makes existing installs run onUpgrade.
        super(c, FavoritesStore.getTablePrefix() + "tcevents", null, 4);
    }

    /**
     * Create the database when onCreate.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + "eventsfavorites" + " ("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "event_id" + " VARCHAR(256),"
                + "event_title" + " VARCHAR(256),"
                + "event_location" + " VARCHAR(256),"
                + "start_date" + " VARCHAR(256),"
                + "end_date" + " VARCHAR(256),"
                + "is_all_day" + " VARCHAR(256),"
                + "color_code" + " INT" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Logger.error("Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // An upgrade drops the table and recreates it, so every saved favorite is lost.
        db.execSQL("DROP TABLE IF EXISTS " + "eventsfavorites");
        onCreate(db);
    }

}
