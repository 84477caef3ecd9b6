package com.melnofen.util;

/**
 * A latitude and longitude, kept as the strings they were given in.
 */
public class GeoLocation
{
	private String latitude;
	private String longitude;

	public GeoLocation(String latitude, String longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}
}
