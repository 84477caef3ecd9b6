/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.melnofen.android.events;

public final class EventsMarker {
}
