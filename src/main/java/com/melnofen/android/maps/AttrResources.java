/*
 * Declares an empty final class with no fields or methods.
 */
package com.melnofen.android.maps;

public final class AttrResources {
}
