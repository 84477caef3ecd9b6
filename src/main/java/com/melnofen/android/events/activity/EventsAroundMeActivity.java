/*
 * Shows events near the user in one map fragment, reached from the calendar list. setupContent
 * sets up the action bar. It then reuses the MapEventsFragment already registered under its
 * class-name tag, or creates one that carries the calendar_name extra, and puts it in the content
 * container. setupUpNavigation builds the up path as springboard, then calendar list. onResult
 * forwards results to the fragment found under that same tag, so the fragment must be attached
 * under it by the time a result arrives.
 */
package com.melnofen.android.events.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity2;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.ResultCallback;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.calendar.MapEventsFragment;

public class EventsAroundMeActivity extends BaseFragmentActivity2 implements ResultCallback
{

    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        super.setupContent(savedInstanceState);

        Intent intent = getIntent();
        String calendarName = intent.getStringExtra("calendar_name");
        ActionBar ab = getSupportActionBar();

        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(StringIds.around_me);
        ab.setDisplayHomeAsUpEnabled(true);

        FragmentManager fm = getSupportFragmentManager();
        String name = MapEventsFragment.class.getName();
        // Looking up by tag first reuses the fragment the framework restored after recreation, so
        // it keeps its state instead of being built again.
        MapEventsFragment frag = (MapEventsFragment) fm.findFragmentByTag(name);
        if (frag == null)
        {
            frag = new MapEventsFragment();
            Bundle args = new Bundle();
            // Only a newly created fragment gets the calendar name; a restored fragment keeps the
            // arguments it was saved with.
            args.putString("calendar_name", calendarName);
            frag.setArguments(args);
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(ViewIdResources.content_fragment, frag, name);

        // The first creation adds a back stack entry named by the fragment class; a recreated
        // screen keeps the restored one.
        if (savedInstanceState == null)
        {
            ft.addToBackStack(name);
        }
        ft.commit();
    }

    @Override
    protected void setupUpNavigation()
    {
        Class springboardClass = NavigationUtils.getSpringboardClass();
        // Up goes to the springboard first and then to the calendar list, so the synthesized stack
        // holds both screens.
        upTaskStackBuilder = TaskStackBuilder.from(this).addNextIntent(new Intent(this, springboardClass));
        upIntent = new Intent(this, EventsCalendarListActivity.class);
        upTaskStackBuilder.addNextIntent(upIntent);
    }

    /**
     * The campus map parse task delivers its result to the activity; the fragment checks the fix.
     */
    @Override
    public void onResult(Object result)
    {
        ((MapEventsFragment) getSupportFragmentManager().findFragmentByTag(MapEventsFragment.class.getName())).onResult(result);
    }

}
