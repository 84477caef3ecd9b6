package com.melnofen.util;

import java.util.Vector;

public class ListFormatter
{
	/**
	 * The elements' strings in order, as "[a, b]"; "null" for no list.
	 */
	public static String format(Vector list)
	{
		return String.valueOf(list);
	}
}
