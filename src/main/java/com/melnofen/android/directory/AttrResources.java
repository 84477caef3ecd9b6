/*
 * Declares an empty final class that holds no constants at all.
 */
package com.melnofen.android.directory;

public final class AttrResources {
}
