package com.melnofen.android.core.util;

/**
 * Provides a simple callback interface to act on a single result
 */
public interface ResultCallback 
{
	/**
	 * Provide a method to act on the result
	 * @param result the result to act on
	 */
    void onResult(Object result);
}
