/*
 * Holds one message draft in memory: an id, subject, body, anonymous-post flag and two parallel
 * lists of attachment sources and file paths, where index i of each describes the same attachment.
 * One set overload takes the lists as they come back from storage, the other derives them from
 * upload files; the getters feed MessageDraftsDatabase.saveDraft, and isEmpty tells an unset draft
 * apart.
 */
package com.melnofen.android.learn.database;

import com.melnofen.android.core.util.UploadFile;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public class MessageDraft {
    private String _id;
    private String _subject;
    private String _body;
    private boolean _doPostAnonymously;
    private List _attachmentSourceList;
    private List _attachmentFilePathList;

    public MessageDraft() {
        // keep empty
    }

    /**
     * Stores the lists as given, without copying, so later changes made through the caller's
     * references show up here; null lists stay null.
     */
    public void set(String id, String subject, String body, boolean doPostAnonymously, List attachmentSourceList, List attachmentFilePathList) {
        _id = id;
        _subject = subject;
        _body = body;
        _doPostAnonymously = doPostAnonymously;
        _attachmentSourceList = attachmentSourceList;
        _attachmentFilePathList = attachmentFilePathList;
    }

    /**
     * Fills both attachment lists in one pass so they stay index-aligned: an upload file with
     * source s and file f adds s to the first list and f.toString() to the second. A null or empty
     * uploadFileList leaves both list fields as they were before the call.
     */
    public void set(String id, String subject, String body, boolean doPostAnonymously, List uploadFileList) {
        _id = id;
        _subject = subject;
        _body = body;
        _doPostAnonymously = doPostAnonymously;

        // Extract source and file path from uploadFileList.
        if (CollectionUtils.isNotEmpty(uploadFileList)) {
            _attachmentSourceList = CollectionUtils.newArrayList();
            _attachmentFilePathList = CollectionUtils.newArrayList();
            Iterator it = uploadFileList.iterator();
            while (it.hasNext()) {
                UploadFile uploadFile = (UploadFile) it.next();
                String source = uploadFile.getSource();
                _attachmentSourceList.add(source);
                String filePath = uploadFile.getFile().toString();
                _attachmentFilePathList.add(filePath);
            }
        }
    }

    public String getId() {
        return _id;
    }

    public String getSubject() {
        return _subject;
    }

    public String getBody() {
        return _body;
    }

    public boolean isDoPostAnonymously() {
        return _doPostAnonymously;
    }

    public List getAttachmentSourceList() {
        return _attachmentSourceList;
    }

    public List getAttachmentFilePathList() {
        return _attachmentFilePathList;
    }

    /**
     * Check if the MessageDraft object is empty or not.
     *
     * @return true if the MessageDraft object is empty.
     */
    public boolean isEmpty() {
        // Empty means no id, subject or body (as judged by StringUtils.isEmpty), the flag false
        // and both lists null; an empty but non-null list already makes the draft non-empty.
        return (
                StringUtils.isEmpty(_id)
                        && StringUtils.isEmpty(_subject)
                        && StringUtils.isEmpty(_body)
                        && !_doPostAnonymously
                        && _attachmentSourceList == null
                        && _attachmentFilePathList == null
        );
    }

    @Override
    public String toString() {
        // Prints every field, including body and file paths, on one line such as MessageDraft {
        // _id=7, _subject=null, ... }.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageDraft");
        stringBuilder.append(" { ");
        stringBuilder.append("_id=" + _id);
        stringBuilder.append(", _subject=" + _subject);
        stringBuilder.append(", _body=" + _body);
        stringBuilder.append(", _doPostAnonymously=" + _doPostAnonymously);
        stringBuilder.append(", _attachmentSourceList=" + _attachmentSourceList);
        stringBuilder.append(", _attachmentFilePathList=" + _attachmentFilePathList);
        stringBuilder.append(" }");
        return stringBuilder.toString();
    }
}
