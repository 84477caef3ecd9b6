/*
 * ObjectFactory whose create returns a new EmptyCell on each call.
 */
package com.melnofen.android.core.cell;

import com.melnofen.util.ObjectFactory;

final class EmptyCellFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new EmptyCell();
    }
}
