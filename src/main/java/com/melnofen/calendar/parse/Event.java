package com.melnofen.calendar.parse;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.response.ElementList;

/**
 * represent an event
 */
public class Event
{
	private String id;
	private String title;
	private String locationAddress;
	private String duration;
	private String latitude;
	private String longitude;
	private DateObject startDate;
	private DateObject endDate;
	private EventDetail detail;
	/**
	 * Null until set. EventHandler sets it when EVEventDetail closes and keeps adding to the same
	 * list afterwards.
	 */
	private ElementList links;
	private boolean locationLinked;
	private boolean contactLinked;
	/**
	 * Kept as raw text. isAllDay treats only the exact string "true" as true.
	 */
	private String allDay;
	/**
	 * 0 until EventHandler copies the order of the first category's name. -1 means that name had
	 * no entry in CalendarHandler.categoryOrder.
	 */
	private int categoryOrder;
	/**
	 * Created once and never replaced, so getCategories never returns null.
	 */
	private final ElementList categories;

	/**
	 * Creates a new event
	 */
	public Event()
	{
		// Events with no category keep this 0.
		categoryOrder = 0;
		categories = new ElementList();
	}

	/**
	 * Sets the event id
	 * 
	 * @param id id
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Gets the event id
	 * 
	 * @return event id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the start date of the event
	 * 
	 * @param startDate start date
	 */
	public void setStartDate(DateObject startDate)
	{
		this.startDate = startDate;
	}

	/**
	 * Sets the list of links for the event
	 * 
	 * @param links links (url, description, email, etc.)
	 */
	public void setLinks(ElementList links)
	{
		this.links = links;
	}

	/**
	 * Sets whether the event location has a corresponding link (email, url, etc.)
	 * 
	 * @param locationLinked linked indicator
	 */
	public void setLocationLinked(boolean locationLinked)
	{
		this.locationLinked = locationLinked;
	}

	/**
	 * Adds a category with which the event is associated
	 * 
	 * @param category category
	 */
	public void addCategory(Category category)
	{
		categories.addElement(category);
	}

	/**
	 * Sets the additional details
	 * 
	 * @param detail event details
	 */
	public void setDetail(EventDetail detail)
	{
		this.detail = detail;
	}

	/**
	 * Sets the display order of the category for this event
	 * 
	 * @param categoryOrder order
	 */
	public void setCategoryOrder(int categoryOrder)
	{
		this.categoryOrder = categoryOrder;
	}

	/**
	 * Sets the title for the event
	 * 
	 * @param title title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Gets the title for the event
	 * 
	 * @return title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Sets the end date for the event
	 * 
	 * @param endDate date
	 */
	public void setEndDate(DateObject endDate)
	{
		this.endDate = endDate;
	}

	/**
	 * Sets whether the contact has a corresponding link (email, url,
	 * etc.)
	 * 
	 * @param contactLinked linked indicator
	 */
	public void setContactLinked(boolean contactLinked)
	{
		this.contactLinked = contactLinked;
	}

	/**
	 * Sets the event location
	 * 
	 * @param locationAddress address
	 */
	public void setLocationAddress(String locationAddress)
	{
		this.locationAddress = locationAddress;
	}

	/**
	 * Gets the event location address
	 * 
	 * @return address
	 */
	public String getLocationAddress()
	{
		return locationAddress;
	}

	/**
	 * Sets the duration description
	 * 
	 * @param duration duration description
	 */
	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	/**
	 * Sets the GPS latitude
	 * 
	 * @param latitude latitude
	 */
	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	/**
	 * Gets the GPS latitude
	 * 
	 * @return latitude
	 */
	public String getLatitude()
	{
		return latitude;
	}

	/**
	 * Sets the GPS longitude
	 * 
	 * @param longitude longitude
	 */
	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	/**
	 * Gets the GPS longitude
	 * 
	 * @return longitude
	 */
	public String getLongitude()
	{
		return longitude;
	}

	/**
	 * Gets the event start date
	 * 
	 * @return start date
	 */
	public DateObject getStartDate()
	{
		return startDate;
	}

	/**
	 * Gets the event end date
	 * 
	 * @return end date
	 */
	public DateObject getEndDate()
	{
		return endDate;
	}

	/**
	 * Gets the category display order in the list for which this event was
	 * returned
	 * 
	 * @return order
	 */
	public int getCategoryOrder()
	{
		return categoryOrder;
	}

	/**
	 * Gets the event details
	 * 
	 * @return details
	 */
	public EventDetail getDetail()
	{
		return detail;
	}

	/**
	 * Gets the event links
	 * 
	 * @return links
	 */
	public ElementList getLinks()
	{
		return links;
	}

	/**
	 * Sets whether this event is "all day"
	 * 
	 * @param allDay indicator
	 */
	public void setAllDay(String allDay)
	{
		this.allDay = allDay;
	}

	/**
	 * Gets whether this event is "all day"
	 * 
	 * @return indicator
	 */
	public String getAllDay()
	{
		return allDay;
	}

	/**
	 * Gets whether this event is "all day"
	 * 
	 * @return boolean
	 */
	public boolean isAllDay()
	{
		// Case-sensitive and null-safe: "TRUE" or a missing value both give false.
		return "true".equals(allDay);
	}

	/**
	 * Gets the categories to which the event is assigned
	 * 
	 * @return categories
	 */
	public ElementList getCategories()
	{
		return categories;
	}

	/**
	 * Gets whether the event's location has a corresponding link (email,
	 * url, etc.)
	 * 
	 * @return linked indicator
	 */
	public boolean isLocationLinked()
	{
		return locationLinked;
	}

	/**
	 * Gets whether the event contact has a corresponding link (email,
	 * url, etc.)
	 * 
	 * @return linked indicator
	 */
	public boolean isContactLinked()
	{
		return contactLinked;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		if(this == object)
		{
			return true;
		}
		// Equality is by id alone, so two events with the same id are equal whatever their other
		// fields.
		if((object != null) && (object instanceof Event))
		{
			Event event = (Event)object;
			String otherId = event.getId();
			return (id == null) ? (otherId == null) : id.equals(otherId);
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return (id == null) ? 0 : id.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Returns the title, which is null until setTitle is called.
		return title;
	}
}
