/*
 * Maps the name athletics_sports to one fixed int constant.
 */
package com.melnofen.android.athletics;

public final class ArrayResources {
    public static final int athletics_sports = 2131099648;
}
