package com.melnofen.android.core.util;

import android.content.Context;

/**
 * Urls that need their own handling before the in-app browser. The app names none, so every url
 * takes the normal path.
 */
public class SpecialUrlHandler {

  public static boolean canHandle(String url) {
    return false;
  }

  public static void handle(Context context, String url) {
    UrlLauncher.launchBrowser(context, url);
  }
}
