/*
 * Implements LogSink by passing each message, and its Throwable when one is given, to
 * android.util.Log under one tag.
 */
package com.melnofen.android.core.util;

import android.util.Log;

import com.melnofen.logging.LogSink;

public class TagLogger implements LogSink
{
  /**
   * Set once in the constructor and used for every Log call.
   */
  private String tag;

  public TagLogger(String tag)
  {
    this.tag = tag;
  }

  @Override
  public void info(String message)
  {
    Log.d(this.tag, message);
  }

  @Override
  public void info(String message, Throwable t)
  {
    Log.d(this.tag, message, t);
  }

  @Override
  public void warn(String message)
  {
    Log.i(this.tag, message);
  }

  @Override
  public void error(String message)
  {
    Log.w(this.tag, message);
  }

  @Override
  public void warn(String message, Throwable t)
  {
    Log.w(this.tag, message, t);
  }

  @Override
  public void debug(String message)
  {
    Log.e(this.tag, message);
  }

  @Override
  public void error(String message, Throwable t)
  {
    Log.e(this.tag, message, t);
  }
}
