/*
 * Builds RequestSpec descriptions for three GET calls on ServiceType.MEDU: the category list, one
 * page of photos in a category, and one page of search results. Each one pairs a result class with
 * a parser made from model factories. The two paged requests put their filter pair first and then
 * add start-index as a decimal string.
 */
package com.melnofen.android.photos.gallery;

import android.content.Context;

import com.melnofen.a.d.a.photos.CategoryList;
import com.melnofen.a.d.a.photos.CategoryParser;
import com.melnofen.a.d.a.photos.PhotoPage;
import com.melnofen.a.d.a.photos.PhotoPageList;
import com.melnofen.a.d.a.photos.PhotoPageParser;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.photos.model.Photo;
import com.melnofen.android.photos.model.PhotoCategory;

import java.util.List;

/**
 * Requests to the photo service.
 */

public class PhotoRequests {

	public static RequestSpec createCategoriesRequest(Context context) {
		// Categories take no query parameters, which is why the params slot is null here while the
		// paged requests pass a list.
		return new RequestSpec(CategoryList.class, 
				new CategoryParser(PhotoCategory.createFactory()), 
				"photos/categories", 
				null, 
				context, 
				ServiceType.MEDU, 
				"GET", 
				1, 
				true);
	}
	
	public static RequestSpec createPhotosRequest(Context context, String category, int startIndex) {
		List params  = CollectionUtils.listOf(
				CollectionUtils.pair("category", category) //$NON-NLS-1$
				);
		// This pair is appended after the category pair, so the list from listOf has to accept
		// add. A startIndex of 40 is sent as the string "40".
		params.add(CollectionUtils.pair("start-index", String.valueOf(startIndex))); //$NON-NLS-1$
		return new RequestSpec(PhotoPageList.class, 
				new PhotoPageParser(PhotoPage.pageFactory(), Photo.createFactory()), 
				"photos/photos", 
				params,
				context, 
				ServiceType.MEDU, 
				"GET", 
				1, 
				true);
	}

	public static RequestSpec createSearchRequest(Context context,
			String query, int startIndex) {
		List params  = CollectionUtils.listOf(
				CollectionUtils.pair("q", query)); //$NON-NLS-1$
		// Search differs from the photos request only in the q pair and the "photos/search" path,
		// and it pages with the same start-index rule.
		params.add(CollectionUtils.pair("start-index", String.valueOf(startIndex))); //$NON-NLS-1$
		return new RequestSpec(PhotoPageList.class, 
				new PhotoPageParser(PhotoPage.pageFactory(), Photo.createFactory()), 
				"photos/search", 
				params,
				context, 
				ServiceType.MEDU, 
				"GET", 
				1, 
				true);
	}
}
