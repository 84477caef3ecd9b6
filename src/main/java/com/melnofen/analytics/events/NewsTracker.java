/*
 * Static helpers that report news-screen actions: each builds a PropertyMap of event properties
 * and passes it, with a fixed event name and the given AnalyticsSession, to the inherited
 * sendEvent. reportClosed uses the overload that takes only a name.
 */
package com.melnofen.analytics.events;

import com.melnofen.analytics.AnalyticsSession;
import com.melnofen.util.PropertyMap;

public class NewsTracker extends EventHelper {

	public static void reportClosed(AnalyticsSession s) {
		sendEvent(s,"CoreNews Closed");
	}

	public static void reportSearch(AnalyticsSession s, String q) {
		// PropertyMap.put skips null keys and values, so a null query, name or id is left out of
		// the event instead of being stored.
		PropertyMap p= new PropertyMap();
		p.put("query",q);
		
		sendEvent(s,"CoreNews Did Search",p);			
	}
	
	public static void reportCategorySelected(AnalyticsSession s, String name, String id) {
		PropertyMap p= new PropertyMap();
		p.put("name",name);
		p.put("id",id);
		sendEvent(s,"CoreNews Did Select Category",p);	
	}

	public static void reportRecentCategorySelected(AnalyticsSession s, String name) {
		PropertyMap p= new PropertyMap();
		p.put("name",name);
		sendEvent(s,"CoreNews Did Select Category From Recents",p);	
	}


	public static void reportNewsSelected(AnalyticsSession s, String id) {
		PropertyMap p= new PropertyMap();
		p.put("id",id);
		sendEvent(s,"CoreNews Did Select News",p);	
	}	

}
