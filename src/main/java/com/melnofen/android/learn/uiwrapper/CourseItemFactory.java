/*
 * Creates a fresh CourseItem on each create call, all sharing the Context given to the factory.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class CourseItemFactory implements ObjectFactory
{
    final Context context;

    CourseItemFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public Object create()
    {
        return new CourseItem(context);
    }
}
