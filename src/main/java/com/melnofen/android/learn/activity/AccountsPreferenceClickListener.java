/*
 * Opens the school dialog over the accounts settings activity when a preference is tapped.
 */
package com.melnofen.android.learn.activity;

import android.preference.Preference;

import com.melnofen.android.core.util.NavigationUtils;

class AccountsPreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    final AccountsPreferencesActivity activity;

    AccountsPreferenceClickListener(AccountsPreferencesActivity accountspreferencesactivity)
    {
        activity = accountspreferencesactivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        NavigationUtils.launchSchoolDialog(activity);
        // Returning true tells the preference framework that the click was consumed.
        return true;
    }
}
