/*
 * Adapter for blog entry rows: decorateView attaches an EntryClickListener bound to each row's
 * entry, and that listener reads the background resource, course name, context and toListItems
 * from this adapter to build the detail screen.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnofen.android.R;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.content.FileSizeItem;
import com.melnofen.blog.BlogEntry;
import com.melnofen.a.d.courses.Course;

import java.util.List;
import java.util.Vector;

public class EntryListAdapter extends ViewObjectListAdapter {
    /**
     * Package-private so EntryClickListener can pass them on to the detail screen.
     */
    int backgroundResource;
    String courseName;

    public EntryListAdapter(final Context context, final List items, final int viewLayout, final boolean clickEnabled, int backgroundResource, String courseName) {
        super(context, items, viewLayout, clickEnabled);
        this.context = context;
        this.backgroundResource = backgroundResource;
        this.courseName = courseName;
    }

    @Override
    public View decorateView(final int position, final View v, final ViewGroup parent) {
        // Every element of items must be a BlogEntry, or this cast throws.
        final BlogEntry e = (BlogEntry)items.get(position);
        View r = v.findViewById(R.id.list_item_icon_two);
        // A new listener is made on each call, so the icon always points at the entry for the
        // position being decorated.
        r.setOnClickListener(new EntryClickListener(this,e));

        return v;
    }

    /**
     * Attachments must be a Vector of Course, and none yields an empty list. The argument order
     * must match FileSizeItem.setAll; getColor carries the byte size.
     */
    final List toListItems(final BlogEntry entry) {
        final List list = CollectionUtils.newArrayList();
        for(final Course a : (Vector<Course>)entry.getAttachments()) {
            final FileSizeItem i = new FileSizeItem(context);

            i.setAll(
                    a.getId(),
                    a.getCourseId(),
                    a.getTitle(),
                    a.getUrl(),
                    a.getColor(),
                    a.getRole()
            );
            list.add(i);
        }

        return list;
    }
}
