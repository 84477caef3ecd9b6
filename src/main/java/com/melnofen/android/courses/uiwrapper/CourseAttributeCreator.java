/*
 * The Parcelable creator behind CoursesTCAttributeViewObject.CREATOR. The untyped interface
 * methods delegate to typed helpers that rebuild an object through its Parcel constructor or
 * allocate a typed array of the requested size.
 */
package com.melnofen.android.courses.uiwrapper;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseAttributeCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel parcel)
  {
    return createViewObject( parcel );
  }

  public CoursesTCAttributeViewObject createViewObject(Parcel parcel)
  {
    return new CoursesTCAttributeViewObject(parcel);
  }

  public Object[] newArray(int i)
  {
    return createViewObjectArray(i);
  }

  public CoursesTCAttributeViewObject[] createViewObjectArray( int i )
  {
    return new CoursesTCAttributeViewObject[i];
  }
}
