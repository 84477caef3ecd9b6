package com.melnofen.android.emergency.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity2;
import com.melnofen.android.emergency.IdResources;
import com.melnofen.android.emergency.LayoutResources;
import com.melnofen.android.emergency.StringResources;
import com.melnofen.android.emergency.fragment.EmergencyFragment;

/**
 * The emergency module's screen: hosts EmergencyFragment, the list of emergency numbers. Up goes
 * to the springboard.
 */
public class EmergencyMainActivity extends BaseFragmentActivity2
{

    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        setContentView(LayoutResources.standard_fragment_container);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringResources.emergency_dial);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A restored activity gets its fragment back from the FragmentManager.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(IdResources.content_fragment, new EmergencyFragment()).commit();
        }
    }
}
