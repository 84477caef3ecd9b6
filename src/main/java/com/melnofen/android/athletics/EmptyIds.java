/*
 * Declares a final class with no members, holding no constants.
 */
package com.melnofen.android.athletics;

public final class EmptyIds {
}
