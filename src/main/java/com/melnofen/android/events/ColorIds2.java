/*
 * Holds one int identifier, mmaps, which the static block sets instead of an inline initializer.
 */
package com.melnofen.android.events;

public final class ColorIds2 {

    public static final int mmaps;

    static {
        mmaps = 2131099649;
    }
}
