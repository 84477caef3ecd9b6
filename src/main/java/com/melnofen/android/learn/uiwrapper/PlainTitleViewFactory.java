/*
 * Produces a fresh, empty PlainTitleViewObject on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class PlainTitleViewFactory implements ObjectFactory
{
  PlainTitleViewFactory()
  {

  }
  
  @Override
  public Object create()
  {
    return new PlainTitleViewObject();
  }
}
