/*
 * Holds two optional URL strings with no setters; the Uri constructor leaves a null Uri as a null
 * string.
 */
package com.melnofen.android.learn.util.assessment;

import android.net.Uri;

public class UrlPair {
  private String firstUrl;
  private String secondUrl;
  
  public UrlPair(Uri first, Uri second) {
    if (first != null) {
      this.firstUrl = first.toString();
    }
    
    if (second != null) {
      this.secondUrl = second.toString();
    }
  }
  
  public UrlPair(String first, String second) {
    this.firstUrl = first;
    this.secondUrl = second;
  }

  public String getFirstUrl() {
    return firstUrl;
  }

  public String getSecondUrl() {
    return secondUrl;
  }
}
