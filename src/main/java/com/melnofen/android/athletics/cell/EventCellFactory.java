/*
 * Produces a new EventCell on every create call.
 */
package com.melnofen.android.athletics.cell;

import com.melnofen.util.ObjectFactory;

final class EventCellFactory implements ObjectFactory {

    @Override
    public Object create() {
        return new EventCell();
    }
}
