package com.melnofen.android.directory.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Holds the directory search suggestions, one row per distinct suggest_text_1, and answers the
 * system search's suggestion queries with the rows whose text contains what the user typed.
 */
public class SuggestionsProvider extends ContentProvider {
	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = new SQLiteOpenHelper(getContext(), "dirsuggestions", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE suggestions (_id INTEGER PRIMARY KEY, suggest_text_1 TEXT, suggest_intent_data TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String text = values.getAsString(SearchManager.SUGGEST_COLUMN_TEXT_1);
		Cursor cursor = database.rawQuery("SELECT _id FROM suggestions WHERE suggest_text_1 = ?", new String[] { text });
		boolean known = cursor.getCount() > 0;
		cursor.close();
		if (!known) {
			database.insert("suggestions", null, values);
		}
		return null;
	}

	/**
	 * The last path segment is the typed text, or "search_suggest_query" when nothing is typed.
	 * The name also goes back as the query of the search a suggestion starts.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String typed = uri.getLastPathSegment();
		if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(typed)) {
			typed = "";
		}
		return database.rawQuery("SELECT _id, suggest_text_1, suggest_intent_data, suggest_intent_data AS "
				+ SearchManager.SUGGEST_COLUMN_QUERY + " FROM suggestions WHERE suggest_text_1 LIKE ? ORDER BY suggest_text_1",
				new String[] { "%" + typed + "%" });
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return SearchManager.SUGGEST_MIME_TYPE;
	}
}
