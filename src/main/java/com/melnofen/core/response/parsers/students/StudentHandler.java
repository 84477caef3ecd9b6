/*
 * Collects students from streamed XML. A student start tag copies its five attributes into fields,
 * and the matching end tag takes a Student from the factory, populates it from those fields and
 * appends it to the list. getData wraps that list in a StudentList, so it reflects only students
 * whose end tag has been seen.
 */
package com.melnofen.core.response.parsers.students;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.ObjectFactory;

import org.xml.sax.Attributes;

/**
 * SAX Handler for student list responses
 */
public class StudentHandler extends ResponseHandler
{    
    private String firstName;
    private String lastName;
    private String bbid;
    private String email;
    private String displayName;

    private ElementList students;
    private ObjectFactory factory;

    public StudentHandler(ObjectFactory factory)
    {
        students = new ElementList();
        this.factory = factory;
    }
    
    /**
     * displayName is not cleared here; the next student start tag overwrites it.
     */
    private void resetCurrent()
    {
        firstName = null;
        lastName = null;
        bbid = null;
        email = null;
    }

    @Override
    public void onStartElement(String tag, String namespaceURI, Attributes attrs)
    {
        if (tag.equals("student")) {
            firstName = attrs.getValue("firstname");
            lastName = attrs.getValue("lastname");
            bbid = attrs.getValue("bbid");
            email = attrs.getValue("email");
            displayName = attrs.getValue("displayname");
        } 
    }

    @Override
    public void onEndElement(String tag, String namespaceURI, String body) 
    {
        if (tag.equals("student")) {

            // The factory must produce Student objects; anything else fails this cast with
            // ClassCastException.
            Student student = (Student)factory.create();
            student.populate(firstName, lastName, bbid, email, displayName);

            students.addElement(student);

            resetCurrent();
        }
    }

    @Override
    public Object getData()
    {        
        return new StudentList(students);
    }
}
