/*
 * Holds one group member's first, middle and last names and identifier, set together by populate.
 */
package com.melnofen.groups;

public class GroupMember
{
	private String firstName;
	private String middleName;
	private String lastName;
	private String bbid;
	
	public void populate(String firstName, String middleName, String lastName, String bbid)
	{
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.bbid = bbid;
	}
	
	@Override
	public String toString()
	{
		// Leaves out the middle name: first A, middle B and last C give A C, and an unset part
		// prints as null.
		return this.firstName + " " + this.lastName;
	}
}
