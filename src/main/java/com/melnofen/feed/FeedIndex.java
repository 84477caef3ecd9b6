/*
 * Gives read access to FeedParser's results: the course list, every feed item in parse order, and
 * the same items grouped by the courseid attribute they carried.
 */
package com.melnofen.feed;

import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class FeedIndex {

    private ElementList courses;
    private ElementList feedItems;
    private Hashtable itemsByCourse;

    public FeedIndex(ElementList courses, ElementList feedItems, Hashtable itemsByCourse) {
        this.courses = courses;
        this.feedItems = feedItems;
        this.itemsByCourse = itemsByCourse;
    }

    public Vector getCourses() {
        return courses;
    }

    public Vector getFeedItems() {
        return feedItems;
    }

    /**
     * Returns null for a blank key and also when no feed item carried that key.
     */
    public ElementList getItemsForCourse(String key) {
        return StringUtils.isNotBlank(key) ? (ElementList)itemsByCourse.get(key) : null;
    }

}
