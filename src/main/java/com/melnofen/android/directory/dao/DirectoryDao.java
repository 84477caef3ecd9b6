/*
 * Stores favorite and recently viewed people in two SQLite tables, dirfav and dirhist, behind one
 * process-wide instance. Reads go through SQLiteQueryBuilder with the shared projection map, and
 * readPersons turns the rows into PersonCell objects. Writes copy a PersonDetails into
 * ContentValues and go through the inherited insert and delete2. The open helper is created in the
 * constructor and closed by clear.
 */
package com.melnofen.android.directory.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ListDeduplicator;
import com.melnofen.android.directory.model.PersonDetails;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.logging.Logger;

import java.util.List;
import java.util.Map;

/**
 * Data access object for persisting directory data
 */
public class DirectoryDao extends EventStore {

	/**
	 * Filter projection on fields included in the cursor.
	 */
	private static Map projectionMap = CollectionUtils.toMap();

	static {
		// With a null projection, SQLiteQueryBuilder selects every value in this map, so these six
		// columns are what each query returns; dt_created is not listed and so never comes back.
		projectionMap.put("_id", "_id");
		projectionMap.put("user_id", "user_id");
		projectionMap.put("first_name", "first_name");
		projectionMap.put("middle_name", "middle_name");
		projectionMap.put("last_name", "last_name");
		projectionMap.put("picture_url", "picture_url");
	}

	/**
	 * Shared by all directory fragments. It is built with the application context of the first
	 * context passed in, and later contexts are ignored.
	 */
	private static DirectoryDao __instance = null;

	public static DirectoryDao getInstance(Context context) {
		if (__instance == null) {
			__instance = new DirectoryDao(context.getApplicationContext());
		}

		return __instance;
	}

	private Context _context;

	public Context getContext() {
		return _context;
	}

	private DirectoryDao(Context context) {
		_context = context;
		dbHelper = new DirectoryDbHelper(getContext());
	}

	/**
	 * Close the connection to the database.
	 */
	@Override
	public void clear() {
		// The instance is shared, so a fragment calling this when it stops closes the helper for
		// every other user of the DAO too.
		dbHelper.close();
	}

	@Override
	public List getAll() {
		return queryFavorites(null);
	}

	/**
	 * A null uid leaves the selection empty and returns every favorite, which is how getAll works.
	 * A non-null uid is bound as a parameter and matches user_id exactly. Rows come back sorted by
	 * last name.
	 */
	private List queryFavorites(final String uid) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("dirfav");
		builder.setProjectionMap(projectionMap);

		final String selection;
		final String[] selectionArgs;
		if (uid != null) {
			selection = "user_id = ?";
			selectionArgs = new String[] { uid };
		} else {
			selection = null;
			selectionArgs = null;
		}

		String orderBy = "last_name asc";
		Cursor cur = builder.query(getReadableDatabase(), null, selection, selectionArgs, null,
				null, orderBy);

		return readPersons(cur);
	}

	/**
	 * History comes back newest first by dt_created, and that list goes through ListDeduplicator
	 * before it is returned.
	 */
	@Override
	public List getPending() {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("dirhist");
		builder.setProjectionMap(projectionMap);

		String orderBy = "dt_created desc";
		Cursor cur = builder.query(getReadableDatabase(), null, null, null, null, null, orderBy);

		List pendingPersons = readPersons(cur);
		return new ListDeduplicator().removeConsecutiveDuplicates(pendingPersons);
	}

	/**
	 * Column indexes are looked up once, on the first row, and each row becomes a PersonCell bound
	 * to the stored context. A null cursor or one with no rows gives an empty list, and any
	 * non-null cursor is closed.
	 */
	private List readPersons(Cursor cur) {
		// create the structures to hold the person cells
		List personsList = CollectionUtils.newArrayList();

		Logger.info("Got cur <" + cur + ">");

		if (cur != null) {
			if (cur.moveToFirst()) {
				final int UID_COL = cur.getColumnIndex("user_id");
				final int F_COL = cur.getColumnIndex("first_name");
				final int M_COL = cur.getColumnIndex("middle_name");
				final int L_COL = cur.getColumnIndex("last_name");
				final int P_COL = cur.getColumnIndex("picture_url");

				do {
					PersonCell contact = new PersonCell(_context);
					contact.setUid(cur.getString(UID_COL));
					contact.setFirstName(cur.getString(F_COL));
					contact.setMiddleName(cur.getString(M_COL));
					contact.setLastName(cur.getString(L_COL));
					contact.setPictureUrl(cur.getString(P_COL));

					personsList.add(contact);
				} while (cur.moveToNext());
			}
			cur.close();
		}
		return personsList;
	}

	/**
	 * Because this reuses queryFavorites, a null uid returns true whenever any favorite exists.
	 */
	public boolean isFavorite(String uid) {
		List f = queryFavorites(uid);
		return !f.isEmpty();
	}

	public void addToHistory(PersonDetails person) {
		// dt_created is declared VARCHAR, which gives it TEXT affinity, so this millisecond count
		// is stored as text. The descending sort in getPending therefore compares strings, which
		// matches numeric order while all stored values have the same digit count.
		Long tsLong = System.currentTimeMillis();

		ContentValues values = new ContentValues();
		values.put("user_id", person.getUid());
		values.put("first_name", person.getFirstName());
		values.put("middle_name", person.getMiddleName());
		values.put("last_name", person.getLastName());
		values.put("picture_url", person.getPictureUrl());
		values.put("dt_created", tsLong);

		long rowId = insert("dirhist", "user_id", values);

		if (rowId == 0) {
			throw new SQLException("Failed to insert history row");
		}

	}

	/**
	 * No existing row is checked for, so adding the same person twice stores two rows.
	 */
	public void addFavorite(PersonDetails person) {
		ContentValues values = new ContentValues();
		values.put("user_id", person.getUid());
		values.put("first_name", person.getFirstName());
		values.put("middle_name", person.getMiddleName());
		values.put("last_name", person.getLastName());
		values.put("picture_url", person.getPictureUrl());

		long rowId = insert("dirfav", "user_id", values);

		if (rowId == 0) {
			throw new SQLException("Failed to insert favorite");
		}
	}

	public int removeFavorite(String uid) {
		String whereClause = "user_id=?";
		String[] whereArgs = new String[] { uid };

		return delete2("dirfav", whereClause, whereArgs);
	}

	public int clearHistory() {
		return delete2("dirhist", "", (String[]) null);
	}

}
