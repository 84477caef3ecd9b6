/*
 * Builds ByUserItem instances for ByUserItem.createFactory and gives each new item the stored
 * Context.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class ByUserItemFactory implements ObjectFactory {
    final Context context;

    ByUserItemFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new ByUserItem(context);
    }

}
