/*
 * Growable list of tours in the order TourHandler adds them; getTours returns the backing vector
 * itself.
 */
package com.melnofen.map.config.tour;

import java.util.Vector;

public class TourList {
    private Vector tours = new Vector();

    public void addTour(Tour t) {
        tours.addElement(t);
    }

    public Vector getTours() {
        return tours;
    }
}
