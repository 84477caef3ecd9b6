package com.melnofen.android.central.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.central.descriptor.AppDescriptorLoader;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.NavigationUtils;

/**
 * Handles the launching activity's URI off the UI thread and starts the matching screen. It
 * returns 0 on success, otherwise the string resource id of the warning to show.
 */
class UriLaunchTask extends AsyncTask<Void, Integer, Integer>
{
	final ExternalURIHandler owner;
	ExternalURIHandler activity;
	
	/**
	 * ExternalURIHandler passes itself as both arguments. owner supplies the message text, and
	 * activity is used for launching and finishing.
	 */
	public UriLaunchTask(ExternalURIHandler owner, ExternalURIHandler activity)
    {
        super();
        this.owner = owner;
        this.activity = activity;
    }

	@Override
	protected Integer doInBackground(Void... parm)
	{
		// Return 0 for no error, return > 0 for the resource string warning to show
		int result = 0;

		if(activity == null)
        {
			Logger.debug("URI ERROR: Activity sent in to ExternalURIHandler was null");
        	result = CentralStrings.uri_unexpected_error;
        }
        else
        {
	        Intent intent = activity.getIntent();
	        if(intent == null)
	        {
	        	Logger.debug("URI ERROR: No intent sent into ExternalURIHandler");
	        	result = CentralStrings.uri_unexpected_error;
	        }
	        else
	        {
	        	// An intent without a data URI is reported as an unexpected error.
	        	Uri uri = intent.getData();
	            if(uri != null)
	            {
					// If multicampus then ensure we have a campusId too
					AppDescriptor desc = AppDescriptorHolder.getInstance();	
					// When the app was opened from outside, the holder may still be empty, so the
					// descriptor is parsed here.
					if(desc ==null)
						desc = AppDescriptorLoader.parseDescriptor(activity);
					
					// A multi-campus app needs a campusId query parameter naming a known campus.
					// The early returns skip all verb handling.
					if(desc.hasMultipleCampuses())
					{
						String campusId = uri.getQueryParameter("campusId");
						if(StringUtils.isEmpty(campusId))
						{
							Logger.debug("URI ERROR: campusId not specified for multicampus school in URI link");
							return CentralStrings.uri_missing_campusid_from_multicampus;
						}

						// The id is stored as the session key only after it passes this check.
						// That key also sets the resource prefix used by SpringboardBackgrounds.
						if(!desc.hasCampus(campusId))
						{
							Logger.debug("URI ERROR: Invalid campusId sent into URI linking");
							return CentralStrings.uri_invalid_campusid;
						}

						// Set the session key to match the campus id we launched with.
						DataCallUtil.setSessionKey(campusId);
					}

					// The verb is the URI host:
					// "<scheme>://openModule?bbmobilemodule=news&query=exam" gives "openModule".
					// Verbs match exactly and case-sensitively; module names below ignore case.
					String verb = uri.getHost();
					if(StringUtils.isEmpty(verb))
					{
						Logger.debug("URI ERROR: no verb passed through URI scheme");
						result = CentralStrings.uri_missing_verb;
					}
					else if(verb.compareTo("openSpringboard") == 0)
					{
						// Just launch the springboard
						NavigationUtils.launchSpringboard((Context) activity);
					}
					else if(verb.compareTo("openFromLearn") == 0)
					{
						// openFromLearn is handled the same as openSpringboard.
						NavigationUtils.launchSpringboard((Context) activity);
					}
					else if(verb.compareTo("openModule") == 0)
					{
						String moduleName  = uri.getQueryParameter("bbmobilemodule");
						String searchQuery = uri.getQueryParameter("query");
						// display defaults to query. A display given without a query is rejected
						// before any module is checked.
						String displayName = uri.getQueryParameter("display");
						
						// Only a missing bbmobilemodule is rejected here. An empty value falls
						// through to the unknown-module branch.
						if(moduleName == null)
						{
							// Bail because there is no module name passed in
							Logger.debug("URI ERROR: URI handled without module: " + uri);
							result = CentralStrings.uri_missing_module;
						}								
						else
						{		
							// Set the display name if one was passed in, or default to the search string
							if(StringUtils.isEmpty(displayName))
							{
								displayName = searchQuery;
							}
							else if(StringUtils.isEmpty(searchQuery)) // display name passed in but no search query
							{
								Logger.debug("URI ERROR: the display parameter was included but no query parameter");
								return CentralStrings.uri_display_with_no_query;
							}
							
							// Each module must exist as a bean in the descriptor. A non-empty
							// query opens the module's search, otherwise its main screen opens.
							if(moduleName.equalsIgnoreCase("courses"))
							{
						        if(!desc.hasBean("courses"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
									String courseId = searchQuery;
									if(!StringUtils.isEmpty(courseId))
									{
										// A course ID was passed in from the uri; launch the module with it
										ActivityLauncher.startCoursesMainWithSearch((Context) activity, courseId, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startCoursesMain((Context) activity);
									}
	
									Logger.warn("Launching Courses from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("directory"))
							{
						        if(!desc.hasBean("directory"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
									String query = searchQuery;
									if(!StringUtils.isEmpty(query))
									{
										// A search query was passed in from the uri; launch the module with it
										ActivityLauncher.startDirectoryMainWithSearch(activity, query, displayName, "action_launched_from_uri");
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startDirectoryMain(activity);
									}

									Logger.warn("Launching Directory from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("library"))
							{
						        if(!desc.hasBean("library"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {	
									if(!StringUtils.isEmpty(searchQuery))
									{
										// A query was passed in from the uri; launch the module with it
										ActivityLauncher.startLibraryMainWithSearch(activity, searchQuery, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startLibraryMain(activity);
									}

									Logger.warn("Launching Library from URI intent: " + uri);
						        }
							}
	        				else if(moduleName.equalsIgnoreCase("maps"))
							{
						        if(!desc.hasBean("maps"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {	
									if(!StringUtils.isEmpty(searchQuery))
									{
										// A query was passed in from the uri; launch the module with it
										ActivityLauncher.startMapsSelectorWithSearch(activity, searchQuery, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startMapsSelector(activity);
									}

									Logger.warn("Launching Maps from URI intent: " + uri);
						        }		
							}
							else if(moduleName.equalsIgnoreCase("news"))
							{
						        if(!desc.hasBean("news"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
					        		String searchText = searchQuery;
									if(!StringUtils.isEmpty(searchText))
									{
										ActivityLauncher.startNewsMainWithSearch(activity, searchText, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startNewsMain(activity);
									}

									Logger.warn("Launching News from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("photos"))
							{
						        if(!desc.hasBean("photos"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
						        	// Check whether we have a search to kick off
				        			String searchText = searchQuery;
									if(!StringUtils.isEmpty(searchText))
									{
										ActivityLauncher.startPhotosMainWithSearch(activity, searchText, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startPhotosMain(activity);
									}

									Logger.warn("Launching Photos from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("videos"))
							{
						        // The videos module is registered under the bean name "tube".
						        if(!desc.hasBean("tube"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
									String searchText = searchQuery;
									if(!StringUtils.isEmpty(searchText))
									{
										ActivityLauncher.startVideosMainWithSearch(activity, searchText, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startVideosMain(activity);
									}
	
									Logger.warn("Launching Videos from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("events"))
							{
						        if(!desc.hasBean("events"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
									String searchText = searchQuery;
									if(!StringUtils.isEmpty(searchText))
									{
										ActivityLauncher.startEventsSearch(activity, searchText, displayName);
									}
									else
									{
										// just start the module, we have no specific intent
										ActivityLauncher.startEventsCalendarList(activity);
									}
	
									Logger.warn("Launching Events from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("emergency"))
							{
						        if(!desc.hasBean("emergency"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
									// Emergency ignores the query and display parameters.
									ActivityLauncher.startEmergencyMain(activity);

									Logger.warn("Launching Emergency from URI intent: " + uri);
						        }
							}
							else if(moduleName.equalsIgnoreCase("athletics"))
							{
						        if(!desc.hasBean("athletics"))
						        {
						        	Logger.debug("URI ERROR: Campus does not have the linked module");
						        	result = CentralStrings.uri_campus_does_not_have_module;
						        }
						        else
						        {
						        	// The query/display information is not used for athletics
						        	ActivityLauncher.startAthleticsList(activity);

									Logger.warn("Launching Athletics from URI intent: " + uri);
						        }
							}
							else // Detected an unsupported module
							{
								Logger.debug("URI ERROR: Attempt to launch unsupported module: " + uri);
								result = CentralStrings.uri_unknown_module;
							}
						}
					}
					else
					{
						Logger.debug("URI ERROR: Malformed or unsupported verb in URI scheme");
						result = CentralStrings.uri_unknown_verb;
					}
	            }
	            else
	            {
	            	result = CentralStrings.uri_unexpected_error;
	            }
	        }
		}

		// The early returns above bypass this line, and their codes reach onPostExecute directly.
		return result;
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		// Runs on the UI thread, so the toast and the fallback launch happen here.
		showResultAndFinish(result);
	}
	
	/**
	 * A positive code shows its string as a long toast and falls back to the springboard. The
	 * handler is finished in every case, so it is not left open.
	 */
	protected void showResultAndFinish(Integer string)
	{
		int strRes = string.intValue();
		if(strRes > 0) // error occurred
		{
			Toast.makeText(activity, owner.getString(string.intValue()), Toast.LENGTH_LONG).show();
			
			// launch directly to the springboard
			NavigationUtils.launchSpringboard((Context) activity);
		}
	
		// finish off ourself.
		activity.finish();
	}
}
