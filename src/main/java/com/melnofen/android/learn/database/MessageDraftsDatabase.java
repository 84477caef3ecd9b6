/*
 * Persists MessageDraft objects in a single SQLite table keyed by draft id. saveDraft flattens a
 * draft into a row, encoding each attachment list as a blob with serializeList, deletes any row
 * with the same id and inserts the new one; getDraft queries by id and readDraft rebuilds a draft
 * from the first row, decoding the blobs with deserializeList. Callers share the one instance from
 * getInstance, whose helper opens the database file; close releases it.
 */
package com.melnofen.android.learn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.melnofen.android.core.analytics.BaseDao;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageDraftsDatabase extends BaseDao {

    // The static instance of this class
    private static MessageDraftsDatabase instance = null;

    // Maps column names to the actual column names in the db
    // If the column names are the same no mapping needs to take place
    private static Map projectionMap;

    static {
        // Every column maps to itself; since getDraft passes a null projection, SQLiteQueryBuilder
        // selects exactly the columns listed here.
        projectionMap = CollectionUtils.toMap(new KeyType[0]);
        projectionMap.put("_id", "_id");
        projectionMap.put(MessageDraftsDatabaseHelper.DRAFT_ID_COL, MessageDraftsDatabaseHelper.DRAFT_ID_COL);
        projectionMap.put(MessageDraftsDatabaseHelper.DRAFT_SUBJECT_COL, MessageDraftsDatabaseHelper.DRAFT_SUBJECT_COL);
        projectionMap.put(MessageDraftsDatabaseHelper.DRAFT_DO_POST_ANONYMOUSLY_COL, MessageDraftsDatabaseHelper.DRAFT_DO_POST_ANONYMOUSLY_COL);
        projectionMap.put(MessageDraftsDatabaseHelper.DRAFT_BODY_COL, MessageDraftsDatabaseHelper.DRAFT_BODY_COL);
        projectionMap.put(MessageDraftsDatabaseHelper.ATTACHMENT_SOURCE_COL, MessageDraftsDatabaseHelper.ATTACHMENT_SOURCE_COL);
        projectionMap.put(MessageDraftsDatabaseHelper.ATTACHMENT_FILE_PATH_COL, MessageDraftsDatabaseHelper.ATTACHMENT_FILE_PATH_COL);
    }

    private Context context;

    /**
     * Creates the instance on the first call using that call's context; later calls ignore their
     * argument and return the same object.
     */
    public static MessageDraftsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDraftsDatabase(context);
        }
        return instance;
    }

    private MessageDraftsDatabase(Context context) {

        this.context = context;

        // The helper, held in the inherited dbHelper field, decides the database file and schema;
        // getContext reads the field set just above, so that assignment has to come first.
        dbHelper = new MessageDraftsDatabaseHelper(getContext());
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Will query the message drafts db for the given id
     *
     * @param id the id of the message draft to be retrieved from the db
     * @return the object of MessageDraft - can not be null
     */
    public MessageDraft getDraft(String id) {
        // Locks dbHelper so callers that lock the same object cannot interleave with the query and
        // cursor read.
        synchronized (dbHelper) {

            String[] whereArg = null;
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(MessageDraftsDatabaseHelper.MESSAGE_DRAFTS_TABLE);
            builder.setProjectionMap(projectionMap);
            String queryParams = null;
            // A null id leaves the where clause empty, so every row is queried and readDraft keeps
            // the first, with no order requested.
            if (id != null) {
                queryParams = MessageDraftsDatabaseHelper.DRAFT_ID_COL + " = ?";
                whereArg = new String[1];
                whereArg[0] = id;
            }

            // The id travels as a bound argument, so quotes inside it cannot change the SQL.
            Cursor cursor = builder.query(getReadableDatabase(), null, queryParams, whereArg, null, null, null);

            MessageDraft draft = readDraft(cursor);
            return draft;
        }
    }

    /**
     * Reverses serializeList by reading writeUTF strings until no bytes remain. A null blob gives
     * null, which keeps MessageDraft.isEmpty true, while an empty blob gives an empty list; on a
     * read error the strings read so far are kept.
     */
    private List deserializeList(byte[] byteArray) {
        List deserializedList = null;
        if (byteArray != null) {
            deserializedList = CollectionUtils.newArrayList();
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
            DataInputStream dis = new DataInputStream(bais);
            try {
                while (dis.available() > 0) {
                    deserializedList.add(dis.readUTF());
                }
            } catch (IOException e) {
                Logger.error("Unable to read byte[] into List<String>", e);
            }
        }
        return deserializedList;
    }

    /**
     * Returns the message draft represented by a cursor
     *
     * @param cursor cursor to read the draft from
     * @return the draft, empty if the cursor holds none
     */
    private MessageDraft readDraft(Cursor cursor) {
        // Starting from an empty draft means a null cursor or zero rows still returns a non-null
        // object whose isEmpty is true.
        MessageDraft draft = new MessageDraft();
        if (cursor != null) {

            boolean hasMore = cursor.moveToFirst();

            if (hasMore) {
                // Columns are found by name, so these must match the names
                // MessageDraftsDatabaseHelper created the table with.
                String id = cursor.getString(cursor.getColumnIndex(MessageDraftsDatabaseHelper.DRAFT_ID_COL));
                String subject = cursor.getString(cursor.getColumnIndex(MessageDraftsDatabaseHelper.DRAFT_SUBJECT_COL));
                String body = cursor.getString(cursor.getColumnIndex(MessageDraftsDatabaseHelper.DRAFT_BODY_COL));
                // The flag is stored as text; saveDraft writes "true" or "false".
                boolean doPostAnonymously = StringUtils.isTrue(
                        cursor.getString(cursor.getColumnIndex(MessageDraftsDatabaseHelper.DRAFT_DO_POST_ANONYMOUSLY_COL))
                );
                byte[] attachmentSourceByteArray = cursor.getBlob(cursor.getColumnIndex(MessageDraftsDatabaseHelper.ATTACHMENT_SOURCE_COL));
                byte[] attachmentFilePathByteArray = cursor.getBlob(cursor.getColumnIndex(MessageDraftsDatabaseHelper.ATTACHMENT_FILE_PATH_COL));
                List attachmentSourceList = deserializeList(attachmentSourceByteArray);
                List attachmentFilePathList = deserializeList(attachmentFilePathByteArray);

                draft.set(
                        id,
                        subject,
                        body,
                        doPostAnonymously,
                        attachmentSourceList,
                        attachmentFilePathList
                );
            }

            // The cursor is closed here, so neither getDraft nor its callers hold it open.
            cursor.close();
        }
        return draft;
    }

    /**
     * Writes each string with DataOutputStream.writeUTF, a two-byte length followed by modified
     * UTF-8 bytes: ["a","bc"] becomes 00 01 61 00 02 62 63, seven bytes. An empty list gives zero
     * bytes and a null list gives null; an item that fails to write is logged and the loop goes
     * on.
     */
    private byte[] serializeList(List list) {
        byte[] serializedList = null;
        if (list != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String item = (String) it.next();
                try {
                    dos.writeUTF(item);
                } catch (IOException e) {
                    Logger.error("Unable to write List<String> to byte[]", e);
                }
            }
            serializedList = baos.toByteArray();
        }
        return serializedList;
    }

    /**
     * Adds the given draft of message to the db. Will throw SQLException if there's an error.
     *
     * @param draft the message draft object to store
     */
    public void saveDraft(MessageDraft draft) {
        // add entries to db
        ContentValues values = new ContentValues();
        values.put(MessageDraftsDatabaseHelper.DRAFT_ID_COL, draft.getId());
        values.put(MessageDraftsDatabaseHelper.DRAFT_SUBJECT_COL, draft.getSubject());
        values.put(MessageDraftsDatabaseHelper.DRAFT_BODY_COL, draft.getBody());
        values.put(MessageDraftsDatabaseHelper.DRAFT_DO_POST_ANONYMOUSLY_COL, draft.isDoPostAnonymously() ? "true" : "false");
        byte[] attachmentSourceByteArray = serializeList(draft.getAttachmentSourceList());
        values.put(MessageDraftsDatabaseHelper.ATTACHMENT_SOURCE_COL, attachmentSourceByteArray);
        byte[] attachmentFilePathByteArray = serializeList(draft.getAttachmentFilePathList());
        values.put(MessageDraftsDatabaseHelper.ATTACHMENT_FILE_PATH_COL, attachmentFilePathByteArray);

        // Deleting first makes saving replace an earlier draft with the same id instead of adding
        // a second row for it.
        deleteDraft(draft.getId());

        long draftId = insert(MessageDraftsDatabaseHelper.MESSAGE_DRAFTS_TABLE, MessageDraftsDatabaseHelper.DRAFT_ID_COL, values);

        // A result of 0 from the inherited insert is treated as failure and raised as
        // SQLException; any earlier row for this id has already been deleted at that point.
        if (draftId == 0) {
            throw new SQLException("Failed to insert message draft");
        }
    }

    /**
     * Removes the draft with the given id from the db.
     *
     * @param id the id to remove
     * @return the number of rows affected. Should only be 1 row affected.
     */
    public int deleteDraft(String id) {
        // sqlEscapeString quotes the id, so a'b becomes 'a''b' in the clause; String.valueOf turns
        // a null id into the text null, which matches a stored string null and not SQL NULL.
        return delete2(MessageDraftsDatabaseHelper.MESSAGE_DRAFTS_TABLE, MessageDraftsDatabaseHelper.DRAFT_ID_COL + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)), (String[]) null);
    }

    public Context getContext() {
        return context;
    }
}
