/*
 * Declares an empty package-private class with no members.
 */
package com.melnofen.android.core.util;

class ReservedHolder {
}
