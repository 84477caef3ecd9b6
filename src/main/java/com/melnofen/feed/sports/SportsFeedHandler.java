/*
 * Builds news, event or score items from element callbacks, where the uri argument names each
 * element. An MANews, MAEvent or MAScore start creates an item from the matching factory. The end
 * elements inside it set shared fields, then fields for that item's runtime type. The matching
 * item end appends it to items, and getData wraps the list in the class chosen by feedType.
 */
package com.melnofen.feed.sports;

import java.util.TimeZone;

import org.xml.sax.Attributes;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

public class SportsFeedHandler extends ResponseHandler
{
    private final int feedType;
    private final ObjectFactory newsFactory;
    private final ObjectFactory eventFactory;
    private final ObjectFactory scoreFactory;
    private final TimeZone timeZone;
    /**
     * Item under construction; field elements must come after an item start, or this is null. It
     * isn't cleared when an item closes.
     */
    private FeedItem currentItem;
    /**
     * Finished items in document order; the list class comes only from feedType, whatever kinds of
     * item were collected.
     */
    private ElementList items = new ElementList();

    public SportsFeedHandler(ObjectFactory newsFactory, ObjectFactory eventFactory, ObjectFactory scoreFactory,
    		TimeZone timeZone, int feedType) {
        this.newsFactory = newsFactory;
        this.eventFactory = eventFactory;
        this.scoreFactory = scoreFactory;
        this.timeZone = timeZone;
        this.feedType = feedType;
    }

    @Override
    public void onStartElement(String uri, String localName, Attributes attributes) {
        if (uri.equals("MANews")) currentItem = (FeedItem) newsFactory.create();
        else if (uri.equals("MAEvent")) currentItem = (FeedItem) eventFactory.create();
        else if (uri.equals("MAScore")) currentItem = (FeedItem) scoreFactory.create();
    }

    @Override
    public void onEndElement(String uri, String localName, String content) {
        // Shared fields are set first, whatever the item type; a date is built with the handler's
        // time zone.
        if (uri.equals("title")) currentItem.title = content; 
        else if (uri.equals("location")) currentItem.location = content;
        else if (uri.equals("radio")) currentItem.setRadio(content);
        else if (uri.equals("tv")) currentItem.setTv(content);
        else if (uri.equals("date")) currentItem.date = new DateObject(content, timeZone);

        // Dispatch by runtime type lets one element name fill different fields: homeImageURL goes
        // to a score or an event field depending on which item is open.
        if (currentItem instanceof NewsItem)
        {
        	NewsItem newsItem = (NewsItem) currentItem;
            if (uri.equals("description")) newsItem.description = content; 
            else if (uri.equals("image_url")) newsItem.imageUrl = content;
            else if (uri.equals("link")) newsItem.link = content;
        }
        else if (currentItem instanceof ScoreItem)
        {
        	ScoreItem scoreItem = (ScoreItem) currentItem;
            if (uri.equals("homeScore")) scoreItem.homeScore = content; 
            else if (uri.equals("awayScore")) scoreItem.awayScore = content;
            else if (uri.equals("winLoss"))
            {
            	// Only an exact uppercase W, L or T changes winLoss, giving 2, 1 and 3; anything
            	// else, lowercase included, keeps the previous value.
            	if (content.equals("W")) scoreItem.winLoss = ScoreItem.WIN;
            	else if (content.equals("L")) scoreItem.winLoss = ScoreItem.LOSS;
            	else if (content.equals("T")) scoreItem.winLoss = ScoreItem.TIED;
            }
            else if (uri.equals("homeImageURL")) scoreItem.homeImageUrl = content;
            else if (uri.equals("home")) scoreItem.home = content;
            else if (uri.equals("visitor")) scoreItem.visitor = content;
            else if (uri.equals("awayImageURL")) scoreItem.awayImageUrl = content;
            else if (uri.equals("stringScore")) scoreItem.setStringScore(content); 
            else if (uri.equals("isNumeric")) scoreItem.setNumeric(StringUtils.isTrue(content)); 
            else if (uri.equals("result")) scoreItem.setResult(content);
            else if (uri.equals("best_players")) scoreItem.setBestPlayers(content);
        }
        else if (currentItem instanceof EventItem)
        {
        	EventItem eventItem = (EventItem) currentItem;
            // homeVisitor is true for H or T in either case, so h gives true and V gives false;
            // the three flag elements go through StringUtils.isTrue.
            if (uri.equals("homeImageURL")) eventItem.homeImageUrl = content; 
            else if (uri.equals("awayImageURL")) eventItem.awayImageUrl = content;
            else if (uri.equals("homeVisitor")) eventItem.homeVisitor = content.equalsIgnoreCase("H") || content.equalsIgnoreCase("T");
            else if (uri.equals("allday")) eventItem.setAllDay(StringUtils.isTrue(content));
            else if (uri.equals("time_tba")) eventItem.setTimeTba(StringUtils.isTrue(content)); 
            else if (uri.equals("date_tba")) eventItem.setDateTba(StringUtils.isTrue(content));
        }

        // Closing an item element appends the current item; this runs after the field handling,
        // which these names never match.
        if (uri.equals("MANews") || uri.equals("MAEvent") || uri.equals("MAScore")) {
            items.addElement(currentItem);
        }

    }

    @Override
    public Object getData()
    {
    	// feed type 0 is news, 2 is scores, anything else is events
    	return feedType == 0 ? (Object) new NewsList(items) :
    		feedType == 2 ? (Object) new ScoreList(items) :
                new EventList(items);
    }

}
