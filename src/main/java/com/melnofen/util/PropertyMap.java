/*
 * Map that keeps keys in insertion order. put skips null keys and values, logs each add, appends
 * the key to a Vector and stores the value in a Hashtable.
 */
package com.melnofen.util;

import com.melnofen.logging.Logger;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Key-value pairs that remember the order in which keys were added
 *
 */
public class PropertyMap {
	private Vector keys = new Vector();
	private Hashtable values = new Hashtable();

	public void put(String k, Object value)
	{
		if (value != null && k != null)
		{
			Logger.info("OHM: Adding key <" + k + "> val <" + value + ">"); 
			// A repeated key is appended again while its value is replaced, so keys() lists it
			// twice.
			keys.addElement(k);
			values.put(k, value);
		}
	}
	public Object get(String k)
	{
		return values.get(k);
	}

	public Vector keys()
	{
		return keys;
	}
}
