package com.melnofen.util;

import com.melnofen.a.d.b.map.MapItem;
import java.util.Vector;

public class ContentMatcher {

	/**
	 * Depth-first search for the item with the given content id, descending into folders.
	 */
	public static MapItem findCategory (String id, Vector items) {
		MapItem it = null; 
		for (int i = 0; i < items.size(); i++) {
			it = (MapItem) items.elementAt(i);
			// Each item is tested before its children, so the first match in list order wins; an
			// item with a null content id throws.
			if (it.getContentId().equals(id)) return it ; 
			else if (it.isFolder()) {
				it = ContentMatcher.findCategory(id, it.getChildren()) ;
				if (it != null) return it ;
			}
		}
		return null ; 
		
	}
}
