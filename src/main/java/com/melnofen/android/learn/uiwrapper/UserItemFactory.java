/*
 * Returns a new UserItem on each create call.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class UserItemFactory implements ObjectFactory
{
    @Override
    public Object create()
    {
        return new UserItem();
    }
}
