package com.melnofen.calendar.parse;

import com.melnofen.util.ObjectFactory;

/**
 * Represent the details of the event
 */
public class EventDetail
{
    /**
     * Every field holds raw response text and stays null until its element is parsed.
     */
    private String locationId;
    private String bid;
    private String description;
    private String contactEmail;
    private String contactPhone;
    private String contactName;
    private String cost;
    /**
     * EventHandler also turns this value into a link item when the url element closes.
     */
    private String url;
    
    /**
     * Factory for event details
     * @return event detail factory 
     */
    public static ObjectFactory createFactory()
    {
        // Each call returns a new factory, and each of its create calls returns an empty detail.
        return new EventDetailFactory();
    }
    
    /** 
     * Sets the venue location id
     * @param locationId location id
     */
    public void setLocationId(String locationId)
    {
        this.locationId = locationId;
    }
    
    /**
     * Gets the venue location id
     * @return location id
     */
    public String getLocationId()
    {
        return locationId;
    }
    
    /**
     * Sets the bid
     * @param bid bid
     */
    public void setBid(String bid)
    {
        this.bid = bid;
    }
    
    /**
     * Gets the bid
     * @return bid
     */
    public String getBid()
    {
        return bid;
    }
    
    /**
     * Sets the description
     * @param description description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    /**
     * Gets the description
     * @return description
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * Sets the contact person's email address
     * @param contactEmail email address
     */
    public void setContactEmail(String contactEmail)
    {
        this.contactEmail = contactEmail;
    }
    
    /**
     * Gets the contact person's email address
     * @return email address
     */
    public String getContactEmail()
    {
        return contactEmail;
    }
    
    /**
     * Sets the contact person's phone number
     * @param contactPhone phone number
     */
    public void setContactPhone(String contactPhone)
    {
        this.contactPhone = contactPhone;
    }
    
    /**
     * Gets the contact person's phone number
     * @return phone number
     */
    public String getContactPhone()
    {
        return contactPhone;
    }
    
    /**
     * Sets the name of the contact person
     * @param contactName name
     */
    public void setContactName(String contactName)
    {
        this.contactName = contactName;
    }
    
    /**
     * Gets the name of the contact person
     * @return name
     */
    public String getContactName()
    {
        return contactName;
    }
    
    /**
     * Sets the cost description
     * @param cost cost description
     */
    public void setCost(String cost)
    {
        this.cost = cost;
    }
    
    /**
     * Gets the cost description
     * @return cost
     */
    public String getCost()
    {
        return cost;
    }
    
    /**
     * Sets the url
     * @param url url
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    /**
     * Gets the url
     * @return url
     */
    public String getUrl()
    {
        return url;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Returns the description, which may be null when the response had none.
        return description;
    }
}
