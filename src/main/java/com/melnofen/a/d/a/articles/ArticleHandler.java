/*
 * Builds a list of Article objects from parse callbacks. A start event tagged MNArticle creates a
 * fresh article from the supplied factory, which must produce Article instances because the result
 * is cast. End events then fill that article's fields and collect category text, and when
 * MNArticle closes, the article is appended to the list that getData wraps in an ArticleList. The
 * current article and the category buffers are shared across callbacks, so events must arrive in
 * document order.
 */
package com.melnofen.a.d.a.articles;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.TimeZone;

import org.xml.sax.Attributes;

public class ArticleHandler extends ResponseHandler {

	private ElementList articles = new ElementList();
	private Article article;
	private String category;
	private final TimeZone timeZone;
	private ObjectFactory factory;

	public ArticleHandler(TimeZone timeZone, ObjectFactory factory) {
		this.timeZone = timeZone;
		this.factory = factory;
	}
	
	@Override
	public void onStartElement(String namespace, String name, Attributes atts) {
		if (namespace.equals("MNArticle")) {
			article = (Article) factory.create();
		}
	}
	
	private ElementList categoryNames = new ElementList();
	private String categoryName;

	@Override
	public void onEndElement(String namespace, String name, String text) {
		// A field is set only when name is MNArticle and namespace is one of the field tags below;
		// any other tag is ignored.
		if (name.equals("MNArticle")) {
			if (namespace.equals("id")) {
				article.id = text;
			} else if (namespace.equals("title")) {
				article.title = text;
			} else if (namespace.equals("image_url")) {
				article.imageUrl = text;
			} else if (namespace.equals("article_url")) {
				article.articleUrl = text;
			} else if (namespace.equals("date")) {
				// The date text is kept unparsed, paired with the time zone given to the handler.
				article.date = new DateObject(text, timeZone);
			} else if (namespace.equals("description")) {
				article.description = text;
			} else if (namespace.equals("type")) {
				article.type = text;
			}
		} else {
			if (namespace.equals("category")) {
				category = text;
			} else if (name.equals("TCCategory")) {
				if (namespace.equals("name")) {
					categoryName = text;
				}
			}
		}

		// This runs after the assignments above, so a closing category or name element appends the
		// text just stored and then resets its buffer to an empty string.
		if (namespace.equals("MNArticle")) {
			addCategories();
			articles.addElement(article);
		} else if (namespace.equals("TCCategory")) {
			// Closing a TCCategory empties the collected names, so addCategories only copies names
			// added since the last such close.
			categoryNames.removeAllElements();
		} else if (namespace.equals("category")) {
			article.categories.addElement(category);
			category = "";
		} else if (namespace.equals("name")) {
			categoryNames.addElement(categoryName);
			categoryName = "";
		}
	}

	/**
	 * Appends the collected category names after any category entries the current article already
	 * holds.
	 */
	private void addCategories() {
		for (int i = 0; i < categoryNames.size(); i++) {
			article.categories.addElement(categoryNames.elementAt(i));
		}
	}

	@Override
	public Object getData() {
		return new ArticleList(articles);
	}
}
