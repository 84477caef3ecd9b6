/*
 * Static helpers that read device, OS, app and screen details from the platform.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melnofen.util.StringUtils;

public class DeviceUtils {
    /**
     * Returns the telephony device ID, falling back to Settings.Secure.ANDROID_ID when
     * StringUtils.isEmpty reports it empty.
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        String rv = tm.getDeviceId();
        if( StringUtils.isEmpty(rv) )
            rv = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return rv;
    }
    
    public static String getOsVersion() {
      return Build.VERSION.RELEASE;
    }
    
    public static String getDeviceModel() {
      return Build.MODEL;
    }
    
    public static String getAppVersion(Context context) {
      String version = "";
      try {
        // Returns the empty string if the package lookup fails.
        version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
      }
      return version;
    }

    public static int dipToPixels(Context context, int dip) {
      // Scales by display density and rounds: 10 dip at density 1.5 gives 15 px, and 3 dip at 0.75
      // gives 2.25, rounded to 2.
      return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(Context context) {
      // Masks out the size bits; both large and extra-large layouts compare at or above
      // SCREENLAYOUT_SIZE_LARGE.
      int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
