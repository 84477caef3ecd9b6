/*
 * Returns a new CourseMapItem on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class CourseMapItemFactory implements ObjectFactory
{
    @Override
    public Object create()
    {
        return new CourseMapItem();
    }
}
