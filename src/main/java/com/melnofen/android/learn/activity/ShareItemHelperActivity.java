/*
 * Finishes as soon as it initializes, so it never shows a screen of its own.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;

import com.melnofen.android.core.activity_helpers.BaseActivity2;

public class ShareItemHelperActivity extends BaseActivity2
{
  @Override
  public void onInitialize (Bundle savedInstanceState)
  {
    finish();
  }
}
