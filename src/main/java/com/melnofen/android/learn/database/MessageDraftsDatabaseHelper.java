/*
 * Creates the SQLite database for message drafts: the file name is
 * MessageDraftsDatabase.getTablePrefix() followed by message_drafts, and onCreate builds its
 * single table on first open. The column-name constants are shared with MessageDraftsDatabase,
 * which reads and writes rows by these names.
 */
package com.melnofen.android.learn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class to actually create the database that will store the drafts of new message.
 */
class MessageDraftsDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Database name
     */
    private static final String DATABASE_NAME = "message_drafts";

    /**
     * Database version
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Column names used by MessageDraftsDatabase in projections, where clauses and ContentValues;
     * onCreate runs only when the file is new, so renaming one here leaves existing databases with
     * the old name.
     */
    static final String DRAFT_ID_COL = "id";
    static final String DRAFT_SUBJECT_COL = "subject";
    static final String DRAFT_BODY_COL = "body";
    static final String DRAFT_DO_POST_ANONYMOUSLY_COL = "do_post_anonymously";
    static final String ATTACHMENT_SOURCE_COL = "attachment_source_byte_array";
    static final String ATTACHMENT_FILE_PATH_COL = "attachment_file_path_byte_array";


    static final String MESSAGE_DRAFTS_TABLE = "message_drafts_table";
    /**
     * Constructor
     *
     * @param context context
     */
    MessageDraftsDatabaseHelper(Context context) {
        super(context, MessageDraftsDatabase.getTablePrefix() + DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce VARCHAR lengths, so longer text and the attachment blobs still
        // fit; _id is an integer primary key that SQLite assigns, while id holds the draft
        // identifier.
        db.execSQL("CREATE TABLE " +
                MESSAGE_DRAFTS_TABLE + " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                DRAFT_ID_COL + " VARCHAR(256)," +
                DRAFT_SUBJECT_COL + " VARCHAR(256)," +
                DRAFT_BODY_COL + " VARCHAR(256)," +
                DRAFT_DO_POST_ANONYMOUSLY_COL + " VARCHAR(5)," +
                ATTACHMENT_SOURCE_COL + " VARCHAR(256)," +
                ATTACHMENT_FILE_PATH_COL + " BLOB" +
                ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
