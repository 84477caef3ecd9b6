/*
 * Builds photo pages from parse callbacks. A PHCategory start creates the current page and a
 * PHPhoto start creates the current photo, each from its own factory. End events fill in fields:
 * the id inside PHCategory, paging numbers inside TCPagingResult, and the title and URLs inside
 * PHPhoto. Closing a PHPhoto adds it to the current page, and closing a PHCategory adds the page
 * to the list that getData wraps in a PhotoPageList.
 */
package com.melnofen.a.d.a.photos;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class PhotoPageParser extends ResponseHandler {
	private final ElementList pages = new ElementList();
	private final ObjectFactory pageFactory;
	private final ObjectFactory photoFactory;
	private PhotoPage currentPage;
	private Photo currentPhoto;
	
	public PhotoPageParser(ObjectFactory pageFactory, ObjectFactory photoFactory) {
		this.pageFactory = pageFactory;
		this.photoFactory = photoFactory;
	}

	@Override
	public void onStartElement(String namespace, String name, Attributes atts) {
		if (namespace.equals("PHCategory"))
			currentPage = (PhotoPage) pageFactory.create();
		else if (namespace.equals("PHPhoto"))
			currentPhoto = (Photo) photoFactory.create();
	}

	@Override
	public void onEndElement(String namespace, String name, String text) {
		if (name.equals("PHCategory")) {
			if (namespace.equals("id")) {
				currentPage.setId(text);
			}
		} else if (name.equals("TCPagingResult")) {
			// Paging values are written to whichever page is current, so they must follow the
			// PHCategory start of that page.
			if (namespace.equals("start_index")) {
				currentPage.setStartIndex(NumberParser.parseInt(text));
			} else if (namespace.equals("total_results")) {
				currentPage.setTotalResults(NumberParser.parseInt(text));
			} else if (namespace.equals("page_size")) {
				currentPage.setPageSize(NumberParser.parseInt(text));
			} else if (namespace.equals("has_more_pages")) {
				// Only the text true, in any letter case, sets the flag; any other text, including
				// an empty one, clears it.
				boolean hasMore = text.equalsIgnoreCase("true");
				currentPage.setHasMorePages(hasMore);
			}
		} else if (name.equals("PHPhoto")) {
			if (namespace.equals("title")) {
				currentPhoto.setTitle(text);
			} else if (namespace.equals("thumbnailURL")) {
				currentPhoto.setThumbnailUrl(text);
			} else if (namespace.equals("contentURL")) {
				currentPhoto.setContentUrl(text);
			} else if (namespace.equals("copyrightURL")) {
				currentPhoto.setCopyrightUrl(text);
			} else if (namespace.equals("detailURL")) {
				currentPhoto.setDetailUrl(text);
			}
		}

		// A photo is filed on the page that is current when the photo closes, so photos must close
		// before their enclosing PHCategory does.
		if (namespace.equals("PHCategory")) {
			pages.addElement(currentPage);
		} else if (namespace.equals("PHPhoto")) {
			currentPage.addPhoto(currentPhoto);
		}
	}

	@Override
	public Object getData() {
		return new PhotoPageList(pages);
	}
}
