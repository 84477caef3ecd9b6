/*
 * Holds one announcement's fields, all set together by a single populate call after no-argument
 * construction. The announcement parser creates instances through an object factory and fills them
 * from each announcement element. Only some fields have getters, and both getBody2 and toString
 * return the body text.
 */
package com.melnofen.a.d.announcements;

/**
 * @description Bean for holding Announcement info
 */

public class Announcement {
	private String id;
	private String subject;
	private int order;
	private String linkType;
	private String linkTarget;
	private String subjectColor;
	private String startDate;
	protected String body;
	private int type;
	private boolean available;

	public Announcement() {
	}

	public void populate(String id, String subject, int order,
			String linkType, String linkTarget, String subjectColor,
			String startDate, String body, int type, boolean available) {
		this.id = id;
		this.subject = subject;
		this.order = order;
		this.linkType = linkType;
		this.linkTarget = linkTarget;
		this.subjectColor = subjectColor;
		this.startDate = startDate;
		// The parser passes the element's text content as the body, so toString yields that text,
		// or null if populate was never called.
		this.body = body;
		this.type = type;
		this.available = available;
	}

	public String getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public String getLinkTarget() {
		return linkTarget;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getBody2() {
		return body;
	}

	public int getType() {
		return type;
	}

	public boolean isAvailable() {
		return available;
	}

	@Override
	public String toString() {
		return this.body;
	}
}
