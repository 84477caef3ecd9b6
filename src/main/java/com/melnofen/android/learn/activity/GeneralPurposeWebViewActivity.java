/*
 * A web view screen that keeps the base behaviour and does nothing extra when a page finishes
 * loading.
 */
package com.melnofen.android.learn.activity;

import android.webkit.WebView;

import com.melnofen.android.core.activity_helpers.BaseWebViewActivity;

public class GeneralPurposeWebViewActivity extends BaseWebViewActivity
{
  @Override
  public void onPageLoaded(WebView view, String url)
  {
  }
}
