/*
 * Looks up installed application packages through PackageManager and builds an intent that opens a
 * package's store page.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

import com.melnofen.logging.Logger;

public class PackageUtils
{

  public static List<String> getInstalledPackages(Context androidContext)
  {
    List<String> result = null;
    try
    {
      final List<ApplicationInfo> appInfos = androidContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
      result = CollectionUtils.newArrayList();

      for(ApplicationInfo appInfo : appInfos)
      {
        result.add(appInfo.packageName);
      }
    }
    catch (Exception e)
    {
      Logger.error("Unable to a get list of installed apps on device", e);
      // Any failure yields null rather than a partial list.
      result = null;
    }
    return result;
  }

  public static boolean isAppInstalled(Context androidContext, String packageName)
  {
    final List<String> packages = getInstalledPackages(androidContext);
    // A null or empty list counts as not installed, so a failed lookup returns false.
    final boolean result = CollectionUtils.isNotEmpty(packages) && packages.contains(packageName);
    return result;
  }

  public static Intent createMarketIntent(Context context, String packageName)
  {
    // The intent is only built here, not started.
    return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
  }

}
