/*
 * Opens the entry detail screen for one blog entry, copying the entry's text fields, author, date
 * and the adapter's background and course name into the intent.
 */
package com.melnofen.android.learn.util;

import android.content.Intent;
import android.view.View;

import com.melnofen.android.learn.activity.AttachmentBaseActivity;
import com.melnofen.android.learn.activity.EntryDetailActivity;
import com.melnofen.blog.BlogEntry;

class EntryClickListener implements View.OnClickListener {
    private final BlogEntry e;
    final EntryListAdapter adapter;

    public EntryClickListener(final EntryListAdapter adapter, final BlogEntry e) {
        this.adapter = adapter;
        this.e = e;
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent(adapter.context, EntryDetailActivity.class);
        i.putExtra("post_subject", e.getEntryName());
        i.putExtra("post_body", e.getElementName());
        i.putExtra("post_username", e.getUserDisplayName());
        i.putExtra("post_date", e.getDateCreated());
        i.putExtra("background_resource", adapter.backgroundResource);
        i.putExtra("course_name", adapter.courseName);
        // The static pending-file list is replaced with this entry's attachments before the screen
        // starts, so a later click overwrites it.
        AttachmentBaseActivity.pendingFiles = adapter.toListItems(e);
        adapter.context.startActivity(i);
    }
}
