package com.melnofen.android.central.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;

/**
 * Entry point for external URIs. It shows a placeholder when needed and leaves parsing, launching
 * and finishing itself to UriLaunchTask.
 */
public class ExternalURIHandler extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

 		// We might not yet have our descriptor if we've come from the outside ...
        AppDescriptor desc = AppDescriptorHolder.getInstance();
        // The loading springboard is shown only when no descriptor is loaded yet, so the screen is
        // not blank while the task parses one.
        if(desc == null)
        {
	        setContentView(LayoutRes.loading_springboard);
	        LinearLayout ll = (LinearLayout) findViewById(IdRes.loading_springboard);
	        SpringboardBackgrounds.applySpringboardBackground(this, ll);
        }

        // Kick off the separate task to deal with the URI stuff
        new UriLaunchTask(this, this).execute();
	}
}
