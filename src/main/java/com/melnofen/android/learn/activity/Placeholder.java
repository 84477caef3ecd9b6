/*
 * Empty package-private class with no members or behaviour.
 */
package com.melnofen.android.learn.activity;

class Placeholder {
}
