/*
 * Pairs the parsed announcement list with the cancreate flag from the enclosing announcements
 * element, and finds positions by id.
 */
package com.melnofen.a.d.announcements;

import com.melnofen.response.ElementList;

import java.util.Vector;

/**
 * @description Bean for holding Announcement List info
 */
public class AnnouncementList {
	private boolean canCreate;
	private ElementList items;

	public AnnouncementList(boolean canCreate, ElementList items) {
		this.canCreate = canCreate;
		this.items = items;
	}

	public boolean isCanCreate() {
		return this.canCreate;
	}

	public Vector getItems() {
		return items;
	}

	/**
	 * Scans the list in order, comparing the given id with each item's getId, and returns the
	 * first matching index. It returns -1 when nothing matches or the list is empty; the id must
	 * be non-null because equals is called on it.
	 */
	public int indexOfId(String announcementId) {
		for (int i = 0; i < items.size(); ++i) {
			if (announcementId.equals(((Announcement) items.get(i)).getId())) {
				// found it
				return i;
			}
		}
		return -1;
	}
}
