/*
 * Stand-in for the Dropbox SDK's date helper (obfuscated name com.dropbox.client2.m).
 */
package com.dropbox.client2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class m {
  /** Parses a date such as "Sat, 21 Aug 2010 22:31:20 +0000"; null when it doesn't parse. */
  public static Date a(String date) {
    try {
      return date == null ? null : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZZ", Locale.US).parse(date);
    } catch (ParseException e) {
      return null;
    }
  }
}
