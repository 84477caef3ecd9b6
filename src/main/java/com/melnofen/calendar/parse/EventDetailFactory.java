/*
 * Builds a new, empty EventDetail on each create call, for ObjectFactory users.
 */
package com.melnofen.calendar.parse;

import com.melnofen.util.ObjectFactory;

/**
 * creates EventDetail
 */
final class EventDetailFactory implements ObjectFactory
{

    @Override
    public Object create()
    {
        return new EventDetail();
    }

}
