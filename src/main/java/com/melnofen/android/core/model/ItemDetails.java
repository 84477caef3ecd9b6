/*
 * Data holder for an item's title, second description, count, date, author, URL, body and
 * location. It adds these fields to what MapFeature holds and exposes them through getters and
 * setters.
 */
package com.melnofen.android.core.model;

import com.melnofen.map.config.MapFeature;

public class ItemDetails extends MapFeature{

    private String title;
    private String description2;
    private int count;
    private String date;
    private String author;
    private String url;
    private String body;
    private String location;

    public ItemDetails() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }
    
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * There is no separate subtitle field. The subtitle is the location, so setLocation also sets
     * what getSubtitle returns, and location has no other getter.
     */
    public String getSubtitle() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
