/*
 * Stores AnalyticsEvent objects and their string metadata in the tables defined by
 * AnalyticsDbHelper, through one shared instance. insertEvent writes the event row, copies the
 * generated id onto the event, then writes one metadata row per key with a rising index.
 * loadEvents reads all events in sequence order and reattaches each one's metadata in index order,
 * and deleteEvents removes events by those ids. Writes go through BaseDao's locked wrappers and
 * reads open the database directly. The count, load, insert and delete methods each close the
 * database before returning.
 */
package com.melnofen.android.core.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.logging.Logger;
import com.melnofen.analytics.AnalyticsEvent;
import com.melnofen.util.PropertyMap;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AnalyticsEventDao extends BaseDao {

    /**
     * Created on the first getInstance call and reused afterwards; contexts passed to later calls
     * are ignored.
     */
    private static AnalyticsEventDao instance = null;

    /**
     * Maps each event column to itself; with a null projection the query builder selects exactly
     * these columns.
     */
    private static final Map eventProjection = CollectionUtils.toMap(new KeyType[0]);

    static {
        eventProjection.put(_ID, _ID);
        eventProjection.put(AnalyticsDbHelper.COLUMN_SESSION_ID, AnalyticsDbHelper.COLUMN_SESSION_ID);
        eventProjection.put(AnalyticsDbHelper.COLUMN_EVENT_KEY, AnalyticsDbHelper.COLUMN_EVENT_KEY);
        eventProjection.put(AnalyticsDbHelper.COLUMN_EVENT_TIME, AnalyticsDbHelper.COLUMN_EVENT_TIME);
        eventProjection.put(AnalyticsDbHelper.COLUMN_SEQUENCE, AnalyticsDbHelper.COLUMN_SEQUENCE);
        eventProjection.put(AnalyticsDbHelper.COLUMN_EVENT_TYPE, AnalyticsDbHelper.COLUMN_EVENT_TYPE);
    }

    /**
     * Same self-mapping for the metadata table, used by loadMetadata.
     */
    private static final Map metaProjection = CollectionUtils.toMap(new KeyType[0]);

    static {
        metaProjection.put(_ID, _ID);
        metaProjection.put(AnalyticsDbHelper.COLUMN_EVENT_ID, AnalyticsDbHelper.COLUMN_EVENT_ID);
        metaProjection.put(AnalyticsDbHelper.COLUMN_META_INDEX, AnalyticsDbHelper.COLUMN_META_INDEX);
        metaProjection.put(AnalyticsDbHelper.COLUMN_META_KEY, AnalyticsDbHelper.COLUMN_META_KEY);
        metaProjection.put(AnalyticsDbHelper.COLUMN_META_VALUE, AnalyticsDbHelper.COLUMN_META_VALUE);
    }

    public static AnalyticsEventDao getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new AnalyticsEventDao(applicationContext);
        }
        return instance;
    }

    private AnalyticsEventDao(Context context) {
        dbHelper = new AnalyticsDbHelper(context);
    }

    // count events in database
    public int countEvents() {
        // Stays 0 when the query fails or yields no row; the failure is logged, not thrown.
        int result = 0;

        SQLiteDatabase db = getReadableDatabase();
        Cursor count = null;
        try {
            count = db.rawQuery("SELECT count(*) from " + AnalyticsDbHelper.ANALYTICS_EVENT_TABLE, null);
            if (count.moveToFirst()) {
                result = count.getInt(0);
            }
        } catch (Exception e) {
            Logger.error("Unable to load event count from db", e);
        } finally {
            if (count != null) {
                count.close();
            }
            // Closing here releases the database opened above; the next DAO call reopens it
            // through the helper.
            db.close();
        }
        return result;
    }

    // read events from database
    public List loadEvents() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(AnalyticsDbHelper.ANALYTICS_EVENT_TABLE);
        queryBuilder.setProjectionMap(eventProjection);

        final SQLiteDatabase db = getReadableDatabase();

        Cursor countCursor = null;
        List pendingEvents;
        try {
            // A null projection selects every column in eventProjection, and ordering by seq_num
            // ascending returns events in sequence order. Exceptions here propagate to the caller,
            // unlike in countEvents.
            countCursor = queryBuilder.query(db, null, null, null, null, null,
                    AnalyticsDbHelper.COLUMN_SEQUENCE + " asc");
            pendingEvents = readEvents(countCursor);

            // Metadata is fetched on the same open database, so this loop has to finish before the
            // finally block closes it.
            for (AnalyticsEvent event : (List<AnalyticsEvent>) pendingEvents) {
                event.setMetadata(loadMetadata(db, event));
            }
        } finally {
            if (countCursor != null) {
                countCursor.close();
            }
            db.close();
        }

        return pendingEvents;
    }

    /**
     * Returns a PropertyMap with one entry per metadata row of the event, put in m_index order. An
     * event without metadata gets an empty map, and null comes back only if the query returns no
     * cursor.
     */
    private PropertyMap loadMetadata(SQLiteDatabase db, AnalyticsEvent event) {
        PropertyMap result = null;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(AnalyticsDbHelper.ANALYTICS_METADATA_TABLE);
        queryBuilder.setProjectionMap(metaProjection);

        // The database id is bound as a string argument, e.g. id 42 becomes "42".
        Cursor cursor = queryBuilder.query(db, null, AnalyticsDbHelper.COLUMN_EVENT_ID + " = ?",
                new String[]{"" + event.getDatabaseId()}, null, null,
                AnalyticsDbHelper.COLUMN_META_INDEX + " asc");
        if (cursor != null) {
            try {
                result = new PropertyMap();

                if (cursor.moveToFirst()) {
                    final int keyColumnIndex = cursor.getColumnIndex(AnalyticsDbHelper.COLUMN_META_KEY);
                    final int valueColumnIndex = cursor.getColumnIndex(AnalyticsDbHelper.COLUMN_META_VALUE);

                    do {
                        result.put(cursor.getString(keyColumnIndex), cursor.getString(valueColumnIndex));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Turns each cursor row into an AnalyticsEvent with null metadata and its _id as database id,
     * keeping cursor order; a null or empty cursor gives an empty list. Column indexes are looked
     * up once, on the first row, and the cursor is closed here.
     */
    private List readEvents(Cursor countCursor) {
        List result = CollectionUtils.newArrayList();

        if (countCursor != null) {
            try {

                if (countCursor.moveToFirst()) {
                    final int idColumnIndex = countCursor.getColumnIndex(_ID);
                    final int sessionIdColumnIndex = countCursor
                            .getColumnIndex(AnalyticsDbHelper.COLUMN_SESSION_ID);
                    final int keyColumnIndex = countCursor
                            .getColumnIndex(AnalyticsDbHelper.COLUMN_EVENT_KEY);
                    final int timeColumnIndex = countCursor
                            .getColumnIndex(AnalyticsDbHelper.COLUMN_EVENT_TIME);
                    final int sequenceColumnIndex = countCursor
                            .getColumnIndex(AnalyticsDbHelper.COLUMN_SEQUENCE);
                    final int typeColumnIndex = countCursor
                            .getColumnIndex(AnalyticsDbHelper.COLUMN_EVENT_TYPE);

                    do {
                        final String sessionId = countCursor.getString(sessionIdColumnIndex);
                        final String key = countCursor.getString(keyColumnIndex);
                        final long time = countCursor.getLong(timeColumnIndex);
                        final int sequence = countCursor.getInt(sequenceColumnIndex);
                        final int type = countCursor.getInt(typeColumnIndex);

                        AnalyticsEvent e = new AnalyticsEvent(sessionId, key, time, sequence, null, type);
                        e.setDatabaseId(countCursor.getInt(idColumnIndex));

                        result.add(e);
                    } while (countCursor.moveToNext());
                }
            } finally {
                countCursor.close();
            }
        }

        return result;
    }

    // write event to database
    public void insertEvent(AnalyticsEvent event) {
        ContentValues values = new ContentValues();
        values.put(AnalyticsDbHelper.COLUMN_SESSION_ID, event.getSessionId());
        values.put(AnalyticsDbHelper.COLUMN_EVENT_KEY, event.getKey());
        values.put(AnalyticsDbHelper.COLUMN_EVENT_TIME, event.getEventTime());
        values.put(AnalyticsDbHelper.COLUMN_SEQUENCE, event.getSequenceNumber());
        values.put(AnalyticsDbHelper.COLUMN_EVENT_TYPE, event.getEventType());

        try {
            // BaseDao.insert returns -1 only when no helper is set, since insertOrThrow throws on
            // a database error. In either case no metadata is written without an event id.
            long id = insert(AnalyticsDbHelper.ANALYTICS_EVENT_TABLE, null, values);
            if (id != -1) {
                event.setDatabaseId(id);
            } else {
                throw new SQLException("Failed to insert event row");
            }

            final PropertyMap metadata = event.getMetadata();
            if (metadata != null) {
                // Indexes start at 0 and follow the keys() order, so loadMetadata can restore that
                // order; keys a and b become rows with m_index 0 and 1. Each row is a separate
                // insert, so if one throws, the event row and earlier metadata rows stay written.
                int index = 0;
                for (String key : (Vector<String>) metadata.keys()) {
                    insertMetadata(id, index, key, (String) metadata.get(key));
                    index++;
                }
            }
        } finally {
            // Closes the helper's database after every insert, including failed ones, so no handle
            // stays open between calls.
            dbHelper.close();
        }
    }

    private void insertMetadata(long eventId, int index, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(AnalyticsDbHelper.COLUMN_EVENT_ID, eventId);
        values.put(AnalyticsDbHelper.COLUMN_META_INDEX, index);
        values.put(AnalyticsDbHelper.COLUMN_META_KEY, key);
        values.put(AnalyticsDbHelper.COLUMN_META_VALUE, value);

        long id = insert(AnalyticsDbHelper.ANALYTICS_METADATA_TABLE, null, values);
        if (id == -1) {
            throw new SQLException("Failed to insert metadata row");
        }
    }

    /**
     * Deletes the rows of the given events by their database ids. Metadata rows go with them
     * through ON DELETE CASCADE, which works because BaseDao enables foreign keys on the writable
     * handle.
     */
    public void deleteEvents(List events) {
        List argList = CollectionUtils.newArrayList();

        // generate clause identifying the rows to delete
        StringBuilder clause = new StringBuilder(_ID + " in (");

        boolean appendComma = false;
        for (final AnalyticsEvent event : (List<AnalyticsEvent>) events) {
            final long id = event.getDatabaseId();

            // Events with an id of 0 or less are skipped: ids 3, 0 and 7 give "_id in (?,?)" with
            // arguments "3" and "7". If no id qualifies, the clause is "_id in ()", which SQLite
            // accepts and which matches no row.
            if (id > 0) {
                if (appendComma) {
                    clause.append(",");
                }
                clause.append("?");

                argList.add("" + id);
                appendComma = true;
            }
        }

        clause.append(")");

        int deleted;
        try {
            deleted = delete2(AnalyticsDbHelper.ANALYTICS_EVENT_TABLE, clause.toString(),
                    (String[]) argList.toArray(new String[argList.size()]));
        } finally {
            dbHelper.close();
        }

        // The count is -1 when no helper is set.
        Logger.info("ADao: Deleted " + deleted + " events");
    }

}
