package com.melnofen.android.tube;

/**
 * Empty marker class.
 */
public final class TubeMarker {

}
