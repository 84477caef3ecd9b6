/*
 * An empty final class that declares no fields or methods.
 */
package com.melnofen.android.news;

public final class NewsResourceRoot {

}
