/*
 * Declares a final class with no fields or methods.
 */
package com.melnofen.android.courses;

public final class CoursesConstants
{
}
