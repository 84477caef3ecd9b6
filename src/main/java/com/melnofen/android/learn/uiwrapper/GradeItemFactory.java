/*
 * Creates a new GradeItem on each create call, passing the same Context and language tag to every
 * item.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class GradeItemFactory implements ObjectFactory
{
    final Context context;
    
    final String languageTag;

    GradeItemFactory(Context context, String languageTag)
    {
        this.context = context;
        this.languageTag = languageTag;
    }

    @Override
    public Object create()
    {
        return new GradeItem(context, languageTag);
    }
}
