/*
 * Creates blank NewsArticle objects for the article parser to fill.
 */
package com.melnofen.android.news.content;

import com.melnofen.util.ObjectFactory;

final class NewsArticleFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new NewsArticle();
    }
}
