/*
 * Returns a new GroupItem on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class GroupItemFactory implements ObjectFactory
{
    @Override
    public Object create()
    {
        return new GroupItem();
    }
}
