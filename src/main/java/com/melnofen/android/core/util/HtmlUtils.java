package com.melnofen.android.core.util;

import android.text.Html;

/**
 * Turns HTML into its plain text.
 */
public class HtmlUtils {

  /**
   * Null gives null.
   */
  public static String stripHtml(String html) {
    return html == null ? null : Html.fromHtml(html).toString().trim();
  }
}
