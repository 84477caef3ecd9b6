/*
 * Builds Event objects from a list of EVEvent elements and indexes the finished events by category
 * id. Each event gets an EventDetail, its categories and a list of LinkItem entries. Start tags
 * create the current event, detail or category. End tags copy child text into the object the tag
 * belongs to, then attach that part to the event when its container ends. Detail fields and the
 * location and contact flags become links as they end, and addLink chooses each link's type. Each
 * finished event takes a category display number from CalendarHandler's static categoryOrder
 * table.
 */
package com.melnofen.calendar.parse;

import java.util.Hashtable;
import java.util.TimeZone;

import org.xml.sax.Attributes;

import com.melnofen.util.Emptyable;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.response.model.LinkItem;

/**
 * Parses for the List of EVEvents
 */
public class EventHandler extends ResponseHandler
{
    /**
     * The event under construction. It is replaced at each EVEvent start, so child elements apply
     * to the most recently started event.
     */
    protected Event event;
    private EventDetail currentDetail;
    private Category currentCategory;
    /**
     * Links for the current event. Event.setLinks stores this same list, so links added after the
     * detail closes still reach the event.
     */
    private ElementList currentLinks;
    /**
     * Set once location_address has ended, so that linkLocation, which knows whether the location
     * is linked, can add the link.
     */
    private boolean locationPending = false;
    /**
     * Set once contact_name has ended, so that linkDirectory, which knows whether the contact is
     * linked, can add the link.
     */
    private boolean contactPending = false;
    private ObjectFactory eventFactory;
    private ObjectFactory detailFactory;
    private ObjectFactory categoryFactory;
    private ObjectFactory linkFactory;
    private final TimeZone timeZone;
    /**
     * Values shown as plain text; they are compared against the lowercased link value.
     */
    private static final Emptyable placeholderValues = new Emptyable(new Object[]
    {
        "none", "unknown", "see description", "to be determined", "tba"
    });
    protected final ElementList events;
    /**
     * Maps a category id to a list of events; an event with several categories appears in each of
     * their lists.
     */
    protected final Hashtable eventsByCategory;
    
    /**
     * Creates a new event handler
     */
    public EventHandler(ObjectFactory eventFactory,
                        ObjectFactory categoryFactory,
                        ObjectFactory detailFactory,
                        ObjectFactory linkFactory,
                        TimeZone timeZone)
    {
        this.eventFactory = eventFactory;
        this.detailFactory = detailFactory;
        this.categoryFactory = categoryFactory;
        this.linkFactory = linkFactory;
        this.timeZone = timeZone;
        events = new ElementList();
        eventsByCategory = new Hashtable();
    }
    
    /**
     * Appends the current event to the list for each of its categories, creating a list the first
     * time an id is seen. Every category needs a non-null id, because Hashtable throws
     * NullPointerException for a null key.
     */
    private void indexByCategory()
    {
        ElementList categories = event.getCategories();
        if (categories != null)
        {
            for (int i = 0; i < categories.size(); i++)
            {
                Category category = (Category)categories.get(i);
                ElementList categoryEvents = (ElementList)eventsByCategory.get(category.getId());
                if (categoryEvents == null)
                {
                    categoryEvents = new ElementList();
                    categoryEvents.add(event);
                    eventsByCategory.put(category.getId(), categoryEvents);
                }
                else
                {
                    categoryEvents.add(event);
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.melnofen.response.ResponseHandler#onStartElement(java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */
    @Override
    public void onStartElement(String localName, String tagName, Attributes attributes)
    {
        if (localName.equals("EVEvent"))
        {
            // A fresh link list for each event keeps one event's links out of the next.
            event = (Event)eventFactory.create();
            currentLinks = new ElementList();
        }
        else if (localName.equals("EVEventDetail"))
        {
            currentDetail = (EventDetail)detailFactory.create();
        }
        else if (localName.equals("EVCategory"))
        {
            currentCategory = (Category)categoryFactory.create();
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.melnofen.response.ResponseHandler#onEndElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onEndElement(String localName, String tagName, String text)
    {
        // The first pass sets the field named by localName on the object for tagName. The second
        // pass below runs on the same end event, after the setter, so addLink reads the new value.
        if (tagName.equals("EVEvent"))
        {
            if (localName.equals("id"))
            {
                event.setId(text);
            }
            else if (localName.equals("title"))
            {
                event.setTitle(text);
            }
            else if (localName.equals("start_date"))
            {
                event.setStartDate(new DateObject(text, timeZone));
            }
            else if (localName.equals("end_date"))
            {
                event.setEndDate(new DateObject(text, timeZone));
            }
            else if (localName.equals("location_address"))
            {
                event.setLocationAddress(text);
                // The link waits until linkLocation ends, because its type depends on that flag.
                locationPending = true;
            }
            else if (localName.equals("allday"))
            {
                event.setAllDay(text);
            }
            else if (localName.equals("duration"))
            {
                event.setDuration(text);
            }
            else if (localName.equals("lat"))
            {
                event.setLatitude(text);
            }
            else if (localName.equals("long"))
            {
                event.setLongitude(text);
            }
            else if (localName.equals("linkLocation"))
            {
                // The flag is set before addLink, which reads isLocationLinked to choose MAPS.
                event.setLocationLinked(StringUtils.isTrue(text));
                if (locationPending)
                {
                    addLink("location_address", "location", event.getLocationAddress());
                }
            }
            else if (localName.equals("linkDirectory"))
            {
                event.setContactLinked(StringUtils.isTrue(text));
                if (contactPending)
                {
                    // This reads the current detail, so contact_name must already have ended for
                    // the name to be present.
                    addLink("contact_name", "contact", currentDetail.getContactName());
                }
            }
        }
        else if (tagName.equals("EVEventDetail"))
        {
            if (localName.equals("cost"))
            {
                currentDetail.setCost(text);
            }
            else if (localName.equals("contact_name"))
            {
                currentDetail.setContactName(text);
            }
            else if (localName.equals("contact_phone"))
            {
                currentDetail.setContactPhone(text);
            }
            else if (localName.equals("contact_email"))
            {
                currentDetail.setContactEmail(text);
            }
            else if (localName.equals("description"))
            {
                currentDetail.setDescription(text);
            }
            else if (localName.equals("location_id"))
            {
                currentDetail.setLocationId(text);
            }
            else if (localName.equals("bid"))
            {
                currentDetail.setBid(text);
            }
            else if (localName.equals("url"))
            {
                currentDetail.setUrl(text);
            }
        }
        else if (tagName.equals("EVCategory"))
        {
            if (localName.equals("id"))
            {
                currentCategory.setId(text);
            }
            else if (localName.equals("name"))
            {
                currentCategory.setName(text);
            }
        }
        
        if (localName.equals("EVEvent"))
        {
            // Only the first category decides the order. Example: if it is named Music and the
            // table maps Music to 2, the order is 2; with no entry, it is -1.
            if (!event.getCategories().isEmpty())
            {
                Category category = (Category)event.getCategories().elementAt(0);
                Integer order = (Integer)CalendarHandler.categoryOrder.get(category.getName());
                int categoryOrder = (null != order) ? order.intValue() : -1;
                event.setCategoryOrder(categoryOrder);
            }
            events.addElement(event);
            indexByCategory();
        }
        else if (localName.equals("EVEventDetail"))
        {
            event.setDetail(currentDetail);
            // Links collected so far and any added later share this list.
            event.setLinks(currentLinks);
        }
        else if (localName.equals("EVCategory"))
        {
            event.addCategory(currentCategory);
        }
        else if (localName.equals("cost"))
        {
            addLink("cost", "cost", currentDetail.getCost());
        }
        else if (localName.equals("contact_name"))
        {
            // No link yet: it waits for linkDirectory so that the contact's linked flag is known.
            contactPending = true;
        }
        else if (localName.equals("contact_phone"))
        {
            addLink("contact_phone", "phone", currentDetail.getContactPhone());
        }
        else if (localName.equals("contact_email"))
        {
            addLink("contact_email", "email", currentDetail.getContactEmail());
        }
        else if (localName.equals("description"))
        {
            addLink("description", "description", currentDetail.getDescription());
        }
        else if (localName.equals("url"))
        {
            addLink("url", "url", currentDetail.getUrl());
        }
    }
    
    /**
     * Empty or null values add nothing. Label and value are always set, but a url is set only for
     * typed links. The checks run in order, so a placeholder wins over the tag: a contact_email of
     * TBA becomes UNKNOWN with no url.
     */
    private void addLink(String tag, String label, String url)
    {
        if (StringUtils.isNotEmpty(url))
        {
            LinkItem linkItem = (LinkItem)linkFactory.create();
            linkItem.setLabel(label);
            linkItem.setValue(url);
            
            // placeholder values stay plain text
            if (placeholderValues.contains(url.toLowerCase()))
            {
                linkItem.setLinkType(LinkItem.UNKNOWN);
            }
            else if (tag.equals("location_address") && event.isLocationLinked())
            {
                // A location_address reaches this branch only when the event marks its location
                // linked; otherwise it falls through to UNKNOWN.
                linkItem.setUrl(url);
                linkItem.setLinkType(LinkItem.MAPS);
            }
            else if (tag.equals("contact_email"))
            {
                linkItem.setUrl(url);
                linkItem.setLinkType(LinkItem.EMAIL);
            }
            else if (tag.equals("contact_phone"))
            {
                linkItem.setUrl(url);
                linkItem.setLinkType(LinkItem.PHONE);
            }
            else if (tag.equals("url"))
            {
                linkItem.setUrl(url);
                linkItem.setLinkType(LinkItem.WEB_URL);
            }
            else if (tag.equals("contact_name") && event.isContactLinked())
            {
                // A contact_name reaches this branch only when the event marks its contact linked;
                // otherwise it falls through to UNKNOWN.
                linkItem.setUrl(url);
                linkItem.setLinkType(LinkItem.PERSON);
            }
            else
            {
                // cost and description, and locations or contacts that are not linked, stay plain
                // text.
                linkItem.setLinkType(LinkItem.UNKNOWN);
            }
           
            currentLinks.addElement(linkItem);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.melnofen.response.ResponseHandler#getData()
     */
    @Override
    public Object getData()
    {
        // Events appear in the order their EVEvent elements ended.
        return new EventResult(events, eventsByCategory);
    }
}
