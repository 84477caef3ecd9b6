package com.melnofen.android.learn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;

import java.util.List;
import java.util.Map;

/**
 * Stores the users course/orgs favorites.
 */
public class CourseOrgFavorites extends EventStore {

    // The static instance of this class
    public static CourseOrgFavorites instance = null;

    // Client id of the current school, appended to the database name
    static String userId;

    // Maps column names to the actual column names in the db
    // If the column names are the same no mapping needs to take place
    private static Map projectionMap;



    static {
        // create the projecting map
        projectionMap = CollectionUtils.toMap(new KeyType[0]);
        // Queries pass a null projection, so the builder selects exactly the columns mapped here.
        projectionMap.put("_id", "_id");
        projectionMap.put("bbid", "bbid");
    }

    private Context context;

    /**
     * The context from the first call is kept for the life of the process. Later calls ignore
     * their argument.
     */
    public static synchronized CourseOrgFavorites getInstance(Context context) {
        if (instance == null) {
            instance = new CourseOrgFavorites(context);
        }
        return instance;
    }

    private CourseOrgFavorites(Context context) {
        School school = DataCallUtil.getSchoolInfo2();
        // userId has to be set before the helper is built, because the helper's file name reads
        // it. With no school, the suffix is empty.
        userId = (school == null) ? "" : school.getClientId();
        this.context = context;

        dbHelper = new CourseOrgsDatabaseHelper(getContext());
    }

    @Override
    public void clear() {
        // Only closes the database. Stored favorites are kept.
        dbHelper.close();
    }

    @Override
    public List getAll() {
        return queryFavorites(null);
    }

    /**
     * Will query the course orgs db for the given bbid
     * @param bbid the bbid to get from the course orgs db - can be null
     * @return the list of course orgs from the db
     */
    private List queryFavorites(String bbid) {
        List result;
        String bbids [] = null;

        // Reads are serialized on the helper.
        synchronized (dbHelper) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(CourseOrgsDatabaseHelper.FAVORITE_TABLENAME);
            builder.setProjectionMap(projectionMap);
            String queryParams = null;
            // A null bbid adds no filter, so every favorite is returned, sorted by bbid.
            if (bbid != null) {
                queryParams = "bbid = ?";
                bbids = new String[1];
                bbids[0] = bbid;
            }

            Cursor cur = builder.query(getReadableDatabase(), null, queryParams, bbids, null, null, "bbid asc");

            result = readBbids(cur);
        }
        return result;
    }

    @Override
    public List getPending() {
        // Favorites have no pending events. Callers get null, not an empty list.
        return null;
    }

    /**
     * Returns a list of course org ids represented by a cursor
     * @param cur cursor to read the course org ids from
     * @return course org ids
     */
    private List readBbids(Cursor cur) {
        List result;
        result = CollectionUtils.newArrayList();
        Logger.info("Got cur <" + cur + ">");
        if (cur != null) {

            // An empty cursor gives an empty list. The cursor is closed here, so callers must not
            // reuse it.
            boolean hasMore = cur.moveToFirst();
            
            if (hasMore) {
                int bbidIndex = cur.getColumnIndex("bbid");
                do {
                    String id = cur.getString(bbidIndex);
                    result.add(id);
                } while (cur.moveToNext());
            }

            cur.close();
        }
        return result;
    }

    /** 
     * @param bbid the bbid to check if it is a favorite 
     * @return true if the given id is a course org favorite. False if it is not or if the db threw an exception.
     */
    public boolean isFavorite(String bbid) {
        // Any query failure is logged and treated as "not a favorite", because a null list counts
        // as empty.
        List favorites = null;
        try {
            favorites = queryFavorites(bbid);
        } catch (Exception e) {
            Logger.error("Unable to load favorites", e);
        }
        return CollectionUtils.isNotEmpty(favorites);
    }

    /**
     * Adds the given bbid to the db. Will throw SQLException if there's an error.
     * @param bbid the bbid to add to the db
     */
    public void addFavorite(String bbid) {
        // add entries to db
        ContentValues values = new ContentValues();
        values.put("bbid", bbid);
        long threadId = insert(CourseOrgsDatabaseHelper.FAVORITE_TABLENAME, "bbid", values);

        if (threadId == 0) {
            throw new SQLException("Failed to insert favorite");
        }
    }

    /**
     * Removes the given bbid from the db. 
     * @param bbid the bbid to remove
     * @return the number of rows affected. Should only be 1 row affected.
     */
    public int removeFavorite(String bbid) {
        // sqlEscapeString quotes the value, so O'Brien becomes 'O''Brien'. A null bbid matches the
        // text 'null'. Duplicate rows are all removed.
        return delete2(CourseOrgsDatabaseHelper.FAVORITE_TABLENAME, "bbid=" + DatabaseUtils.sqlEscapeString(String.valueOf(bbid)), (String[]) null);
    }
    
    public Context getContext() {
        return context;
    }
}
