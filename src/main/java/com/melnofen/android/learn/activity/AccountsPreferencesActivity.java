/*
 * Shows account preferences loaded from a resource and attaches a click listener to its
 * "account_settings" entry.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.melnofen.android.resources.StringIds;

public class AccountsPreferencesActivity extends PreferenceActivity
{
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		// This must run first, because findPreference searches only preferences that are already
		// loaded and returns null when the key is absent.
		addPreferencesFromResource(StringIds.account_preferences); 
		
		Preference accountSettings = findPreference("account_settings");
		accountSettings.setOnPreferenceClickListener(new AccountsPreferenceClickListener(this));
	}
}
