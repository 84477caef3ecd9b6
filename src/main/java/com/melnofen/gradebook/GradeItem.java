/*
 * Holds one gradebook entry's identifier, name, possible points, due date, comments and grade, all
 * kept as text and set together by populate.
 */
package com.melnofen.gradebook;

public class GradeItem
{
	private String bbid;
	private String name;
	private String pointsPossible;
	private String dueDate;
	private String comments;
	private String grade;
	
	public void populate(String bbid, String name, String pointsPossible, String dueDate, String comments, String grade)
	{
		this.bbid = bbid;
		this.name = name;
		this.pointsPossible = pointsPossible;
		this.dueDate = dueDate;
		this.comments = comments;
		this.grade = grade;
	}
	
	public String getBbid()
	{
		return this.bbid;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getPointsPossible()
	{
		return this.pointsPossible;
	}
	
	public String getGrade()
	{
		return this.grade;
	}
	
	@Override
	public String toString()
	{
		// Shows the grade over the possible points: a grade of 8 with pointsPossible 10 gives
		// 8/10, and an unset part prints as null.
		return this.grade + "/" + this.pointsPossible;
	}
}
