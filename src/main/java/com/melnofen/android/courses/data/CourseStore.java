/*
 * Stores favorite courses (the bookmarks table) and viewed-course history (the most-recent table)
 * in SQLite through CourseDatabaseHelper, behind one process-wide instance. Bookmarks are read by
 * getAll sorted by course name, or by course id for isBookmarked. History is read by getPending,
 * newest first, with consecutive duplicates removed. Every read goes through readCourses, which
 * turns cursor rows into CourseTitleViewObject items. Writes use the insert and delete2 helpers
 * inherited from EventStore.
 */
package com.melnofen.android.courses.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ListDeduplicator;
import com.melnofen.android.courses.uiwrapper.CourseTitleViewObject;
import com.melnofen.logging.Logger;
import com.melnofen.feed.courses.CourseItem;

import java.util.List;
import java.util.Map;

public class CourseStore extends EventStore {

    /**
     * Lazily created single instance. The application context of the first call is kept, and
     * later contexts are ignored.
     */
    public static CourseStore getInstance(Context context) {
        if (instance == null) {
            instance = new CourseStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The context is assigned before the helper is built, because getContext returns this field.
     */
    private CourseStore(Context context) {
        this.context = context;
        dbHelper = new CourseDatabaseHelper(getContext());
    }

    @Override
    public void clear() {
        // Closes the helper's database connection. It does not delete any rows.
        dbHelper.close();
    }

    @Override
    public List getAll() {
        // A null id means no WHERE clause, so every bookmark is returned.
        return queryBookmarks(null);
    }

    private List queryBookmarks(String courseId) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(CourseDatabaseHelper.TABLE_BOOKMARKS);
        // With a projection map and a null column list, the query returns exactly the mapped
        // columns. dt_created is not among them.
        qb.setProjectionMap(projectionMap);
        if (courseId != null) {
            qb.appendWhere("course_id = ");
            // The id is appended as an escaped, quoted SQL literal rather than as raw text.
            qb.appendWhereEscapeString(courseId);
        }
        return readCourses(qb.query(getReadableDatabase(), null, null, null, null, null, "course_name asc"));
    }

    @Override
    public List getPending() {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(CourseDatabaseHelper.TABLE_MOSTRECENT);
        qb.setProjectionMap(projectionMap);
        // Newest first by dt_created. Adjacent entries the deduplicator treats as equal collapse
        // into one, so viewing course A twice in a row appears once.
        return new ListDeduplicator().removeConsecutiveDuplicates(readCourses(qb.query(getReadableDatabase(), null, null, null, null, null, "dt_created desc")));
    }

    /**
     * A null cursor or one with no rows yields an empty list. Column indexes are looked up once
     * before the loop, and the cursor is closed whenever it is non-null.
     */
    private List readCourses(Cursor cur) {
        List results = CollectionUtils.newArrayList();
        Logger.info("Got cur <" + cur + ">");
        if (cur != null) {
            if (cur.moveToFirst()) {
                int name = cur.getColumnIndex("course_name");
                int number = cur.getColumnIndex("course_number");
                int id = cur.getColumnIndex("course_id");
                int parentId = cur.getColumnIndex("parent_id");
                int displayName = cur.getColumnIndex("display_name");
                do {
                    CourseTitleViewObject course = new CourseTitleViewObject(context);
                    course.setValues(
                            cur.getString(name),
                            cur.getString(number),
                            cur.getString(id),
                            cur.getString(parentId),
                            cur.getString(displayName),
                            null
                    );
                    results.add(course);
                } while (cur.moveToNext());
            }
            cur.close();
        }
        return results;
    }

    public boolean isBookmarked(String courseIdParam) {
        return !queryBookmarks(courseIdParam).isEmpty();
    }

    public void addToHistory(CourseItem course) {
        // The millisecond timestamp stored here is what getPending orders history by.
        Long now = Long.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put("course_name", course.getName());
        values.put("course_number", course.getNumber());
        values.put("course_id", course.getCourseId());
        values.put("parent_id", course.getParentId());
        values.put("display_name", course.getDisplayName());
        values.put("dt_created", now);
        // "course_id" is passed as the null-column hint to insert. A zero result is treated as a
        // failed write and raised as SQLException.
        if (insert(CourseDatabaseHelper.TABLE_MOSTRECENT, "course_id", values) == 0) {
            throw new SQLException("Failed to insert history row");
        }
    }

    public void addBookmark(CourseItem courseItem) {
        ContentValues values = new ContentValues();
        values.put("course_name", courseItem.getName());
        values.put("course_number", courseItem.getNumber());
        values.put("course_id", courseItem.getCourseId());
        values.put("parent_id", courseItem.getParentId());
        values.put("display_name", courseItem.getDisplayName());
        if (insert(CourseDatabaseHelper.TABLE_BOOKMARKS, "course_id", values) == 0) {
            throw new SQLException("Failed to insert favorite");
        }
    }

    public int removeBookmark(String cId) {
        // The id is escaped and quoted into the WHERE clause. The number of deleted rows is
        // returned.
        return this.delete2(CourseDatabaseHelper.TABLE_BOOKMARKS, "course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(cId)), (String[]) null);
    }

    public int clearHistory() {
        return this.delete2(CourseDatabaseHelper.TABLE_MOSTRECENT, "", (String[]) null);
    }

    private Context context;
    /**
     * Maps each exposed column name to itself. It is filled once by the static block below and
     * shared by both tables' queries.
     */
    private static Map projectionMap;
    private static CourseStore instance = null;

    static {
        // Starts from an empty map, since no keys are passed.
        projectionMap = CollectionUtils.toMap(new KeyType[0]);
        projectionMap.put("_id", "_id");
        projectionMap.put("course_name", "course_name");
        projectionMap.put("course_number", "course_number");
        projectionMap.put("course_id", "course_id");
        projectionMap.put("display_name", "display_name");
        projectionMap.put("parent_id", "parent_id");
    }

    /**
     * Returns the application context captured by getInstance, never an activity.
     */
    public Context getContext() {
        return context;
    }
}
