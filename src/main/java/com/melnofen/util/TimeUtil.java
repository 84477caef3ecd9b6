package com.melnofen.util;

/**
 * Static methods used to measure time intervals.
 *
 */
public class TimeUtil
{
	/**
	 * Get the number of seconds passed since January 1, 1970 UTC
	 * @return the numbers of seconds since the start of Unix time
	 */
	public static long toSeconds(java.util.Date date)
	{
		long millis = date.getTime();
		// Integer division truncates: 1999 ms gives 1, and dates before 1970 round toward zero.
		return millis/1000;
	}
	
	public static long nowInSeconds()
	{
		return toSeconds(new java.util.Date());
	}

	public static long toMillis(java.util.Date date)
	{
		return date.getTime();
	}

	public static long now()
	{
		return System.currentTimeMillis();
	}
}
