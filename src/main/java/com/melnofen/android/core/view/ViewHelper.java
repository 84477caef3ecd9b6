/*
 * Declares a package-private class with no members.
 */
package com.melnofen.android.core.view;

class ViewHelper
{
}
