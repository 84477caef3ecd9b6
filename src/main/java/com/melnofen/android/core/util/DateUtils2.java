package com.melnofen.android.core.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.melnofen.logging.Logger;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A general set of utilities for handling date conversion matters, including the most common
 * of formatting and normalization issues
 *
 */
public class DateUtils2
{
    /**
     * Parsing tries these patterns in order and the first success wins. SimpleDateFormat.parse
     * ignores text after the pattern ends, so a shorter pattern could accept a longer string; the
     * offset pattern therefore comes before the one without. The date-only pattern is last, and
     * when it matches, any time part is dropped.
     */
    private static String[] dateFormats = new String[]
    {
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd HH:mm:ssZ",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd"
    };

    /**
     * Format the date using a custom {@link java.text.SimpleDateFormat} pattern in the US locale.
     *
     * @param date the date
     * @param format the SimpleDateFormat pattern
     * @return the formatted date
     */
    public static String formatWithPattern(Date date, String format)
    {
        String customDate;

        try
        {
            // A new formatter is made on every call because SimpleDateFormat instances are not
            // thread-safe. The US locale keeps month and day names in English whatever the device
            // locale is.
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_Internal with format <" + format + ">: " + e.getMessage();
            Logger.debug(errorMessage);
            // Any failure, such as a bad pattern or a null date, is rethrown as a RuntimeException
            // that carries only the message. The original exception is not attached as the cause.
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the date using a custom template in the default locale
     * and apply the user's default time zone.
     *
     * @param date the date
     * @param format the format to use
     * @return the formatted date
     */
    public static String formatWithCustomPattern(Date date, String format)
    {
        String customDate;

        try
        {
            // Uses the default locale and the default time zone.
            SimpleDateFormat df = new SimpleDateFormat(format);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_Custom with format <" + format + ">: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the date in the short (numerical) form of the context's locale
     * and apply the user's default time zone.
     *
     * @param context the activity context
     * @param date the date
     * @return the formatted date
     */
    public static String formatShortDate(Context context, Date date)
    {
        String customDate;

        try
        {
            // The cast expects the platform to return a SimpleDateFormat. A ClassCastException is
            // wrapped like any other failure.
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getDateFormat(context);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_ShortDate: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the date in the medium-length form of the context's locale
     * and apply the user's default time zone.
     *
     * @param context the activity context
     * @param date the date
     * @return the formatted date
     */
    public static String formatMediumDate(Context context, Date date)
    {
        String customDate;

        try
        {
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getMediumDateFormat(context);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_MediumDate: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the date in the long form of the context's locale
     * and apply the user's default time zone.
     *
     * @param context the activity context
     * @param date the date
     * @return the formatted date
     */
    public static String formatLongDate(Context context, Date date)
    {
        String customDate;

        try
        {
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getLongDateFormat(context);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_LongDate: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the time, given the user's default time zone
     *
     * @param context the activity context
     * @param date the date
     * @return the formatted date
     */
    public static String formatTime(Context context, Date date)
    {
        String customDate;

        try
        {
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getTimeFormat(context);
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_Time: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the long day-of-week
     * (i.e. "Monday", "Tuesday", etc)
     *
     * @param context the activity context
     * @param date the date
     * @return the day of week
     */
    public static String formatLongDayOfWeek(Context context, Date date)
    {
        String customDate;

        try
        {
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getLongDateFormat(context);
            // The pattern is replaced but the formatter keeps its locale's symbols, so the full
            // day name stays localized.
            df.applyPattern("EEEE");
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_LongDayOfWeek: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the short day-of-week
     * (i.e. "Mon", "Tue", etc)
     *
     * @param context the activity context
     * @param date the date
     * @return the day of week
     */
    public static String formatShortDayOfWeek(Context context, Date date)
    {
        String customDate;

        try
        {
            SimpleDateFormat df = (SimpleDateFormat)android.text.format.DateFormat.getDateFormat(context);
            // "EEE" gives the abbreviated day name in the context's locale.
            df.applyPattern("EEE");
            customDate = df.format(date);
        }
        catch(Exception e)
        {
            String errorMessage = "Error parsing Date in getDateTime_ShortDayOfWeek: " + e.getMessage();
            Logger.debug(errorMessage);
            throw new RuntimeException(errorMessage);
        }

        return customDate;
    }

    /**
     * Format the current date to a medium date format
     *
     * @param c the current context
     * @return the date
     */
    public static String formatNow(Context c)
    {
        // Uses the device clock and the default time zone.
        return formatMediumDate(c, new Date(System.currentTimeMillis()));
    }
	
	/**
	 * Utility method to return a Date for the given timestamp, trying each of the supported formats in turn
     *
	 * @param creationDate the timestamp to parse
	 * @param timezoneId time zone to parse in
     * @param applyEndOfDayTime true to parse in the given time zone, false to use the default time zone
	 * @return parsed date
	 * @throws CoreRuntimeException if the timestamp is empty or matches none of the formats
	 */
	public static Date parseDate(String creationDate, TimeZone timezoneId, boolean applyEndOfDayTime)
	{
        return parseDateWithLocale(creationDate, timezoneId, applyEndOfDayTime, null);
	}


    /**
     * Parse date with a given locale
     * @param creationDate the timestamp to parse
     * @param timezoneId the time zone to parse in
     * @param applyEndOfDayTime true to parse in the given time zone, false to use the default time zone
     * @param locale the locale to use, or null for the default locale
     * @return parsed date
     */
    public static Date parseDateWithLocale(String creationDate, TimeZone timezoneId, boolean applyEndOfDayTime, Locale locale)
    {
        Date jDate;

        // Null or empty input throws before any pattern is tried.
        if(StringUtils.isEmpty(creationDate))
        {
            throw new CoreRuntimeException("Empty timestamp");
        }

        ParseException exception = null;
        for (String format : dateFormats)
        {
            try
            {
                SimpleDateFormat df;
                // A null locale means the default locale.
                if (locale != null)
                {
                    df = new SimpleDateFormat(format, locale);
                }
                else
                {
                    df = new SimpleDateFormat(format);
                }
                // The flag only decides whether timezoneId is set on the parser; no time of day is
                // changed. When false, the default zone applies. An offset inside the string
                // overrides either zone.
                if(applyEndOfDayTime)
                {
                    df.setTimeZone(timezoneId);
                }
                jDate = df.parse(creationDate);

                return jDate;
            }
            catch (ParseException e)
            {
                // The last parse failure becomes the cause of the exception thrown below.
                exception = e;
            }
        }

        throw new CoreRuntimeException("Invalid timestamp format: " + creationDate, exception);
    }

    /**
     * Format an iso-8601-formatted date
     * @param date the date
     * @return the iso-8601 date string
     */
    public static String formatIso8601(Date date)
    {
        try
        {
            // Uses the default zone and writes the offset without a colon, such as +0100.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            return df.format(date);
        }
        catch (Exception ex)
        {
            throw new CoreRuntimeException("Invalid date format: " + date.toString(), ex);
        }
    }

    /**
     * Parse the timestamp in the default locale and time zone.
     *
     * @param creationDate the timestamp to parse
     * @return the parsed date
     */
    public static Date parseDate(String creationDate)
    {
        return parseDateInLocale(creationDate, null);
    }

    public static Date parseDateInLocale(String creationDate, Locale locale)
    {
        // The flag is false, so the default zone is used and no time zone is passed.
        return parseDateWithLocale(creationDate, null, false, locale);
    }

	/**
	 * Utility method to return a Date for the given date.  Assumes that the date object
	 * has a time zone specification.
	 * @param creationDate creation date to parse in ISO-8601 format
	 * @return parsed date
	 * @throws CoreRuntimeException if the timestamp is empty or can't be parsed
	 */
    public static Date parseIso8601(String creationDate)
	{
        if(StringUtils.isEmpty(creationDate))
        {
            throw new CoreRuntimeException("Empty timestamp");
        }

        try
        {
            // There is one formatter per thread, because a shared SimpleDateFormat cannot be used
            // from several threads at once. The zone comes from the string's offset.
            return ((SimpleDateFormat)isoFormatter.get()).parse(creationDate);
        }
        catch (ParseException e)
        {
            throw new CoreRuntimeException("Invalid timestamp format: " + creationDate, e);
        }
	}

	public static Calendar addDays(Calendar calendar, int days)
	{
		// Returns a copy in the default zone and leaves the input untouched. Negative days move
		// backwards. Calendar.add rolls over months, so one day after a month's last day is the
		// first of the next month.
		Calendar newCal = Calendar.getInstance();
		newCal.setTimeInMillis(calendar.getTimeInMillis());
		newCal.add(Calendar.DAY_OF_MONTH, days);
		return newCal;
	}
	
	public static boolean isSameDay(Calendar calendar1, Calendar calendar2)
	{
		boolean sameDay = true;
		// Returns false if either calendar is null. Fields are read in each calendar's own zone.
		if(calendar1 == null || calendar2 == null)
		{
			sameDay = false;
		}
		else if(calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR) ||
				calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH) ||
				calendar1.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH))
		{
			sameDay = false;
		}
		
		return sameDay;
	}

	public static boolean isSameDay(DateObject date, Calendar calendar)
	{
	    // Parsed with the flag false, so the DateObject's own zone is not applied.
	    Calendar dateCal = toCalendar(date);
	    return DateUtils2.isSameDay(calendar, dateCal);
	}
	
	/**
	 * Ranges are half-open, from start up to but not including end. So 9:00–10:00 and 10:00–11:00
	 * do not overlap, and ranges starting at the same instant do.
	 */
	public static boolean isInRange(Calendar start1, Calendar end1, Calendar start2, Calendar end2)
	{
		boolean inRange = false;
		
		long start1Epoch = start1.getTimeInMillis();
		long end1Epoch = end1.getTimeInMillis();
		long start2Epoch = start2.getTimeInMillis();
		long end2Epoch = end2.getTimeInMillis();
		
		// see if start2 is contained within event range
		if(start2Epoch >= start1Epoch && start2Epoch < end1Epoch)
		{
			inRange = true;
		}
		else if(start1Epoch >= start2Epoch && start1Epoch < end2Epoch)
		{
			inRange = true;
		}
		
		return inRange;
	}

    public static boolean isBefore(Calendar a, Calendar b)
    {
        // Compares calendar dates only and ignores time. MONTH is zero-based but is compared like
        // for like. Equal dates give false.
        return  (a.get(Calendar.YEAR) < b.get(Calendar.YEAR)) ||
                (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) < b.get(Calendar.MONTH)) ||
                (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) < b.get(Calendar.DATE));
    }

    public static boolean isAfter(Calendar a, Calendar b)
    {
        // Compares dates only, as isBefore does; equal dates give false.
        return  (a.get(Calendar.YEAR) > b.get(Calendar.YEAR)) ||
                (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) > b.get(Calendar.MONTH)) ||
                (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE));
    }

    public static boolean isSameOrAfter(Calendar a, Calendar b)
    {
        return isSameDay(a, b) || isAfter(a, b);
    }

    public static Date toDate(DateObject value, boolean applyEndOfDayTime)
    {
        return parseDate(value.date, value.timeZone, applyEndOfDayTime);
    }

    public static Calendar toCalendar(DateObject value)
    {
        // The flag is false, so the DateObject's zone is not applied to parsing.
        return toCalendar(value, false);
    }

    public static Calendar toCalendar(DateObject value, boolean applyEndOfDayTime)
    {
        return toCalendar(toDate(value, applyEndOfDayTime));
    }

    public static Calendar toCalendar(Date date)
    {
        // The calendar uses the default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date toDate(Calendar calendar)
    {
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return date;
    }

    public static long parseToMillis(String timestamp, boolean applyEndOfDayTime)
    {
        // The zone only takes effect when applyEndOfDayTime is true.
        TimeZone dueDateTimeZone = TimeZoneHolder.getTimeZone();
        Date date = toDate(new DateObject(timestamp, dueDateTimeZone), applyEndOfDayTime);

        return date.getTime();
    }

    public static double hoursBetween(Calendar a, Calendar b)
    {
        // Computes b minus a, so the result is negative when b comes first. 90 minutes gives 1.5.
        long msBetween = b.getTimeInMillis() - a.getTimeInMillis();
        return msBetween / (1000.0 * 60.0 * 60.0);
    }

    public static double hoursBetween(DateObject a, DateObject b)
    {
        Calendar aCalendar = toCalendar(a);
        Calendar bCalendar = toCalendar(b);
        return hoursBetween(aCalendar, bCalendar);
    }

    /**
     * Returns hours since midnight of that day, so 06:30 gives 6.5. Milliseconds are the same in
     * both calendars and cancel out. The day is taken in the default zone.
     */
    public static double hoursIntoDay(DateObject during)
    {
        Calendar now = toCalendar(during);
        Calendar midnight = toCalendar(during);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        return hoursBetween(midnight, now);
    }

    public static long dateMillisWithOffset(String stringDate) {
        // The date is read as midnight in the JVM default zone, and then this zone's offset is
        // added. When both zones match, the result is midnight UTC of that date. For example, in
        // UTC-5 local midnight is 05:00 UTC, and adding -5 h gives 00:00 UTC. Unparseable input
        // throws in toDate first.
        TimeZone currentTimeZone = TimeZoneHolder.getTimeZone();
        DateObject dateObject = new DateObject(stringDate, currentTimeZone);
        Date date = DateUtils2.toDate(dateObject, false);
        int millis = currentTimeZone.getOffset(date.getTime());
        return (parseDateOnlyMillis(stringDate) + millis);
    }

    private static long parseDateOnlyMillis(String stringDate) {
        // Reads midnight in the default zone, and any time text after the date is ignored.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");
        long result;

        try {
            Date date = dateParser.parse(stringDate);
            result = date.getTime();
        } catch (ParseException e) {
            Logger.info("Problem parsing date: ", e);
            // A parse failure is logged and gives 0, the epoch.
            result = 0;
        }
        return result;
    }

    private static final ThreadLocal isoFormatter = new ThreadLocal()
    {
        protected Object initialValue()
        {
            // The four-letter Z pattern writes the offset in GMT form. For parsing, Z patterns
            // accept either RFC 822 or GMT style offsets.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ");
        }
    };
}
