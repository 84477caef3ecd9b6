/*
 * Stores one course member's first name, last name, identifier and role, all set by populate; only
 * the two names can be read back.
 */
package com.melnofen.a.d.b.course;

public class Member {
    private String firstName;
    private String lastName;
    private String bbid;
    private String role;

    public void populate(String firstName, String lastName, String bbid, String role) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.bbid = bbid;
        this.role = role;
    }

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
}
