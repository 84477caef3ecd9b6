/*
 * Shows the help layout and wires its feedback button to a HelpLinkClickListener that carries the
 * caller's "location" and "error" intent extras. The header view is made visible only when
 * "extra_display_header" is true; otherwise the layout's own visibility stays.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;

/**
 * An activity that displays the "Help" screen, with a button that allows the
 * user to provide feedback.
 */
public class HelpActivity extends BaseActivity2
{
    @Override
    public String getLocalyticsTag()
    {
        return "Help";
    }

    @Override
    public void onInitialize(Bundle savedInstanceState)
    {
        setContentView(LayoutIds.help_feedback);
        // Either extra is null when the caller omits it, and both go to the listener as read.
        String location = getIntent().getStringExtra("location");
        String errorString = getIntent().getStringExtra("error");

        if (getIntent().getBooleanExtra("extra_display_header", false))
        {
            ((TextView)findViewById(ViewIds.header_help)).setVisibility(View.VISIBLE);
        }

        ((Button)findViewById(ViewIds.send_feedback)).setOnClickListener(new HelpLinkClickListener(this, location, errorString));
    }
}
