/*
 * Tests whether a coordinate lies inside a MapConfiguration's latitude and longitude box, counting
 * all four edges as inside.
 */
package com.melnofen.android.core.util;

import com.melnofen.map.config.MapConfiguration;

public class GeoUtil
{
  public static boolean isPointInBounds( MapConfiguration config, double latitude, double longitude )
  {
    // Inclusive on every side: with bottom 0 and top 20, latitudes 0 and 20 both pass and 20.1
    // fails.
    return ( latitude >= config.getBottomLatitude() ) &&
           ( latitude <= config.getTopLatitude() ) &&
           ( longitude >= config.getLeftLongitude() ) &&
           ( longitude <= config.getRightLongitude() );
  }
}
