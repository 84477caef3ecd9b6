/*
 * Creates a new PersonNameItem on each create call, bound to the factory's Context and with no
 * names set.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class PersonNameItemFactory implements ObjectFactory
{
    final Context context;

    PersonNameItemFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public Object create()
    {
        return new PersonNameItem(context);
    }
}
