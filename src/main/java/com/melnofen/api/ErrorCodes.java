/*
 * Keeps a fixed list of error-code strings that the server may send, filled once when the class
 * loads. isError tells whether a given string is one of them. Nothing can add to or remove from
 * the list after that.
 */
package com.melnofen.api;

import java.util.Vector;

/**
 * The different kinds of error codes that might be returned to the mobile
 * app from the application server
 *
 */
public class ErrorCodes
{

	/**
	 * The static block below fills this before any call to isError can run, so isError never sees
	 * it null.
	 */
	private static Vector codes = null;

	static
	{
		codes = new Vector();
		codes.addElement( "BAD_PASSWORD" );
		codes.addElement( "REDIRECTED_URL" );
		codes.addElement( "LOGIN_NOT_SUPPORTED" );
		codes.addElement( "UNEXPECTED_ERROR" );
		codes.addElement( "NO_SUCH_USER" );
		codes.addElement( "BAD_REQUEST" );
		codes.addElement( "NOT_LOGGED_IN" );
		codes.addElement( "LOGIN_FAILED" );
		codes.addElement( "ALREADY_LOGGED_IN" );
		codes.addElement( "NOT_FOUND_CONTENT" );
		codes.addElement( "NOT_FOUND_BLOG" );
		codes.addElement( "NOT_FOUND_DISCUSSION" );
		codes.addElement( "NOT_FOUND_COURSE" );
		codes.addElement( "NOT_FOUND_GROUP" );
		codes.addElement( "TIMESTAMP_OUT_OF_RANGE" );
		codes.addElement( "CONNECTION_TIMEOUT_ERROR" );
		codes.addElement( "NOT_ALLOWED" );
		codes.addElement( "UNKNOWN_HOST_EXCEPTION" );
		codes.addElement( "SOCKET_EXCEPTION" );
		codes.addElement( "SSL_EXCEPTION" );
		codes.addElement( "POLLING_ISSUE_LOGIN_SUCCESS" );
		codes.addElement( "NO_CONNECTION" );
		codes.addElement( "API_DISABLED" );
		codes.addElement( "CARRIER_ACCESS_FORBIDDEN" );
		codes.addElement( "WIFI_ACCESS_FORBIDDEN" );
		codes.addElement ("NO_ATTEMPTS_REMAINING");
	}

	/**
	 * Vector.contains compares with equals, so the match is exact and case-sensitive:
	 * "bad_password" returns false. A null code also returns false, because the list holds no null
	 * element.
	 */
	public static boolean isError(String code)
	{
		return codes.contains(code);
	}



}
