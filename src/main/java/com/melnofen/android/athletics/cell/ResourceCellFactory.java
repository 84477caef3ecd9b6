/*
 * Builds a new ResourceCell on each create call and passes every cell the same context that was
 * given to the constructor.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class ResourceCellFactory implements ObjectFactory {

    ResourceCellFactory(final Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new ResourceCell(context);
    }

    final Context context;
}
