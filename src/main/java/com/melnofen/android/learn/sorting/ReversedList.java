package com.melnofen.android.learn.sorting;

import com.melnofen.util.ObjectFactory;
import com.melnofen.feed.FeedParser;

import java.util.Collections;

/**
 * Feed parser that returns both parsed lists in reverse order.
 */
public class ReversedList extends FeedParser 
{
    private boolean reversed = false;
    public ReversedList(boolean parseFeed, ObjectFactory dpoF) 
    {
        super(parseFeed, dpoF);
    }

    @Override
    public Object getData() 
    {
    	// Reverses the parent's lists in place on the first call only; each request builds its own
    	// parser, so later calls return the same order.
    	if (!reversed) {
    		Collections.reverse(courses);
    		Collections.reverse(feedItems);
    		reversed = true;
    	}
        return super.getData();
    }

}
