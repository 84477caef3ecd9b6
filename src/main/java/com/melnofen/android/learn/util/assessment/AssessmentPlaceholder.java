/*
 * An empty package-private class with no members or behaviour.
 */
package com.melnofen.android.learn.util.assessment;

class AssessmentPlaceholder {}
