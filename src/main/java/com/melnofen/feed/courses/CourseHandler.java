/*
 * Builds course items from element callbacks, where the uri argument names each element. Course
 * fields collect in instance fields until a COCourse end turns them into a CourseItem appended to
 * courses; the fields are then cleared for the next course. TCAttribute elements become LinkItem
 * objects, attached to the current course's detail list or, through the parents stack, to an
 * enclosing attribute. The enrollment flag turns attribute handling off inside enrollment
 * elements, and getData wraps the accumulated list.
 */
package com.melnofen.feed.courses;

import java.util.Stack;

import org.xml.sax.Attributes;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.response.model.LinkItem;

public class CourseHandler extends ResponseHandler
{

    private String name;
    private String number;
    private String courseId;
    private String parentId;
    private String displayName;
    /**
     * Attributes whose children element is open: a children start pushes, its end pops, and the
     * top entry receives nested attributes.
     */
    private final Stack parents = new Stack();
    /**
     * Most recently created attribute; value, label, URL and type ends write into it, and a
     * children start pushes it.
     */
    private LinkItem attribute;
    /**
     * True between an enrollment start and end; while set, TCAttribute starts and attribute field
     * ends are skipped.
     */
    private boolean inEnrollment = false;
    private ObjectFactory detailsFactory;
    private ObjectFactory attributeFactory;
    private ObjectFactory courseFactory;

    private CourseList details;
    /**
     * Every course built so far, in document order; it is never cleared, so getData sees all of
     * them.
     */
    private ElementList courses = new ElementList();
    private int type;

    public CourseHandler(ObjectFactory courseFactory, ObjectFactory detailsFactory, ObjectFactory attributeFactory)
    {
    	this.courseFactory = courseFactory;
    	this.detailsFactory = detailsFactory;
    	this.attributeFactory = attributeFactory;
    }

    /**
     * Runs after each course is stored so its values don't carry into the next one; courses, the
     * stack and the current attribute are left as they are.
     */
    private void resetFields()
    {
        name = null;
        number = null;
        courseId = null;
        parentId = null;
        displayName = null;
        details = null;
    }

    @Override
    public void onStartElement(String uri, String localName, Attributes attributes)
    {
        if ("TCAttribute".equals(uri) && !inEnrollment)
        {
            attribute = (LinkItem) attributeFactory.create();
            if ("terms".equals(localName))
            {
                // Needs a COCourseDetail start earlier in the same course, because details is null
                // right after a reset.
                details.add(attribute);
            } else if ("children".equals(localName))
            {
                // Needs an open children element, since peek on an empty Stack throws
                // EmptyStackException; a top entry that is not a LinkItem, such as a null pushed
                // before any attribute existed, leaves the new attribute unattached.
                final Object peek = parents.peek();
                if (peek instanceof LinkItem)
                {
                    ((LinkItem) peek).addChild(attribute);
                }
            }
        } 
        else if ("COCourseDetail".equals(uri))
        {
        	// resetFields clears details, so a course without its own detail element gets no
        	// details.
        	details = (CourseList) detailsFactory.create();
        } 
        else if ("children".equals(uri))
        {
            parents.push(attribute);
        } 
        else if ("enrollment".equals(uri))
        {
            inEnrollment = true;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String content)
    {
    	// Course fields are captured even inside enrollment; only the attribute fields below
    	// depend on the flag.
    	if ("name".equals(uri)) name = content; 
        else if ("number".equals(uri)) number = content;
        else if ("courseId".equals(uri)) courseId = content;
        else if ("parentID".equals(uri)) parentId = content;
        else if ("display_name".equals(uri)) displayName = content;
        else if (!inEnrollment)
        {
        	// Writes to whichever attribute was created last, so these ends must follow a
        	// TCAttribute start outside enrollment.
        	if ("value".equals(uri)) attribute.setValue(content); 
        	else if ("label".equals(uri)) attribute.setLabel(content);
        	else if ("URL".equals(uri)) attribute.setUrl(content);
        	else if ("type".equals(uri))
        	{
        		type = NumberParser.parseInt(content);
        		attribute.setType(type);
        	}
        }

        // Runs after the field chain above; the new item takes the fields gathered since the
        // previous course end.
        if ("COCourse".equals(uri))
        {
            CourseItem courseItem = (CourseItem) courseFactory.create();
            courseItem.setValues(name, number, courseId, parentId, displayName, details);
            courses.addElement(courseItem);
            resetFields();
        } 
        else if ("children".equals(uri)) parents.pop();
        else if ("enrollment".equals(uri)) inEnrollment = false;
    }

    @Override
    public Object getData()
    {
        // Each call wraps the same live list in a new holder.
        return new CourseHolder(courses);
    }
}
