package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.SearchRecentSuggestions;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.learn.uiwrapper.AnnouncementViewObject;
import com.melnofen.android.learn.uiwrapper.AttachmentItem;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.learn.uiwrapper.CourseMapItem2;
import com.melnofen.android.learn.uiwrapper.DescriptionItem;
import com.melnofen.android.learn.uiwrapper.LinkViewObject;
import com.melnofen.android.learn.uiwrapper.PersonViewObject;
import com.melnofen.android.learn.uiwrapper.ThreadViewObject;
import com.melnofen.android.learn.uiwrapper.entry.ByUserItem;
import com.melnofen.android.learn.uiwrapper.entry.CreatedItem;
import com.melnofen.android.learn.uiwrapper.entry.ModifiedItem;
import com.melnofen.android.learn.uiwrapper.cards.CommentCard;
import com.melnofen.android.learn.uiwrapper.cards.JournalCard;
import com.melnofen.android.learn.uiwrapper.cards.BlogEntryCard;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/***
 * This class searches list of filtering view objects
 */
public class SearchHelper {

	/**
	 * Checks and sets the search results cache to null.
	 */
	public static void clearCachedResults() {
		cachedResults = null;
	}

	/**
	 * Checks and gets the cached filter data if available.
	 *
	 * @return Returns the cached data.
	 */
	public static List getCachedResults() {
		return cachedResults;
	}

	/**
	 * Stores the filter results in cache for future use.
	 */
	public static void setCachedResults(List cachedResults) {
		SearchHelper.cachedResults = cachedResults;
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param intent intent containing search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchAnnouncements(Context context, Intent intent, List<AnnouncementViewObject> viewObjectsList)
	{
		// Always returns a list, never null. The list is empty when the intent is not a search,
		// the query is empty or the list is null.
		List<AnnouncementViewObject> searchResults = new ArrayList();
		// As a side effect, this also records the query in recent suggestions.
		Pattern pattern = SearchHelper.buildIntentPattern(context,intent,ResourceIds2.announcements_authority_name, AUTHORITY_ONLY);
		if ((pattern != null) && (viewObjectsList != null)) {

			for (AnnouncementViewObject perObj : viewObjectsList) {

				// Null fields are allowed here because matchesAny skips them.
				List<String> fields = Arrays.asList(perObj.getSubject(), perObj.getBody());
				if (SearchHelper.matchesAny(pattern, fields))
					searchResults.add(perObj);
			}
		}
		return searchResults;
	}

	/*
	 * This method first search for query pattern in titles, emails and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param intent intent containing search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchRoster(Context context, Intent intent, List<PersonViewObject> viewObjectsList)
	{
		List<PersonViewObject> searchResults = new ArrayList();
		Pattern pattern = SearchHelper.buildIntentPattern(context, intent, ResourceIds2.roster_authority_name, AUTHORITY_ONLY);
		if ((pattern != null) && (viewObjectsList != null)) {

			for (PersonViewObject perObj : viewObjectsList) {
				// An item matches if its email, user name or title contains the query.
				List<String> fields = Arrays.asList(perObj.getEmail(), perObj.getDisplayName(), perObj.getTitle());
				if (SearchHelper.matchesAny(pattern, fields)) {
					searchResults.add(perObj);
				}
			}
			Logger.info("total search results: " + searchResults.size());
		}

		return searchResults;
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchPosts(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		// These wrapper methods differ only in the suggestions authority the query is saved under.
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.posts_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchThreads(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.threads_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchForums(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.forums_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchBlogs(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.blogs_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchBlogEntries(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.blogs_entries_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchBlogComments(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.blogs_comments_authority_name);
	}
	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchJournals(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.journals_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchJournalEntries(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.journals_entries_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchJournalComments(Context context, String query, List<? extends Cell> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.journals_comments_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param intent intent containing search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchTasks(Context context, Intent intent, List<LinkViewObject> viewObjectsList)
	{
		List<LinkViewObject> searchResults = new ArrayList();

		// Follows the same rule as the other intent searches: an empty list, never null, when
		// there is no search intent or no query.
		Pattern pattern = SearchHelper.buildIntentPattern(context, intent, ResourceIds2.tasks_authority_name,AUTHORITY_ONLY);
		if ((pattern != null) && (viewObjectsList != null)) {
			for (LinkViewObject perObj : viewObjectsList) {
				List<String> fields = Arrays.asList(perObj.getName(), perObj.getDescription());
				if (SearchHelper.matchesAny(pattern, fields))
					searchResults.add(perObj);
			}
			Logger.info("total search results : " + searchResults.size());
		}

		return searchResults;
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchCourses(Context context, String query, List<CourseItem> viewObjectsList)
	{
		return searchByAuthority(context, query, viewObjectsList, ResourceIds2.courses_authority_name);
	}

	/**
	 * This method first search for query pattern in titles and bodies
	 * of list items.
	 *
	 * @param context Activity context will be used to access authority string
	 * @param query string containing the search query
	 * @param viewObjectsList items will be searched against query pattern
	 *
	 * @return searchResults A matching filter items list
	 */
	public static List searchCourseMap(Context context, String query, List<CourseMapItem2> viewObjectsList) {

		List searchResults = new ArrayList();

		// The query is checked before the pattern is built. Unlike searchByAuthority, nothing is
		// saved to suggestions when the list is null.
		if ((StringUtils.isNotEmpty(query)) && (viewObjectsList != null)) {
			Pattern pattern = SearchHelper.buildQueryPattern(context, ResourceIds2.course_map_authority_name, AUTHORITY_ONLY, query);
			// collectMatches appends to searchResults and returns that same list.
			searchResults = collectMatches(viewObjectsList, searchResults, pattern);
		}

		return searchResults;
	}

	/**
	 * Walks the tree depth first, adding an item before any of its descendants. If folder A and
	 * its child B both match, the result is [A, B]. Only items with a non-empty folder ID are
	 * descended into, and their children must be non-null.
	 */
	private static List<CourseMapItem2> collectMatches(List<CourseMapItem2> viewObjectsList, List<CourseMapItem2> searchResults, Pattern pattern) {

		for (CourseMapItem2 perObj : viewObjectsList) {
			List<String> fields = Arrays.asList(perObj.getTitle());

			if (SearchHelper.matchesAny(pattern, fields)) {
				searchResults.add(perObj);
			}
			if (StringUtils.isNotEmpty(perObj.getContentId())) {
				searchResults = collectMatches(perObj.getChildren(), searchResults, pattern);
			}
		}

		return searchResults;
	}

	/**
	 * Uses find(), so a substring match is enough rather than a full match. Null and empty strings
	 * are skipped, the first hit stops the scan, and an empty list gives false.
	 */
	private static boolean matchesAny(Pattern pattern, List<String> strings) {

		for (String aString : strings) {
			if (StringUtils.isNotEmpty(aString) && pattern.matcher(aString).find())
				return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty pattern, when the intent is not a search or its "query" extra is
	 * missing or empty. Callers treat null as no results.
	 */
	private static Pattern buildIntentPattern(Context context, Intent intent, int authorityId, int mode) {
		Pattern pattern = null;
		if (isSearchIntent(intent)) {
			String query =  intent.getStringExtra("query");
			pattern = buildQueryPattern(context, authorityId, mode, query);
		}
		return pattern;
	}

	/**
	 * Every non-empty query is saved to recent suggestions under the given authority before
	 * matching, so each search call adds an entry.
	 */
	private static Pattern buildQueryPattern(Context context, int authorityId, int mode, String query) {
		Pattern pattern = null;

		if (StringUtils.isNotEmpty(query)) {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, context.getString(authorityId), mode);
			suggestions.saveRecentQuery(query, null);
			// The query is quoted, so characters like "+" or "." match literally. For example,
			// "c++" finds "C++ basics" instead of failing as a regex. Case is ignored.
			pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
		}
		return pattern;
	}

	/**
	 * This method check and launch search if unfiltered list size greater than 0.
	 *
	 * @param sourceActivity source Activity object
	 * @param unfilteredCollection Unfiltered collections
	 */
	static public void launchSearchIfEmpty(Activity sourceActivity, List unfilteredCollection)
	{
		if (CollectionUtils.isNotEmpty(unfilteredCollection))
			sourceActivity.onSearchRequested();
	}

	/**
	 * This method check for a intent action is search or not.
	 *
	 * @param intent intent object instance
	 *
	 * @return boolean value representing is a search intent or not
	 */
	public static boolean isSearchIntent(Intent intent) {
		boolean isSearch = false;
		// The intent must be non-null. A null or empty action counts as not a search. Both the
		// normal and the long-press search actions are accepted.
		String action = intent.getAction();

		if (StringUtils.isNotEmpty(action) &&
				(action.equals(Intent.ACTION_SEARCH) || action.equals(Intent.ACTION_SEARCH_LONG_PRESS)))
			isSearch = true;

		return isSearch;
	}

	/**
	 * Unlike the intent-based searches, this saves the query to suggestions even when the list is
	 * null. Every cell must be a type that textFieldsOf knows, or the whole search throws.
	 */
	static private List<Cell> searchByAuthority(Context context, String query, List<? extends Cell> viewObjectsList, int authorityId) {

		List<Cell> searchResults = new ArrayList<Cell>();

		Pattern pattern = SearchHelper.buildQueryPattern(context, authorityId, AUTHORITY_ONLY, query);

		if ((pattern != null) && (viewObjectsList != null)) {

			for(Cell cell : viewObjectsList) {
				List<String> fields = SearchHelper.textFieldsOf(cell);
				if (SearchHelper.matchesAny(pattern, fields)) {
					searchResults.add(cell);
				}
			}
			Logger.info("total search results : " + searchResults.size());
		}

		return searchResults;
	}

	/**
	 * Types are checked in order and the first match wins, so a subtype must come before its
	 * supertype. Any other Cell type throws IllegalArgumentException, so a new searchable type
	 * needs a branch here.
	 */
	private static List<String> textFieldsOf(Cell cell) {
		List<String> fields = null;

		if (cell instanceof DescriptionItem) {
			DescriptionItem descItem = (DescriptionItem) cell;
			fields =  Arrays.asList(descItem.getName(), descItem.getSubtitle(), descItem.getBody());
		} else if (cell instanceof ThreadViewObject) {
			ThreadViewObject threadItem = (ThreadViewObject) cell;
			fields =  Arrays.asList(threadItem.getName(), threadItem.getSubtitle(), threadItem.getBody());
		} else if (cell instanceof AttachmentItem) {
			AttachmentItem attachItem = (AttachmentItem) cell;
			fields =  Arrays.asList(attachItem.getName(), attachItem.getBody());
		} else if (cell instanceof CourseItem) {
			CourseItem courseItem = (CourseItem) cell;
			fields =  Arrays.asList(courseItem.getSubtitle(), courseItem.getTitle());
		} else if (cell instanceof ModifiedItem) {
			ModifiedItem modifiedItem = (ModifiedItem) cell;
			fields =  Arrays.asList(modifiedItem.getName(), modifiedItem.getBody());
		} else if (cell instanceof ByUserItem) {
			ByUserItem byUserItem = (ByUserItem) cell;
			fields =  Arrays.asList(byUserItem.getEntryName(),byUserItem.getBody());
		} else if (cell instanceof CreatedItem) {
			CreatedItem createdItem = (CreatedItem) cell;
			fields =  Arrays.asList(createdItem.getUserDisplayName(),createdItem.getBody());
		} else if (cell instanceof JournalCard) {
			JournalCard contentCard = (JournalCard) cell;
			fields =  Arrays.asList(contentCard.getName(), contentCard.getBody());
		} else if (cell instanceof BlogEntryCard) {
			BlogEntryCard summaryCard = (BlogEntryCard) cell;
			fields =  Arrays.asList(summaryCard.getEntryName(), summaryCard.getBody());
		} else if (cell instanceof CommentCard) {
			CommentCard articleCard = (CommentCard) cell;
			fields =  Arrays.asList(articleCard.getUserDisplayName(), articleCard.getBody());
		} else {
			throw new IllegalArgumentException("Unknown view object: " + cell);
		}
		return fields;
	}


	/**
	 * Passed as the SearchRecentSuggestions mode. It has to match the mode each authority's
	 * suggestions provider was set up with.
	 */
	private static final int AUTHORITY_ONLY = 1;
	/**
	 * A single static slot shared by all search types. Storing one search's results replaces any
	 * earlier ones, and they stay until cleared or replaced.
	 */
	private static List cachedResults;

}
