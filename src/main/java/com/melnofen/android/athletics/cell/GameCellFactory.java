package com.melnofen.android.athletics.cell;

import com.melnofen.util.ObjectFactory;

/**
 * Produces a new GameCell on every create call.
 */
final class GameCellFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new GameCell();
    }
}
