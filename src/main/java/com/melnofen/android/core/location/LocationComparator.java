/*
 * Decides whether a newly received location fix should replace the current best one by weighing
 * how much newer it is, how its accuracy radius compares and whether both fixes came from the same
 * provider.
 */
package com.melnofen.android.core.location;

import android.location.Location;

public class LocationComparator
{
  public static boolean providersEqual(String firstProvider, String secondProvider)
  {
    // Two null providers count as equal, and a null first provider never equals a non-null second
    // one.
    return firstProvider == null ? secondProvider == null : firstProvider.equals(secondProvider);
  }

  public static boolean isBetterLocation(Location location, Location currentBestLocation)
  {
    boolean result = true;
    if (currentBestLocation != null)
    {
      long timeDelta = location.getTime() - currentBestLocation.getTime();
      // 120000 ms is two minutes: a fix more than two minutes newer wins outright, and one more
      // than two minutes older always loses.
      boolean isSignificantlyNewer = timeDelta > 120000L;
      boolean isSignificantlyOlder = timeDelta < -120000L;
      boolean isNewer = timeDelta > 0L;
      if (isSignificantlyNewer)
        return result;
      if (isSignificantlyOlder)
        result = false;
      else
      {
        // The accuracy difference is cut to an int and a positive value means the new fix has the
        // larger radius, for example 35.7 - 10.2 gives 25, so the new fix is less accurate.
        int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = providersEqual(location.getProvider(), currentBestLocation.getProvider());
        // The new fix is kept if it is more accurate, or if it is newer and not less accurate, or
        // if it is newer, from the same provider and at most 200 worse; a null currentBestLocation
        // always yields true.
        if (!((isMoreAccurate) || ((isNewer) && (!isLessAccurate)) || ((isNewer) && (!isSignificantlyLessAccurate) && (isFromSameProvider))))
          result = false;
      }
    }
    return result;
  }
}
