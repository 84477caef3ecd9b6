/*
 * Single-method contract for screens that can redraw; AttachmentBaseActivity implements it by
 * posting RefreshRunnable.
 */
package com.melnofen.android.learn.activity;

public abstract interface Refreshable
{
  public abstract void refresh();
}
