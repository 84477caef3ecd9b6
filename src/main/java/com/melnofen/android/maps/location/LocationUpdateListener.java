/*
 * Receives device location fixes and passes on only those the comparator judges better than the
 * last accepted one. Each accepted fix goes to the map overlay and sets the sprite overlay's scale
 * from its accuracy. Provider and status callbacks are only logged.
 */
package com.melnofen.android.maps.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.melnofen.android.core.location.LocationComparator;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.overlay.SpriteOverlay;
import com.melnofen.logging.Logger;

public class LocationUpdateListener implements LocationListener {
    /**
     * Null until the first accepted fix, and rejected fixes never replace it, so each new fix is
     * compared with the last accepted one, not the last received one.
     */
    private Location lastLocation = null;

    public LocationUpdateListener() {

    }

    @Override
    // take the location of the device
    public void onLocationChanged(Location currentLocation) {

          // decide if new location is more accurate than the last location result
          boolean isBetterLocation = LocationComparator.isBetterLocation(currentLocation, lastLocation);

          if (isBetterLocation) {
                MapOverlay.onLocationUpdate(currentLocation);

                if (currentLocation.hasAccuracy()) {
                      // getAccuracy is a radius in metres, so a fix accurate to 20 m sets scale
                      // 20, which SpriteOverlay's draw multiplies by a tenth of the blip size.
                      SpriteOverlay.setScale(currentLocation.getAccuracy());
                } else {
                      // Without an accuracy value, the sprite falls back to a fixed large scale of
                      // 1000.
                      SpriteOverlay.setScale(1000);
                }

                lastLocation = currentLocation;
          }
    }

    @Override
    public void onProviderDisabled(String provider) {
          Logger.warn("onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
          Logger.warn("onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
          Logger.warn("onStatusChanged. provider <" + provider + ">");
          Logger.warn("onStatusChanged. status <" + status + ">");
    }
}
