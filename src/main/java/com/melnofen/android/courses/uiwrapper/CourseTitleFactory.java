/*
 * An ObjectFactory that keeps the Context given to CourseTitleViewObject.createFactory and passes
 * it to every CourseTitleViewObject it creates. The object needs that Context to load its format
 * strings in getTitle.
 */
package com.melnofen.android.courses.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class CourseTitleFactory
  implements ObjectFactory
{

  final Context context;

  CourseTitleFactory( Context context )
  {
    this.context = context;

  }

  public Object create()
  {
    return new CourseTitleViewObject( context );
  }
}
