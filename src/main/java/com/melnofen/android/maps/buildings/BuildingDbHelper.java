/*
 * Creates the version 1 SQLite schema for the building store: three tables with no foreign keys,
 * joined only by their text id column.
 */
package com.melnofen.android.maps.buildings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class BuildingDbHelper extends SQLiteOpenHelper {

  final BuildingDatabase buildingDatabase;

	public BuildingDbHelper(BuildingDatabase buildingDatabase,
			Context context) {
		// call super with name of database.
		super(context, BuildingDatabase.getTablePrefix() + "building_bookmarks.db", null, 1);
		this.buildingDatabase = buildingDatabase;
	}

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Only Building has a primary key, so group and attribute rows may repeat.
    db.execSQL("CREATE TABLE Building (id TEXT PRIMARY KEY,campus_name TEXT,name TEXT,latitude NUMERIC,longitude NUMERIC);");
    db.execSQL("CREATE TABLE Building_Group (name TEXT,id TEXT,number NUMERIC);");
    db.execSQL("CREATE TABLE Building_Attribute (label TEXT,type NUMERIC,url TEXT,value TEXT,id TEXT,group_number NUMERIC);");
  }

  /**
   * Left empty, so a version bump keeps the existing tables unchanged.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
