/*
 * Set of objects kept as the keys of a Hashtable. add skips duplicates, and the int overload boxes
 * its value first.
 */
package com.melnofen.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A mutable set of objects 
 *
 */
public class Emptyable
{
	private Hashtable items = new Hashtable();

	public Emptyable(Object [] a)
	{
		this();
        for (int i = 0; i < a.length; i++) add (a[i]);	
	}
	
	public Emptyable()
	{		
	}
	public void add(Object obj)
	{
		// Each object is stored as a key with an empty-string value. A null obj makes the
		// Hashtable throw NullPointerException.
		if (!contains(obj)) items.put(obj, "");
	}
	
	public void add(int i)
	{
		// Boxed as an Integer, so add(3) matches contains(new Integer(3)) through equals.
		add(new Integer(i));
	}	
	
	public boolean contains(Object obj)
	{
		return items.containsKey(obj);
	}
	
	public boolean isEmpty()
	{
		return items == null || items.isEmpty();
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Order follows the Hashtable's key enumeration, not insertion order. Each element is
		// followed by one space.
		for (Enumeration e = items.keys(); e.hasMoreElements();)
		{
			sb.append(e.nextElement() + " ");
		}
		return sb.toString();
	}	
}
