/*
 * Declares an empty final class with no members, so it holds nothing and does nothing.
 */
package com.melnofen.android.central;

public final class Placeholder {
}
