/*
 * Sends an analytics navigation event when the tab changes in CoursesOrgsTabActivity. The tag
 * courses triggers sendOpenedCourses, orgs triggers sendOpenedOrgs, and any other tag sends
 * nothing. The session comes from AnalyticsSession.getInstance with the activity as context.
 */
package com.melnofen.android.learn.activity;

import android.widget.TabHost;

import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.analytics.events.NavigationEvents;

class TabChangeListener
		implements TabHost.OnTabChangeListener
{
	final CoursesOrgsTabActivity activity;

	TabChangeListener(CoursesOrgsTabActivity paramCoursesOrgsTabActivity)
	{
		this.activity = paramCoursesOrgsTabActivity;
	}

	public void onTabChanged(String paramString)
	{
		AnalyticsSession localAnalyticsSession = AnalyticsSession.getInstance(this.activity);

		String str = "courses";
		// Calling equals on the literal means a null tag simply matches neither case.
		boolean bool = str.equals(paramString);
		if (bool)
		{
			NavigationEvents.sendOpenedCourses(localAnalyticsSession);
		}
		else
		{
			str = "orgs";
			bool = str.equals(paramString);
			if (bool)
			{
				NavigationEvents.sendOpenedOrgs(localAnalyticsSession);
			}
		}
	}
}
