/*
 * Produces a fresh, empty LinkViewObject on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class LinkViewFactory implements ObjectFactory
{
  LinkViewFactory()
  {

  }
  
  @Override
  public Object create()
  {
    return new LinkViewObject();
  }
}
