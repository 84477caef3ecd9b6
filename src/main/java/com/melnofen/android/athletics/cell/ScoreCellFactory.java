package com.melnofen.android.athletics.cell;

import com.melnofen.util.ObjectFactory;

/**
 * Produces a new ScoreCell on every create call.
 */
final class ScoreCellFactory implements ObjectFactory {

    @Override
    public Object create() {
        return new ScoreCell();
    }
}
