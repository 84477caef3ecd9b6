/*
 * Creates a new SportCell on each create call and gives every cell the one context stored at
 * construction.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class SportCellFactory implements ObjectFactory {

    SportCellFactory(final Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new SportCell(context);
    }

    final Context context;
}
