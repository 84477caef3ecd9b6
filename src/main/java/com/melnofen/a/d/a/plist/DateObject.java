/*
 * Pairs a date string, kept unparsed, with a time zone and compares by value: two objects are
 * equal when each field is equal or both are null, and hashCode mixes the same two fields so equal
 * objects hash alike.
 */
package com.melnofen.a.d.a.plist;

import java.util.TimeZone;

public class DateObject {
	public String date;
	public TimeZone timeZone;

	public DateObject(String date, TimeZone timeZone) {
		this.date = date;
		this.timeZone = timeZone;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		DateObject date1 = (DateObject) o;

		if (date != null ? !date.equals(date1.date) : date1.date != null)
			return false;
		if (timeZone != null ? !timeZone.equals(date1.timeZone)
				: date1.timeZone != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = date != null ? date.hashCode() : 0;
		result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Without a zone only the date text is returned; with one, a labelled form shows both
		// fields.
		if (timeZone != null)
			return "DateObject{" + "_date='" + date + '\'' + ", _zone="
					+ timeZone + '}';
		else
			return date;
	}
}
