/*
 * Creates and upgrades the SQLite database behind DirectoryDao, named with the inherited table
 * prefix plus a fixed suffix. onCreate builds dirfav and dirhist with the same person columns, and
 * dirhist also has dt_created. SQLiteOpenHelper calls onUpgrade when the stored version is below
 * DATABASE_VERSION, and onUpgrade adds picture_url.
 */
package com.melnofen.android.directory.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnofen.logging.Logger;

// Helper class to manage DB creation and versioning
class DirectoryDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade only
	 * has a branch for versions below 5.
	 */
	private static final int DATABASE_VERSION = 5;

	DirectoryDbHelper(Context context) {
		super(context, DirectoryDao.getTablePrefix() + "tcdirectory", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// favorites table
		final String tbl_f_str = "CREATE TABLE dirfav (_id INTEGER PRIMARY KEY,"
				+ "user_id VARCHAR(256),first_name VARCHAR(256),"
				+ "middle_name VARCHAR(256),last_name VARCHAR(256),"
				+ "picture_url VARCHAR(256));";
		db.execSQL(tbl_f_str);
		Logger.info("Creating table: " + tbl_f_str);

		// history table
		final String sql = "CREATE TABLE dirhist (_id INTEGER PRIMARY KEY,"
				+ "user_id VARCHAR(256),first_name VARCHAR(256),"
				+ "middle_name VARCHAR(256),last_name VARCHAR(256),"
				+ "picture_url VARCHAR(256),"
				+ "dt_created VARCHAR(256) );";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.error("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

		if (oldVersion < 5) {
			addPictureUrlColumn(db);
			oldVersion++;
		}
	}

	/**
	 * If either ALTER throws, for example because the column already exists, both tables are
	 * dropped and rebuilt by onCreate. That discards all favorites and history, even when the
	 * first ALTER succeeded.
	 */
	private void addPictureUrlColumn(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE dirfav ADD COLUMN picture_url text;");

			db.execSQL("ALTER TABLE dirhist ADD COLUMN picture_url text;");
		} catch (Exception e) {
			Logger.debug(e.toString());
			db.execSQL("DROP TABLE IF EXISTS dirfav");
			db.execSQL("DROP TABLE IF EXISTS dirhist");
			onCreate(db);
		}
	}
}
