/*
 * Builds ModifiedItem instances for ModifiedItem.createFactory and gives each new item the Context
 * passed at construction.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class ModifiedItemFactory implements ObjectFactory {
    final Context context;

    ModifiedItemFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new ModifiedItem(context);
    }

}
