/*
 * Parses numbers from strings without throwing on bad text. Each method returns zero and logs a
 * warning when parsing fails, so a result of zero can't be told apart from a parsed "0".
 */
package com.melnofen.util;

import com.melnofen.logging.Logger;

public class NumberParser
{
	public static int parseInt(String str)
	{
		try
		{
			return Integer.parseInt(str);
		}
		catch (Exception e)
		{
			int i = 0;
			Logger.warn("Error parsing int, returning " + i, e);
			return i;
		}
	}

	public static Integer parseInteger(String str)
	{
		try
		{
			return new Integer(Integer.parseInt(str));
		}
		catch (NumberFormatException e)
		{
			Integer i = new Integer(0);
			Logger.warn("Error parsing Integer, returning " + i, e);
			return i;
		}
	}
		
	public static double parseDouble(String str)
	{
		try
		{
			return Double.parseDouble(str);
		}
		catch (NumberFormatException e)
		{
			double d = 0.0;
			Logger.warn("Error parsing double, returning " + d, e);
			return d;
		}
	}

	public static float parseFloat(String str)
	{
		try
		{
			return Float.parseFloat(str);
		}
		catch (NumberFormatException e)
		{
			float f = 0f;
			Logger.warn("Error parsing float, returning " + f, e);
			return f;
		}
	}

	public static long parseLong(String str)
	{
		try
		{
			return Long.parseLong(str);
		}
		catch (Exception e)
		{
			long l = 0L;
			Logger.warn("Error parsing long, returning " + l, e);
			return l;
		}
	}
}
