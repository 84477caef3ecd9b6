/*
 * An object factory that holds one Context and, on each create call, returns a new RatedVideoItem
 * bound to that context.
 */
package com.melnofen.android.tube.model;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class RatedVideoItemFactory
    implements ObjectFactory
{
    final Context context;

    RatedVideoItemFactory(Context context1)
    {
        context = context1;
    }

    @Override
    public Object create()
    {
        return new RatedVideoItem(context);
    }
}
