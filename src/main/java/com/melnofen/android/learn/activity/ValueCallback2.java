package com.melnofen.android.learn.activity;

/**
 * A single callback that receives the selected value as a string.
 */
public interface ValueCallback2 {
	
	public void onValueSelected(String val);

}
