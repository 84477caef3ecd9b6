/*
 * Builds a list of Calendar2 objects from a calendar listing, plus the listing's initialDate. Each
 * Calendar2 holds its name, its hidden category names and its top-level categories, which are
 * stored as its event list. onStartElement creates a calendar, a hidden list or a category when
 * that container opens. onEndElement copies child text into the object being built, then attaches
 * each finished object to its parent on the container's own end tag. Open EVCategory elements sit
 * on a stack so that a nested category can be attached to the one around it. Every category gets a
 * display number from assignOrder, recorded by name in the static categoryOrder table;
 * EventHandler reads that table later and uses -1 for names it lacks.
 */
package com.melnofen.calendar.parse;

import java.util.Hashtable;
import java.util.Stack;

import org.xml.sax.Attributes;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

/**
 * Parses the top level calendar listing
 */
public class CalendarHandler extends ResponseHandler
{
    /** used by EventHandler to look up the category order */
    public static Hashtable categoryOrder = new Hashtable();
    /**
     * Null until a categoriesToHide element opens; each such element gets a new list.
     */
    private ElementList hiddenCategoryList;
    /**
     * Text of the last child that ended inside categoriesToHide, held here until the second pass
     * of onEndElement appends it.
     */
    private String currentText;
    private Calendar2 currentCalendar;
    private String initialDate;
    private ElementList currentEvents;
    /**
     * Next unused display number. It starts at 0 for each handler and moves on only when
     * assignOrder meets a name the shared table lacks.
     */
    private Integer nextOrder = new Integer(0);
    private ObjectFactory calendarFactory;
    private ObjectFactory categoryFactory;
    /**
     * Open EVCategory elements with the innermost on top; the bottom entry is the top-level
     * category.
     */
    private Stack categoryStack;
    private final ElementList calendars;
    
    /**
     * Creates a new calendar handler
     */
    public CalendarHandler(ObjectFactory calendarFactory, ObjectFactory categoryFactory)
    {
        this.calendarFactory = calendarFactory;
        this.categoryFactory = categoryFactory;
        categoryStack = new Stack();
        calendars = new ElementList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.melnofen.response.ResponseHandler#onStartElement(java.lang.String, java.lang.String,
     *      org.xml.sax.Attributes)
     */
    @Override
    public void onStartElement(String localName, String tagName, Attributes attributes)
    {
        if (localName.equals("EVCalendar"))
        {
            // The factory must return a Calendar2, or the cast throws ClassCastException. A new
            // event list for each calendar keeps one calendar's categories out of the next.
            currentCalendar = (Calendar2)calendarFactory.create();
            currentEvents = new ElementList();
        }
        else if (localName.equals("categoriesToHide"))
        {
            hiddenCategoryList = new ElementList();
        }
        else if (localName.equals("EVCategory"))
        {
            Category category = (Category)categoryFactory.create();
            categoryStack.push(category);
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
        // The first pass fills fields from child text. The second pass below runs on the same end
        // event and handles the end of containers.
        if (tagName.equals("EVCalendar"))
        {
            if (localName.equals("name"))
            {
                currentCalendar.setName(text);
            }
        }
        else if (tagName.equals("categoriesToHide"))
        {
            // Both this branch and the later categoriesToHide branch fire on each child end: the
            // text is stored here, then appended to hiddenCategoryList and cleared to empty there.
            currentText = text;
        }
        else if (tagName.equals("EVCategory"))
        {
            // peek, not pop: the category stays on the stack until its own EVCategory end tag.
            Category category = (Category)categoryStack.peek();
            if (localName.equals("name"))
            {
                category.setName(text);
            }
            else if (localName.equals("id"))
            {
                category.setId(text);
            }
        }

        if (localName.equals("EVCalendar"))
        {
            currentCalendar.setEvents(currentEvents);
            calendars.addElement(currentCalendar);
        }
        else if (tagName.equals("categoriesToHide"))
        {
            hiddenCategoryList.addElement(currentText);
            currentText = "";
        }
        else if (localName.equals("categoriesToHide"))
        {
            currentCalendar.setHiddenCategories(hiddenCategoryList);
        }
        else if (localName.equals("EVCategory"))
        {
            // Two or more entries means the closing category is nested. Example: with stack
            // [Sports, Soccer], Soccer is popped, Sports is numbered if it has no number yet, and
            // Soccer takes Sports' number.
            if (categoryStack.size() >= 2)
            {
                Category child = (Category)categoryStack.pop();
                Category parent = (Category)categoryStack.peek();
                assignOrder(parent);
                child.setOrder(parent.getOrder());
                // categories under main categories get the order of their
                // parents
                categoryOrder.put(child.getName(), new Integer(parent.getOrder()));
                parent.addChild(child);
            }
            else if (categoryStack.size() == 1)
            {
                // A top-level category goes into the calendar's event list under its own number.
                Category category = (Category)categoryStack.pop();
                assignOrder(category);
                currentEvents.addElement(category);
            }
        }
        if (localName.equals("initialDate"))
        {
            initialDate = text;
        }
    }

    /**
     * Only categories still at the default -1 are numbered, and categories with the same name
     * share a number. Example: with nextOrder 3 and an unknown name, both the category and the
     * table get 3 and nextOrder becomes 4; a later category with that name takes 3 from the table.
     */
    private void assignOrder(Category category)
    {
        if (category.getOrder() < 0)
        {
            Integer existing = (Integer)categoryOrder.get(category.getName());
            if (existing == null)
            {
                category.setOrder(nextOrder.intValue());
                categoryOrder.put(category.getName(), nextOrder);
                int intValue = nextOrder.intValue();
                nextOrder = new Integer(intValue + 1);
            }
            else
            {
                category.setOrder(existing.intValue());
            }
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
        // initialDate stays null if no initialDate element ended.
        return new CalendarResult(initialDate, calendars);
    }
}
