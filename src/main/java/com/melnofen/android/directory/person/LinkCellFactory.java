/*
 * Builds a new, empty LinkCell on each create() call and holds no state.
 */
package com.melnofen.android.directory.person;

import com.melnofen.util.ObjectFactory;

final class LinkCellFactory implements ObjectFactory {
    LinkCellFactory() {
    }

    @Override
    public Object create() {
        return new LinkCell();
    }
}
