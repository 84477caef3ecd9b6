package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.os.Bundle;

import com.melnofen.android.core.util.NavigationUtils;

/**
 * Hands the data URI of the launching intent on and finishes right away.
 */
public class LearnLauncherActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The data URI is passed on as is, and may be null if the intent has none.
        NavigationUtils.launchSchoolDialogWithUri(this, getIntent().getData());

        // Finishing at once means this activity never stays on screen.
        finish();
    }
}
