/*
 * Declares no constants; only a public constructor, whose instances carry nothing.
 */
package com.melnofen.android.core;

public final class AttrResources {
	public AttrResources() {}
};
