/*
 * Holds one student's names, id, email and display name, all set together through populate, so
 * every field is null until then. toString joins first and last name with a space, so an
 * unpopulated student prints as "null null".
 */
package com.melnofen.core.response.parsers.students;

/**
 * Simple bean to represent a Bb Mobile student entry
 */
public class Student
{
    private String firstName;
    private String lastName;
    private String bbid;
    private String email;
    private String displayName;

    public void populate(String firstName, String lastName, String bbid, String email,
                          String displayName)
    {
        this.firstName = firstName;
        this.lastName = lastName;
        this.bbid = bbid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }

    public String toString() { return firstName + ' ' + lastName; }
    public String getDisplayName() { return displayName; }
    public String getEmail() { return email; }
}
