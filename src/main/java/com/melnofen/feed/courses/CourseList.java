/*
 * Collects the term attributes of one course, which CourseHandler appends through add.
 * createFactory returns a factory that makes empty lists, and getCourses returns the backing list
 * itself.
 */
package com.melnofen.feed.courses;

import java.util.Vector;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;

public class CourseList
{

    private ElementList courses = new ElementList();

    public static ObjectFactory createFactory() {
        return new CourseListFactory();
    }

    public CourseList() {
    }

	public void add( Object item )
    {
        courses.addElement( item );
    }

    public Vector getCourses()
    {
        return courses;
    }
}
