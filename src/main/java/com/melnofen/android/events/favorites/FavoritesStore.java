/*
 * Keeps one process-wide store of favorite events in the eventsfavorites table, built on the
 * EventStore base whose insert, delete2 and readable-database calls it uses. addFavorite writes
 * rows from EventItem fields, and cursorToEvents turns rows back into EventItem objects,
 * rebuilding dates in the holder's current time zone. queryFavorites is the one read path: getAll
 * passes no filter, and isFavorite filters by event id and start date. Rows come back ordered by
 * color code.
 */
package com.melnofen.android.events.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.logging.Logger;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.events.model.EventItem;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FavoritesStore extends EventStore
{
    private static FavoritesStore instance = null;

    /**
     * Maps each column name to itself; with this map set and a null projection, the query builder
     * selects exactly these columns.
     */
    private static Map PROJECTION_MAP = CollectionUtils.toMap(new KeyType[0]);
    private Context context;

    static
    {
        // Projection map used to select columns from the database
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("event_id", "event_id");
        PROJECTION_MAP.put("event_title", "event_title");
        PROJECTION_MAP.put("event_location", "event_location");
        PROJECTION_MAP.put("start_date", "start_date");
        PROJECTION_MAP.put("end_date", "end_date");
        PROJECTION_MAP.put("is_all_day", "is_all_day");
        PROJECTION_MAP.put("color_code", "color_code");
    }

    /**
     * The first call's application context is kept for the life of the process. Contexts passed in
     * later calls are ignored.
     */
    public static FavoritesStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FavoritesStore(context.getApplicationContext());
        }

        return instance;
    }

    private FavoritesStore(Context context)
    {
        // The context must be assigned before the helper is built, because the helper is given
        // getContext().
        this.context = context;
        dbHelper = new FavoritesDbHelper(getContext());
    }

    @Override
    public void clear()
    {
        // Only closes the database helper; no rows are deleted.
        dbHelper.close();
    }

    @Override
    public List getAll()
    {

        // With both filters null, every row is returned.
        return queryFavorites(null, null);
    }

    private List queryFavorites(String eventId, String startDate)
    {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("eventsfavorites");

        /*
         * Set the projection map to the static map
         */
        qb.setProjectionMap(PROJECTION_MAP);
        // Build a filter to only get favorites that match this ID
        String selectSql = null;
        String[] args = null;
        // A start date is applied only together with an event id; a start date with a null id is
        // ignored.
        if (eventId != null)
        {
            selectSql = "event_id = ?";
            if (startDate != null)
            {
                selectSql += " AND start_date = ?";
                // For example, isFavorite with id "42" and date "d" builds event_id = ? AND
                // start_date = ? with args 42 and d.
                args = new String[]{eventId, startDate};
            } else
            {
                args = new String[]{eventId};
            }
        }

        // Sorting by ascending color code keeps rows of the same category together.
        Cursor cur = qb.query(getReadableDatabase(), null, selectSql, args, null, null, "color_code asc");
        return cursorToEvents(cur);
    }

    @Override
    public List getPending()
    {
        return null;
    }

    private List cursorToEvents(Cursor cur)
    {
        List result = CollectionUtils.newArrayList();

        Logger.info("Got cur <" + cur + ">");
        // A null cursor yields an empty list.
        if (cur != null)
        {
            if (cur.moveToFirst())
            {

                // Column indexes are looked up once, before the loop, since they are the same for
                // every row.
                int eventIdColumn = cur.getColumnIndex("event_id");
                int titleColumn = cur.getColumnIndex("event_title");
                int locationColumn = cur.getColumnIndex("event_location");
                int startDateColumn = cur.getColumnIndex("start_date");
                int endDateColumn = cur.getColumnIndex("end_date");
                int isAllDayColumn = cur.getColumnIndex("is_all_day");
                int colorCodeColumn = cur.getColumnIndex("color_code");

                do
                {
                    // Each item gets the stored application context.
                    EventItem item = new EventItem(context);

                    item.setId(cur.getString(eventIdColumn));
                    item.setTitle(cur.getString(titleColumn));
                    item.setLocationAddress(cur.getString(locationColumn));

                    // Dates are parsed with the zone current at read time, from the same holder
                    // the detail screen uses when saving.
                    TimeZone tz = TimeZoneHolder.getTimeZone();
                    item.setStartDate(new DateObject(cur.getString(startDateColumn), tz));
                    item.setEndDate(new DateObject(cur.getString(endDateColumn), tz));

                    item.setAllDay(cur.getString(isAllDayColumn));
                    item.setCategoryOrder(cur.getInt(colorCodeColumn));
                    result.add(item);
                }
                while (cur.moveToNext());
            }

            // The cursor is closed both when it was empty and when rows were read.
            cur.close();
        }

        return result;
    }

    public boolean isFavorite(String eventId, String startTime)
    {
        // Any matching row counts, so duplicate rows still read as one favorite.
        return !queryFavorites(eventId, startTime).isEmpty();
    }

    public void addFavorite(EventItem favorite)
    {
        ContentValues values = new ContentValues();

        // There is no check for an existing row, so adding the same event and start date twice
        // stores two rows.
        values.put("event_id", favorite.getId());
        values.put("event_title", favorite.getTitle());
        values.put("event_location", favorite.getLocationAddress());
        values.put("start_date", favorite.getStartDate().date);
        values.put("end_date", favorite.getEndDate().date);

        values.put("is_all_day", favorite.getAllDay());
        values.put("color_code", favorite.getCategoryOrder());

        long code = insert("eventsfavorites",
                "event_id",
                values);

        // A return value of 0 from insert is treated as failure and raised as an SQLException.
        if (code == 0)
        {
            throw new SQLException("Failed to insert favorite");
        }
    }

    public int removeFavorite(String eventId, String startDate)
    {
        // Both id and start date must match; every matching duplicate is removed at once, and the
        // method returns what delete2 reports.
        return delete2("eventsfavorites",
                "event_id=? AND start_date=?",
                new String[]{eventId, startDate});
    }

    public Context getContext()
    {
        return context;
    }

}
