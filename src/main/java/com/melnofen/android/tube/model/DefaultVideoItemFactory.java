/*
 * An object factory whose create returns a new, empty DefaultVideoItem on every call.
 */
package com.melnofen.android.tube.model;

import com.melnofen.util.ObjectFactory;

final class DefaultVideoItemFactory
    implements ObjectFactory
{

    DefaultVideoItemFactory()
    {
    }

    @Override
    public Object create()
    {
        return new DefaultVideoItem();
    }
}
