/*
 * Lists eight content kinds as constants in a fixed order.
 */
package com.melnofen.android.learn.activity;

public enum ContentType {
	Thread, Post, BlogComment, JournalComment, Announcement, JournalEntry, BlogEntry, Content;
}
