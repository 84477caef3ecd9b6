package com.melnofen.util;

import java.util.Vector;

public class ListUtil
{
	/**
	 * Appends the elements of src to dest, so that dest keeps them after src is emptied.
	 */
	public static void copyElements(Vector dest, Vector src)
	{
		for (int i = 0; i < src.size(); i++)
		{
			dest.addElement(src.elementAt(i));
		}
	}
}
