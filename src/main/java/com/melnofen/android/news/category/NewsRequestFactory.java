/*
 * Builds request specs for the news service: the category list, articles for one category or the
 * recent feed, and a search. Every spec is a GET to ServiceType.MEDU with the same trailing
 * arguments. Article requests parse into ArticleList through an ArticleHandler that creates
 * NewsArticle objects. The category request parses into CategoryContainer using NewsCategoryItem
 * objects.
 */
package com.melnofen.android.news.category;

import android.content.Context;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.news.content.NewsArticle;
import com.melnofen.android.news.content.NewsCategoryItem;
import com.melnofen.response.model.CategoryContainer;
import com.melnofen.response.model.CategoryParser;
import com.melnofen.a.d.a.articles.ArticleHandler;
import com.melnofen.a.d.a.articles.ArticleList;
import com.melnofen.util.StringUtils;
import com.melnofen.util.TimeZoneHolder;

import java.util.List;

public class NewsRequestFactory {

    public static RequestSpec createCategoriesRequest(Context context) {
        return new RequestSpec(CategoryContainer.class, new CategoryParser(
                NewsCategoryItem.create()), "news/categories", null, context, ServiceType.MEDU,
                "GET", 5, true);
    }

    /**
     * A blank id, such as the empty string the widget passes, asks for news/recent with no
     * parameters. Any other id asks for news/articles with a single category parameter.
     */
    public static RequestSpec createArticlesRequest(Context c, String categoryId) {
        String urlPath;
        List<KeyType> parameters = null;

        if (StringUtils.isBlank(categoryId)) {
            urlPath = "news/recent";
        } else {
            urlPath = "news/articles";

            String categoryParam = "category";
            parameters = CollectionUtils.listOf(CollectionUtils.pair(categoryParam, categoryId));
        }
        // NewsArticle.create(c) also stores c in the static context that NewsArticle uses to
        // format dates.
        return new RequestSpec(ArticleList.class,
                new ArticleHandler(TimeZoneHolder.getTimeZone(), NewsArticle.create(c)),
                urlPath, parameters, c, ServiceType.MEDU, "GET",
                5, true);
    }

    public static RequestSpec createSearchRequest(Context c, String searchString, String categoryId) {
        List<KeyType> parameters;

        // Both parameters are always sent, whatever the value of categoryId.
        parameters = CollectionUtils.listOf(CollectionUtils.pair("q", searchString),
                CollectionUtils.pair("category", categoryId));

        return new RequestSpec(ArticleList.class,
                new ArticleHandler(TimeZoneHolder.getTimeZone(), NewsArticle.create(c)),
                "news/search", parameters, c, ServiceType.MEDU, "GET",
                5, true);
    }
}
