/*
 * Builds RequestSpec objects for the video service: one for the category list, and one shared
 * shape for per-category and search listings, each a GET to the MEDU service.
 */
package com.melnofen.android.tube.request;

import android.content.Context;

import com.melnofen.a.d.mediacontent.CategoryList;
import com.melnofen.a.d.mediacontent.CategoryParser;
import com.melnofen.a.d.mediacontent.ContentList;
import com.melnofen.a.d.mediacontent.ContentParser;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.tube.model.DefaultVideoItem;
import com.melnofen.android.tube.model.RatedVideoItem;
import com.melnofen.util.TimeZoneHolder;

/**
 * Requests to the video service, built like the photo requests: videos/categories,
 * videos/videos?category=, videos/search?q=, version 1, cached.
 */
public class VideoRequestFactory {

	public static RequestSpec createCategoriesRequest(Context context) {
		// No query parameters; CategoryParser builds its items from the default video item.
		return new RequestSpec(CategoryList.class, new CategoryParser(DefaultVideoItem.createDefault()),
				"videos/categories", null, context, ServiceType.MEDU, "GET", 1, true);
	}

	public static RequestSpec createCategoryVideosRequest(Context context, String category) {
		// For category "news", the request goes to videos/videos with the single pair
		// category=news.
		return createContentRequest(context, "videos/videos", "category", category);
	}

	public static RequestSpec createSearchRequest(Context context, String query) {
		return createContentRequest(context, "videos/search", "q", query);
	}

	private static RequestSpec createContentRequest(Context context, String path, String name, String value) {
		// The parser gets a RatedVideoItem factory and the time zone that TimeZoneHolder returns
		// when the request is built.
		return new RequestSpec(ContentList.class,
				new ContentParser(RatedVideoItem.create(context), TimeZoneHolder.getTimeZone()),
				path, CollectionUtils.listOf(CollectionUtils.pair(name, value)), context, ServiceType.MEDU,
				"GET", 1, true);
	}
}
