package com.melnofen.android.core.cell;

import com.melnofen.logging.util.ObjectFactory;

/**
 * Builds a new EmptyCell on each create().
 */
final class EmptyCellFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new EmptyCell();
    }
}
