/*
 * Plain data holder for one parsed article, filled field by field by ArticleHandler; toString
 * returns the title, so lists of articles display their titles.
 */
package com.melnofen.a.d.a.articles;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.response.ElementList;

public class Article {
	public String id;
	public String title;
	public String imageUrl;
	public String articleUrl;
	
	public String description;
	
	public final ElementList categories = new ElementList();
	
	public DateObject date;
	
	public String type;

	public String getArticleUrl() {
		return articleUrl;
	}
	
	@Override
	public String toString() {
		return title;
	}
}
