package com.melnofen.android.learn.sorting;

import com.melnofen.util.ObjectFactory;
import com.melnofen.feed.FeedParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Feed parser that returns both parsed lists in reverse order.
 */
public class ReversedList extends FeedParser 
{
    private List<Object> reversedCourses;
    private List<Object> reversedFeedItems;
    public ReversedList(boolean parseFeed, ObjectFactory dpoF) 
    {
        super(parseFeed, dpoF);
    }

    @Override
    public Object getData() 
    {
    	// Reverses the parent's lists in place, unless they are still in the order left by the
    	// previous call.
    	reversedCourses = reverseOnce(courses, reversedCourses);
    	reversedFeedItems = reverseOnce(feedItems, reversedFeedItems);
        return super.getData();
    }

    private static List<Object> reverseOnce(List<?> list, List<Object> lastReversed)
    {
        if (list.equals(lastReversed))
            return lastReversed;
        Collections.reverse(list);
        return new ArrayList<Object>(list);
    }

}
