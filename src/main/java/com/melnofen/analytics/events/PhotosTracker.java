/*
 * Static helpers that report photo-screen actions by passing a fixed event name, and for
 * thumbnails and categories a PropertyMap of details, to the inherited sendEvent.
 */
package com.melnofen.analytics.events;

import com.melnofen.analytics.AnalyticsSession;
import com.melnofen.util.PropertyMap;

public class PhotosTracker extends EventHelper {

	public static void reportClosed(AnalyticsSession s) {
		sendEvent(s,"CorePhotos Closed");
	}
	
	public static void reportOpened(AnalyticsSession s) {
		sendEvent(s,"CorePhotos Opened");
	}
	
	public static void reportThumbnailSelected(AnalyticsSession s, String title) {
		PropertyMap p= new PropertyMap();
		p.put("title",title);
		
		sendEvent(s,"CorePhotos Did Select Image Thumbnail",p);
	}
	


	public static void reportCategorySelected(AnalyticsSession s, String name, String id) {
		PropertyMap p= new PropertyMap();
		// The name is put before the id, so PropertyMap.keys lists them in that order.
		p.put("name",name);
		p.put("id",id);
		sendEvent(s,"CorePhotos Selected Category",p);	
	}

}
