/*
 * Holds one media content entry's text fields and its date. ContentParser creates it through a
 * factory and fills it with setters as the child elements of MTContent and MTContentDetail close.
 */
package com.melnofen.a.d.mediacontent;

import com.melnofen.a.d.a.plist.DateObject;

/**
 * @description Bean for holding Content info
 */
public class ContentItem {
	protected String id; 
    protected String title; 
    protected String description; 
    protected String contentLink;
    protected String imageLink;
    /**
     * The only field without a default, so it stays null until setDate runs and getDate returns
     * null for items that had no date element.
     */
    protected DateObject date;
    protected String type;
    protected String author;
    protected String provider; 
    /**
     * The rating, view and favorite counts and the average rating are kept as the text received,
     * without numeric parsing.
     */
    protected String numRatings;
    protected String numViews;
    protected String numFavorites;
    protected String averageRating;
    protected String threeGpFormat6;

    /**
     * Every String field starts as the empty string, so its getter returns non-null until a setter
     * stores null.
     */
    protected ContentItem() {
    	this.id = "";
        this.title = ""; 
        this.description = ""; 
        this.contentLink = "";
        this.imageLink = "";
        this.type = "";
        this.author = "";
        this.provider = ""; 
        this.numRatings = "";
        this.numViews = "";
        this.numFavorites = "";
        this.averageRating = "";
        this.threeGpFormat6 = "";
    }

    public void setId(String id) {
    	this.id = id;
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }
    
    public String getImageLink() {
        return imageLink;
    }

    /**
     * ContentParser stores here only the value of the image_link_0 element.
     */
    public void setImageLink(String Link) {
        this.imageLink = Link;
    }
    
    public DateObject getDate() {
        return date;
    }

    public void setDate(DateObject date) {
        this.date = date;
    }

    public void setType(String type) {
    	this.type = type;
    }
    
    public String getAuthor() {
    	return this.author;
    }
    
    public void setAuthor(String author) {
    	this.author = author;
    }
    
    public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getNumRatings() {
		return numRatings;
	}

	public void setNumRatings(String numRatings) {
		this.numRatings = numRatings;
	}

	public String getNumViews() {
		return numViews;
	}

	public void setNumViews(String numViews) {
		this.numViews = numViews;
	}

	public String getNumFavorites() {
		return numFavorites;
	}

	public void setNumFavorites(String numFavorites) {
		this.numFavorites = numFavorites;
	}

	public String getAverageRating() {
		return averageRating;
	}

	public void setAverageRating(String averageRating) {
		this.averageRating = averageRating;
	}
	
	/**
	 * Filled from the threegp_format_6 element under MTContentDetail.
	 */
	public void setThreeGpFormat6(String threeGpFormat6) {
		this.threeGpFormat6 = threeGpFormat6;
	}
	
	public String getThreeGpFormat6() {
		return threeGpFormat6;
	}
}
