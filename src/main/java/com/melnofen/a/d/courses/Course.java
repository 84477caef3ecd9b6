/*
 * Plain holder for a course's identifiers, title, URL, color and role. Its static create hands out
 * a factory that produces empty Course instances for parsers to fill.
 */
package com.melnofen.a.d.courses;

import com.melnofen.util.ObjectFactory;

public class Course {
	private String id;
	private String courseId;
	private String title;
	private String url;
	private String color;
	private String role;
	
	public static ObjectFactory create() {
		return new CourseFactory();
	}
	
	public void setValues(String id, String courseId, String title,
			String url, String color) {
		this.id = id;
		this.courseId = courseId;
		this.title = title;
		this.url = url;
		this.color = color;
	}
	
	/**
	 * Sets the five shared fields through setValues, then sets role. Calling setValues alone
	 * leaves any earlier role in place.
	 */
	public void setAll(String id, String courseId, String title,
			String url, String color, String role) {
		setValues(id, courseId, title, url, color);
		this.role = role;
	}
	
	public String getRole() {
		return role;
	}
	
	public String getId() {
		return id;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getColor() {
		return color;
	}
	
	@Override
	public String toString() {
		// Gives the id, not the title or course id.
		return id;
	}
}
