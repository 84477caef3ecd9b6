/*
 * Feed item for a scheduled event. It adds team image URLs, a home flag and three schedule flags
 * to the shared feed fields. SportsFeedHandler fills it and EventItemFactory creates it.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

public class EventItem extends FeedItem
{

    public String homeImageUrl;
    public String awayImageUrl;
    /**
     * True when the feed's homeVisitor text is H or T, in either case.
     */
    public boolean homeVisitor;

    /**
     * Schedule flags set from the allday, time_tba and date_tba elements; each stays false until
     * its element sets it.
     */
    private boolean allDay;
    private boolean timeTba;
    private boolean dateTba;

    public static ObjectFactory createFactory() {
        return new EventItemFactory();
    }

    public EventItem()
    {
    }

    public void setAllDay(boolean allDay)
    {
        this.allDay = allDay;
    }

    public boolean isAllDay()
    {
        return allDay;
    }

    public void setTimeTba(boolean timeTba)
    {
        this.timeTba = timeTba;
    }

    public boolean isTimeTba()
    {
        return timeTba;
    }

    public void setDateTba(boolean dateTba)
    {
        this.dateTba = dateTba;
    }

    public boolean isDateTba()
    {
        return dateTba;
    }

    @Override
    public String toString()
    {
        return title;
    }

}
