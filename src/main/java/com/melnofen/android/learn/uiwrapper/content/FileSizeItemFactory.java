/*
 * Builds FileSizeItem instances for FileSizeItem.createFactory and gives each new item the Context
 * passed at construction.
 */
package com.melnofen.android.learn.uiwrapper.content;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class FileSizeItemFactory implements ObjectFactory {
    final Context context;

    FileSizeItemFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new FileSizeItem(context);
    }

}
