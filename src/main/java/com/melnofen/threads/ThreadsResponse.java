/*
 * Carries the two permission flags, the parsed thread list and a bbid-to-name map built by
 * ThreadsHandler.
 */
package com.melnofen.threads;

import com.melnofen.response.ElementList;
import com.melnofen.util.ListFormatter;

import java.util.Hashtable;
import java.util.Vector;

public class ThreadsResponse {
    private boolean canAddThread;
	private boolean canAttachFiles;
    private ElementList threads;
    private Hashtable threadMap;

    public ThreadsResponse(boolean canAddThread, boolean canAttachFiles, ElementList threads, Hashtable threadMap) {
        this.canAddThread = canAddThread;
		this.canAttachFiles = canAttachFiles;
        this.threads = threads;
        this.threadMap = threadMap;
    }

    public boolean getCanAddThread() {
        return canAddThread;
    }

	public boolean getCanAttachFiles() {
		return canAttachFiles;
	}

	/**
	 * Returns the stored list itself as a Vector, so changes made through it show in this
	 * response.
	 */
	public Vector getThreads() {
        return threads;
    }

	/**
	 * Prints only canAddThread and the formatted thread list; canAttachFiles and the map are left
	 * out.
	 */
	@Override
	public String toString() {
		return "ThreadsResponse{" +
				"_canAddThread=" + canAddThread +
				", _threads=" + ListFormatter.format(threads) +
				'}';
	}
}
