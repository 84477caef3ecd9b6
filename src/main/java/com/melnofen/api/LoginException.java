/*
 * A checked exception that holds a code and a detail string and returns each unchanged. No message
 * is passed up to Exception, so getMessage returns null.
 */
package com.melnofen.api;

public class LoginException extends Exception {
	
	private String code ;
	private String detail ;
	
	public LoginException (String code, String detail ) {
		this.code = code ; 
		this.detail = detail ; 
	}
	
	public String getCode () {
		return code ; 
	}
	
	public String getDetail () {
		return detail ;
	}
}
