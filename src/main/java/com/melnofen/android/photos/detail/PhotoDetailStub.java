/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melnofen.android.photos.detail;

class PhotoDetailStub
{
}
