/*
 * Builds a new ActivityItem on each create call, passing the Context captured at construction to
 * every item.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class ActivityItemFactory implements ObjectFactory
{
    final Context context;

    ActivityItemFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public Object create()
    {
        return new ActivityItem(context);
    }
}
