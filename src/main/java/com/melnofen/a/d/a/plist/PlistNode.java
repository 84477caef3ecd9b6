/*
 * One container in a parsed plist tree, holding either a dict or an array as its builder set it,
 * plus a link to the enclosing node, null for the root.
 */
package com.melnofen.a.d.a.plist;

import com.melnofen.response.ElementList;

import java.util.Hashtable;

public class PlistNode {

	private Hashtable dict;
	private ElementList array;
	private PlistNode parent;

	public PlistNode(PlistNode parent) {
		this.parent = parent;
	}
	
	
	public ElementList getArray() {
		return array;
	}

	public void setArray(ElementList array) {
		this.array = array;
	}

	public Hashtable getDict() {
		return dict;
	}

	public void setDict(Hashtable dict) {
		this.dict = dict;
	}

	public PlistNode getParent() {
		return parent;
	}

}
