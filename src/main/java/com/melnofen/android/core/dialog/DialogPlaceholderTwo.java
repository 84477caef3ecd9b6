/*
 * Empty package-private class with no members or behavior.
 */
package com.melnofen.android.core.dialog;

class DialogPlaceholderTwo {
}
