/*
 * The ObjectFactory returned by CoursesTCAttributeViewObject.getFactory; each create() call yields
 * a new, empty attribute object.
 */
package com.melnofen.android.courses.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class CourseAttributeFactory
  implements ObjectFactory
{
  public Object create()
  {
    return new CoursesTCAttributeViewObject();
  }
}
