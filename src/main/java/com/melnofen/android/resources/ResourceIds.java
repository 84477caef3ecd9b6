/*
 * Declares an empty final class with no fields or methods.
 */
package com.melnofen.android.resources;

public final class ResourceIds {
}
