/*
 * The ObjectFactory returned by CourseSimpleViewObject.createFactory; each create() call returns a
 * fresh, empty category cell.
 */
package com.melnofen.android.courses.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class CourseSimpleFactory
  implements ObjectFactory
{
  public Object create()
  {
    return new CourseSimpleViewObject();
  }
}
