/*
 * Returns a new DescriptionItem on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class DescriptionItemFactory implements ObjectFactory
{
    @Override
    public Object create()
    {
        return new DescriptionItem();
    }
}
