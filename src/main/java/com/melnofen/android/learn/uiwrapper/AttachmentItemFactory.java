/*
 * Builds AttachmentItem instances for AttachmentItem.createFactory and gives each new item the
 * Context passed at construction.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class AttachmentItemFactory implements ObjectFactory {
    final Context context;

    AttachmentItemFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new AttachmentItem(context);
    }

}
