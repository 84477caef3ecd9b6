/*
 * Holds a fixed string key and value. Pairs are equal only when both fields match, and they sort
 * by key first, then by value.
 */
package com.melnofen.android.events.navigation;

public class KeyValuePair implements Comparable {
	private String key = null;
	private String value = null;
	
	public KeyValuePair(String key,String value) {
		super();
		
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Any non-pair, including null, gives false; a null key or value on this pair throws
	 * NullPointerException.
	 */
	public boolean equals (Object kvp) {
		if (kvp instanceof KeyValuePair) {
			KeyValuePair myKvp = (KeyValuePair) kvp;
			return key.equals(myKvp.getKey()) && value.equals(myKvp.getValue()) ? true : false;
		} else {
			return false;
		}
	}
	
	public int compareKeys (KeyValuePair kvp) {
		// Orders by key, then by value; returns 0 only when key and value both match.
		int result = key.compareTo(kvp.getKey());
		return result != 0 ? result : value.compareTo(kvp.getValue());
	}
	
	/**
	 * Comparing with anything but a KeyValuePair throws ClassCastException.
	 */
	public int compareTo (Object kvp) {
		return compareKeys((KeyValuePair) kvp);
	}
}
