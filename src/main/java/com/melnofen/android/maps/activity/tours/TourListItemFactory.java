/*
 * Makes a new TourListItem on each create() call, all sharing the Context captured at
 * construction; the item is returned as Object.
 */
package com.melnofen.android.maps.activity.tours;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class TourListItemFactory implements ObjectFactory {

    final Context context;

    TourListItemFactory(Context context) {
          this.context = context;
    }

    @Override
    public Object create() {
          return new TourListItem(this.context);
    } // end of create()

} // end of class
