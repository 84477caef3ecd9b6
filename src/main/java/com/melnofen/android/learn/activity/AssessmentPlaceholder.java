/*
 * Package-private class with no fields and a constructor that does nothing.
 */
package com.melnofen.android.learn.activity;

class AssessmentPlaceholder
{

    AssessmentPlaceholder()
    {
    }
}
