/*
 * Wraps a course list and returns that same list, not a copy, as a Vector.
 */
package com.melnofen.feed.courses;

import java.util.Vector;

import com.melnofen.response.ElementList;

public class CourseHolder
{

    private ElementList courses;

    public CourseHolder(ElementList courses)
    {
        this.courses = courses;
    }

    public Vector getCourses()
    {
        return courses;
    }
}
