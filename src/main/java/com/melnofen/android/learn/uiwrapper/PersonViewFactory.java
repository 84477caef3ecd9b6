/*
 * Creates a new PersonViewObject on each create call, each bound to the context captured when the
 * factory was built.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class PersonViewFactory implements ObjectFactory
{
  final Context context;

  PersonViewFactory(Context context)
  {
      this.context=context;
  }
  
  @Override
  public Object create()
  {
    return new PersonViewObject(this.context);
  }
}
