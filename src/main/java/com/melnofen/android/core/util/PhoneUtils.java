package com.melnofen.android.core.util;

import android.content.Intent;
import android.net.Uri;

import com.melnofen.util.StringUtils;

/**
 * A phone utility package, which manages area code and phone number formatting
 *
 */
public class PhoneUtils
{
    /**
     * The area code to use as a default
     */
	private static String areaCode = null;

    /**
     * Creates a dialing intent for the provided phone number. Normalization will be performed prior to the
     * creation of the intent by way of the {@link #normalizePhoneNumber(String)} method
     * @param phoneNumber the phone number
     * @return the normalized intent for dialing
     */
	public static Intent getDialIntent( String phoneNumber )
	{
		// Normalizing can return null, and then no intent is built. Callers must check the result
		// for null.
		phoneNumber = normalizePhoneNumber(phoneNumber);
		return createDialIntent(phoneNumber);
	}

    /**
     * Creates the dialing action intent with the provided phone number
     * @param phoneNumber the phone number to use
     * @return the dial intent, or null if no phone number is given
     */
	public static Intent createDialIntent( String phoneNumber )
	{
		Intent dialIntent = null;

		if(phoneNumber != null)
		{
		    // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
		    dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		}

		return dialIntent;
	}

    /**
     * Normalizes the phone number, stripping it down and prefixing the default area code
     * to seven-digit numbers
     * @param phoneNumber the phone number to normalize
     * @return the normalized number, or null if the number is empty
     */
	public static String normalizePhoneNumber( String phoneNumber )
	{
		// Null or empty input becomes null, so getDialIntent returns null for it.
		if(StringUtils.isEmpty(phoneNumber))
		{
			phoneNumber = null;
		}
		else
		{
		    // "(555) 123-4567" becomes "5551234567". Input with no digits becomes an empty string,
		    // not null, so an intent for a bare "tel:" is still built.
		    phoneNumber = StringUtils.digitsOnly(phoneNumber);
		    // Only numbers of exactly seven digits get the prefix. With area code "555",
		    // "123-4567" becomes "5551234567". Numbers of any other length are kept as they are.
		    if(phoneNumber.length() == 7 && StringUtils.isNotEmpty(areaCode))
            {
                phoneNumber = areaCode + phoneNumber;
            }
		}

        return phoneNumber;
	}

    /**
     * Sets the area code to apply when the phone number provided to be normalized doesn't include an area code.
     * A phone number without an area code is assumed to be a 7-digit phone number, which is then bolstered by
     * prefixing it with this area code
     * @param code the area code to use
     */
	public static void setAreaCode( String code )
	{
		// The area code is static and shared by all callers. Null or empty turns prefixing off.
		areaCode = code;
	}
}
