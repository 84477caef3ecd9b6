/*
 * Creates a new ThreadViewObject on each create call, each bound to the context captured when the
 * factory was built.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class ThreadViewFactory implements ObjectFactory
{
  final Context context;

  ThreadViewFactory(Context context)
  {
      this.context=context;
  }
  
  @Override
  public Object create()
  {
    return new ThreadViewObject(this.context);
  }
}
