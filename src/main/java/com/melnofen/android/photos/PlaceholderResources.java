/*
 * Declares an empty final class with no fields or methods, only the implicit constructor.
 */
package com.melnofen.android.photos;

public final class PlaceholderResources {
}
