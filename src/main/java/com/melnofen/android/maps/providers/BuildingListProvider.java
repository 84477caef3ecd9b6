/*
 * Serves building-name search suggestions from the table that BuildingListDbHelper opens. insert
 * adds a name only when no row already has it. query matches the typed text as a substring,
 * limited to the campus of the selected map plus rows with an empty campus. The database is opened
 * once in onCreate and shared by every call, and insert and query do nothing when it is null.
 */
package com.melnofen.android.maps.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.activity.MapsMapSelectorActivity;
import com.melnofen.util.StringUtils;

public class BuildingListProvider extends ContentProvider {
  private SQLiteDatabase database = null;
  private AppPreferences helper = null;

  public static Uri buildContentUri(Context context) {
    return Uri.parse("content://" + context.getString(StringIds.maps_buildinglist_authority_name) + "/buildings");
  }

  /**
   * Wraps the value in single quotes with any embedded quotes doubled, so it can be spliced into
   * SQL text as a literal.
   */
  private static String escapeValue(ContentValues values, String key) {
    return DatabaseUtils.sqlEscapeString(values.getAsString(key));
  }

  /**
   * Ignores the URI and the selection: an empty where clause deletes every row, and the count of
   * removed rows is returned.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return this.database.delete("BUILDING_TABLE", "", null);
  }

  @Override
  public String getType(Uri uri) {
    return "vnd.android.cursor.item/vnd.central.maps";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    if (this.database != null) {
      // Duplicates are judged by name alone, so a second row with the same suggest_text_1 but a
      // different campus is never added.
      String selectSql = "select * from BUILDING_TABLE where suggest_text_1 = " + escapeValue(values, "suggest_text_1");
      Cursor cursor = this.database.rawQuery(selectSql, null);
      if (cursor.getCount() == 0) {
        String insertSql = "insert into BUILDING_TABLE(suggest_text_1, suggest_intent_data, CAMPUS_NAME) " + "values(" + escapeValue(values, "suggest_text_1") + ", " + escapeValue(values, "suggest_intent_data") + ", " + escapeValue(values, "CAMPUS_NAME") + ");";
        this.database.execSQL(insertSql);
      }
      cursor.close();
    }
    // Returns null whether or not a row was inserted, so callers cannot tell the two cases apart.
    return null;
  }

  /**
   * Opens the writable database right away and keeps it for the provider's lifetime; returning
   * true reports that the provider loaded.
   */
  @Override
  public boolean onCreate() {
    this.database = new BuildingListDbHelper(this, getContext()).getWritableDatabase();
    this.helper = new AppPreferences(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Cursor cursor = null;
    if (this.database != null) {
      // Read before the branch, but only the campus-filtered branch uses it.
      String campusName = MapsMapSelectorActivity.getSelectedMapConfig().getName();
      String lastPathSegment = uri.getLastPathSegment();
      String sql;
      String[] args;
      // When the last segment is the literal search_suggest_query, no typed text comes from the
      // URI. The query saved in preferences is used instead, and with none saved no cursor is
      // returned.
      if (lastPathSegment.equals("search_suggest_query")) {
        if (!StringUtils.isNotEmpty(this.helper.getPreviousUserSearchQuery()))
          return null;
        sql = "Select _id, suggest_text_1, suggest_intent_data FROM BUILDING_TABLE Where suggest_text_1 like ?";
        // This branch applies no campus filter; for example, a saved "hall" becomes the pattern
        // "%hall%".
        args = new String[]{"%" + this.helper.getPreviousUserSearchQuery() + "%"};
      } else {
        // Example: typed "lib" with campus "North" binds "%lib%" and "North", matching names
        // containing lib whose campus is North or empty. Any % or _ in the typed text still acts
        // as a LIKE wildcard.
        sql = "Select _id, suggest_text_1, suggest_intent_data FROM BUILDING_TABLE Where suggest_text_1 like ? and " + "(" + "CAMPUS_NAME" + " = ? " + "or" + " " + "CAMPUS_NAME" + " = '' )";
        // String.valueOf turns a null campus name into the text "null".
        args = new String[]{"%" + lastPathSegment + "%", String.valueOf(campusName)};
      }
      cursor = this.database.rawQuery(sql, args);
      if (cursor == null)
        return null;
      // An empty result is closed and reported as null rather than as an empty cursor; a non-empty
      // one is returned already positioned on its first row.
      if (!cursor.moveToFirst()) {
        cursor.close();
        return null;
      }
    }
    return cursor;
  }

  /**
   * Stores nothing and always reports zero rows changed.
   */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
