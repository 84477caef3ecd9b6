/*
 * Interface with one method, create, that returns an Object of any type.
 */
package com.melnofen.util;

public interface ObjectFactory
{
	public Object create();
}
