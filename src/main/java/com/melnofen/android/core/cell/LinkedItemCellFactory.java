/*
 * ObjectFactory whose create returns a new LinkedItemCell on each call.
 */
package com.melnofen.android.core.cell;

import com.melnofen.util.ObjectFactory;

final class LinkedItemCellFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new LinkedItemCell();
    }
}
