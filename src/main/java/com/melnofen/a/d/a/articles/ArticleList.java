/*
 * Wraps the handler's article list and hands it back as a Vector; the constructor keeps the given
 * list itself.
 */
package com.melnofen.a.d.a.articles;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class ArticleList {
	private ElementList articles = new ElementList();
	
	public ArticleList(final ElementList articles) {
		this.articles = articles;
	}

	public Vector getArticles() {
		return articles;
	}
}
