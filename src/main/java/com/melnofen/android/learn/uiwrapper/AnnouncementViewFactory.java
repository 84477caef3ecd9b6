/*
 * Creates a new AnnouncementViewObject on each create call, each sharing the context and user role
 * given to the factory.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class AnnouncementViewFactory implements ObjectFactory
{
  final Context context;
  final String userRole;

  AnnouncementViewFactory(Context context, String userRole)
  {
      this.context = context;
      this.userRole = userRole;
  }
  
  @Override
  public Object create()
  {
    return new AnnouncementViewObject(context, userRole);
  }
}
