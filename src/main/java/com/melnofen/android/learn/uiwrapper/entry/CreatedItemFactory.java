/*
 * Builds CreatedItem instances for CreatedItem.createFactory and gives each new item the stored
 * Context.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class CreatedItemFactory implements ObjectFactory {
    final Context context;

    CreatedItemFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new CreatedItem(context);
    }

}
