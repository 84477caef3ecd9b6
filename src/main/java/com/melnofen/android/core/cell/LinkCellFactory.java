/*
 * ObjectFactory that captures one Context at construction and passes it to every LinkCell it
 * creates, so all cells from one factory share that Context.
 */
package com.melnofen.android.core.cell;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class LinkCellFactory implements ObjectFactory {
    final Context context;

    LinkCellFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new LinkCell(context);
    }
}
