/*
 * Serializable record of one photo's id, URLs and title; BackStackListener reads its title from
 * the detail view's list.
 */
package com.melnofen.android.photos.model;

import java.io.Serializable;

/**
 * Data structure for holding photo information
 */
public class PhotoInfo implements Serializable {
	
	public String id = "";
	public String url = "";
	public String thumbnailUrl = "";
	public String title = "";
	
	/**
	 * Each field takes its argument as given, null included.
	 */
	public PhotoInfo(String id, String url, String thumbnailUrl, String title) {
		super();
		this.id = id;
		this.url = url;
		this.thumbnailUrl = thumbnailUrl;
		this.title = title;
	}
}
