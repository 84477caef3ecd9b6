package com.melnofen.android.learn.sorting;

import com.melnofen.util.ObjectFactory;
import com.melnofen.feed.FeedParser;

import java.util.Collections;

/**
 * Feed parser that returns both parsed lists in reverse order.
 */
public class ReversedList extends FeedParser 
{
    public ReversedList(boolean parseFeed, ObjectFactory dpoF) 
    {
        super(parseFeed, dpoF);
    }

    @Override
    public Object getData() 
    {
    	// Reverses the parent's lists in place, so each further call to getData() flips the order
    	// back.
    	Collections.reverse(courses);
    	Collections.reverse(feedItems);
        return super.getData();
    }

}
