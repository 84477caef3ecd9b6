/*
 * Holds a shared TimeZone that falls back to America/Los_Angeles and can be replaced by id. It
 * also reports the device's default zone.
 */
package com.melnofen.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Extra time manipulation methods
 *
 */
public class TimeZoneHolder
{
    private static TimeZone zone ; 
    
	public static TimeZone getTimeZone()
	{
		// This default applies only if setTimeZone has not run first.
		if (zone== null) 
			zone = TimeZone.getTimeZone("America/Los_Angeles");
		return zone;
	}
	
	public static void setTimeZone(String id) 
	{
		 // TimeZone.getTimeZone returns GMT for an id it does not recognize.
		 zone = TimeZone.getTimeZone(id);
	}
	
	public static TimeZone getDeviceTimeZone() {
		return Calendar.getInstance().getTimeZone() ; 
	}

}
