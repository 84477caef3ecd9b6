/*
 * Holds one forum thread's name, bbid, post counts and post date, with counters that can be
 * adjusted after populate.
 */
package com.melnofen.threads;

public class ForumThread {
    private String name;
    private String bbid;
    private int totalPosts;
    private int unreadPosts;
    private String postDate;

    public void populate(String name, String bbid, int totalPosts, int unreadPosts, String postDate) {
        this.name = name;
        this.bbid = bbid;
        this.totalPosts = totalPosts;
        this.unreadPosts = unreadPosts;
        this.postDate = postDate;
    }

    public String getName() {
        return name;
    }

    public String getBbid() {
        return bbid;
    }

    public int getTotalPosts() {
        return totalPosts;
    }

    public int getUnreadPosts() {
        return unreadPosts;
    }

    public String getPostDate() {
        return postDate;
    }

    /**
     * Changes only totalPosts; unreadPosts is left as it is.
     */
    public void incrementTotalPosts() {
        totalPosts++;
    }

    public void incrementUnreadPosts() {
        unreadPosts++;
    }

    /**
     * Stops at zero: with unreadPosts at 0 the call leaves it at 0, so this method never drives
     * the count negative.
     */
    public void decrementUnreadPosts() {
        if (unreadPosts > 0)
            unreadPosts--;
    }

	/**
	 * Formats every field, e.g. Thread{_name='A', _bbid='b', _totalposts=3, _unreadposts=1,
	 * _postdate='null'} when postDate is null.
	 */
	@Override
	public String toString() {
		return "Thread{" +
				"_name='" + name + '\'' +
				", _bbid='" + bbid + '\'' +
				", _totalposts=" + totalPosts +
				", _unreadposts=" + unreadPosts +
				", _postdate='" + postDate + '\'' +
				'}';
	}
}
