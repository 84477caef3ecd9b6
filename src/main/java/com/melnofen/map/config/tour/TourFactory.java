/*
 * Package-private factory that returns a new empty Tour on each create call.
 */
package com.melnofen.map.config.tour;

import com.melnofen.util.ObjectFactory;

final class TourFactory implements ObjectFactory {
    public Object create() {
        return new Tour();
    }
}
