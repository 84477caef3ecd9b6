package com.melnofen.android.directory.model;

import com.melnofen.response.ElementList;

import java.util.Vector;

/**
 * The people of a directory response and the response's sortable flag.
 */
public class ResultContainer {
	private final ElementList results;
	private final boolean sortable;

	public ResultContainer(ElementList results, boolean sortable) {
		this.results = results;
		this.sortable = sortable;
	}

	public Vector getResults() {
		return results;
	}

	public boolean isSortable() {
		return sortable;
	}
}
