/*
 * Opens the SQLite database "bulding_list" at schema version 2 and defines one table. Its
 * suggest_text_1 and suggest_intent_data columns use the names that Android search suggestions
 * read. When an older database is opened, the upgrade adds the CAMPUS_NAME column to it.
 */
package com.melnofen.android.maps.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class BuildingListDbHelper extends SQLiteOpenHelper {
  final BuildingListProvider provider;

  public BuildingListDbHelper(BuildingListProvider provider, Context context) {
    super(context, "bulding_list", null, 2);
    this.provider = provider;
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL("CREATE TABLE BUILDING_TABLE (_id INTEGER PRIMARY KEY,suggest_text_1 TEXT,suggest_intent_data TEXT,CAMPUS_NAME TEXT )");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    database.execSQL("ALTER TABLE " + "BUILDING_TABLE" + " ADD COLUMN " + "CAMPUS_NAME" + " " + "TEXT");
    // Rows stored before the column existed get an empty campus. The provider's query matches that
    // empty campus for every selected campus, so those rows keep appearing everywhere.
    database.execSQL("UPDATE " + "BUILDING_TABLE" + " SET " + "CAMPUS_NAME" + " = '" + "" + "' " + "where" + " " + "CAMPUS_NAME" + " is null");
  }
}
