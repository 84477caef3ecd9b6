/*
 * Creates a new FlaggedPointsItem on each create call; each starts unselected and unflagged and is
 * bound to the factory's Context.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class FlaggedPointsItemFactory implements ObjectFactory
{
    final Context context;

    FlaggedPointsItemFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public Object create()
    {
        return new FlaggedPointsItem(context);
    }
}
