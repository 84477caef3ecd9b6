/*
 * Builds a ContentList from MTContent elements. A start event creates a new item through the
 * factory, and the end of each recognised child copies its text into that item. The end of
 * MTContent appends the item to items. The second argument of onEndElement names the parent
 * element, which chooses between the MTContent and MTContentDetail field sets; unrecognised
 * children are ignored.
 */
package com.melnofen.a.d.mediacontent;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.TimeZone;

import org.xml.sax.Attributes;

public class ContentParser extends ResponseHandler {
    private ContentItem current;
    private final ElementList items = new ElementList();
    private final ObjectFactory factory;
    /**
     * Passed to every DateObject built from a date element, so all dates in one parse use this
     * zone.
     */
    private final TimeZone timeZone;

    public ContentParser(ObjectFactory factory, TimeZone timeZone) {
        this.factory = factory;
        this.timeZone = timeZone;
    }

    @Override
    public void onStartElement(String namespace, String name, Attributes attribs) {
        if (namespace.equals("MTContent")) {
            // Replacing the reference leaves earlier appended items untouched. A child element
            // that ends before any MTContent start finds current null and throws.
            current = (ContentItem) factory.create();
        }        
    }

    @Override
    public void onEndElement(String namespace, String qualifiedName, String data) {
    	// fields are read from the children of MTContent and MTContentDetail
    	if (qualifiedName.equals("MTContent")) {
    		if (namespace.equals("id")) {
    			current.setId(data);
    		} else if (namespace.equals("title")) {
                current.setTitle(data);
            } else if (namespace.equals("description")) {
                current.setDescription(data);
            } else if (namespace.equals("content_link")) {
                current.setContentLink(data);
            } else if (namespace.equals("image_link_0")) {
                current.setImageLink(data);
            } else if (namespace.equals("date")) {
                DateObject date = new DateObject(data, timeZone);
                current.setDate(date);
            } else if (namespace.equals("type")) {
            	current.setType(data);
            }
        } else if (qualifiedName.equals("MTContentDetail")) {
        	if (namespace.equals("author")) {
        		current.setAuthor(data);
        	} else if (namespace.equals("provider")) {
        		current.setProvider(data);
        	} else if (namespace.equals("num_ratings")) {
        		current.setNumRatings(data);
        	} else if (namespace.equals("num_views")) {
        		current.setNumViews(data);
        	} else if (namespace.equals("num_favorites")) {
        		current.setNumFavorites(data);
        	} else if (namespace.equals("average_rating")) {
        		current.setAverageRating(data);
        	} else if (namespace.equals("threegp_format_6")) {
        		current.setThreeGpFormat6(data);
        	}
        }
        
        // The item is added only when MTContent itself closes, after its children have set the
        // fields.
        if (namespace.equals("MTContent")) {
            items.addElement(current);
        }
    }

    @Override
    public Object getData() {
        return new ContentList(items);
    }
}
