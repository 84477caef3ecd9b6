package com.melnofen.calendar.parse;

import com.melnofen.response.ElementList;

/**
 * represents a category, may have sub-categories
 */
public class Category
{
    /**
     * Final and created empty, so getChildren never returns null.
     */
    private final ElementList children;
    private String id;
    private String name;
    /**
     * -1 means no order has been assigned yet. CalendarHandler.assignOrder only numbers categories
     * that are still negative.
     */
    private int order = -1;

    /**
     * Creates a new category
     */
    public Category()
    {
        children = new ElementList();
    }

    /**
     * Sets the category id
     * 
     * @param id
     *            id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the category id
     * 
     * @return category id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the category name
     * 
     * @param name
     *            display name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Gets the category name
     * 
     * @return category display name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the category order in the global list
     * 
     * @param order
     *            sequential number
     */
    public void setOrder(int order)
    {
        this.order = order;
    }

    /**
     * Gets the category's sequential number in the global list
     * 
     * @return order
     */
    public int getOrder()
    {
        return order;
    }

    /**
     * Adds a child to this category
     * 
     * @param category
     *            sub-category
     */
    public void addChild(Category category)
    {
        children.addElement(category);
    }

    /**
     * Gets the child categories
     * 
     * @return child categories
     */
    public ElementList getChildren()
    {
        // Returns the live list, so adding to it changes this category.
        return children;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Returns the display name, which is null until setName is called.
        return name;
    }

}
