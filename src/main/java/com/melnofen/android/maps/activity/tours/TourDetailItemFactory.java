package com.melnofen.android.maps.activity.tours;

import com.melnofen.util.ObjectFactory;

final class TourDetailItemFactory implements ObjectFactory {

    TourDetailItemFactory() {

    }

    @Override
    public Object create() {
          // Each call returns a new, empty item, and the factory keeps no state.
          return new TourDetailItem();
    } // end of create()

} // end of class
