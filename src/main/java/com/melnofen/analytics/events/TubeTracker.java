/*
 * Static helpers that report video-screen actions through the inherited sendEvent, with the movie
 * and video names as properties. Their keys are capitalized, unlike the lowercase keys in the
 * other trackers.
 */
package com.melnofen.analytics.events;

import com.melnofen.analytics.AnalyticsSession;
import com.melnofen.util.PropertyMap;

public class TubeTracker extends EventHelper {

	public static void reportMovieDetail(AnalyticsSession s, String name) {
		PropertyMap p= new PropertyMap();
		p.put("Movie",name);
		
		sendEvent(s,"Tube Detail For Movie",p);			
	}
	
	public static void reportVideoWatched(AnalyticsSession s, String movie, String video) {
		PropertyMap p= new PropertyMap();
		p.put("Movie",movie);
		p.put("Video",video);
		
		sendEvent(s,"Tube Watch Video",p);			
	}	




}
