/*
 * Wraps the students gathered by the handler; getStudents returns that same list object, typed as
 * Vector.
 */
package com.melnofen.core.response.parsers.students;

import com.melnofen.response.ElementList;

import java.util.Vector;

/**
 * Encapsulates a collection of student entries
 */
public class StudentList
{
    private ElementList students;

    public StudentList(ElementList students)
    {
        this.students = students;
    }

    public Vector getStudents() { return students; }
}
