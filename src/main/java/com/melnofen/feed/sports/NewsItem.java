/*
 * Feed item for a news story, adding a description, a link and an image URL to the shared fields;
 * createFactory supplies a factory that makes new instances.
 */
package com.melnofen.feed.sports;

import com.melnofen.util.ObjectFactory;

public class NewsItem extends FeedItem
{

    public String description;
    public String link;
    public String imageUrl;

    public static ObjectFactory createFactory() {
        return new NewsItemFactory();
    }

    @Override
    public String toString()
    {
        return title;
    }

}
