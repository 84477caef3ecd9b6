/*
 * Keeps the Context given at construction and passes that same Context to each PersonCell that
 * create() returns.
 */
package com.melnofen.android.directory.person;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class PersonCellFactory implements ObjectFactory {
    final Context context;

    PersonCellFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object create() {
        return new PersonCell(context);
    }
}
