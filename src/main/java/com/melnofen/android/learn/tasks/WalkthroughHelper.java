/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melnofen.android.learn.tasks;

class WalkthroughHelper {
}
