/*
 * Tests of the rules behind the news lists, without any screen. parse wraps the items in an OK
 * mobileresponse, runs the request's handler over the bytes through DataCallUtil and returns what
 * the handler built. The tests check the category tree with findCategoryId, the relative article
 * date and the hide_date setting in ConfigStore.
 */
package com.melnofen.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melnofen.a.d.a.articles.ArticleList;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.news.category.NewsRequestFactory;
import com.melnofen.android.news.content.NewsArticle;
import com.melnofen.android.news.fragments.CategoryListFragment;
import com.melnofen.response.model.CategoryContainer;
import com.melnofen.util.TimeZoneHolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the news lists: the category tree from the feed, and article dates. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest
{
    private final Context app = RuntimeEnvironment.getApplication();

    private static Object parse(RequestSpec spec, String items)
    {
        String xml = "<mobileresponse status=\"OK\">" + items + "</mobileresponse>";
        // The handler belongs to the request spec, so getData reads what this parse built.
        DataCallUtil.parseXmlResponse(spec.getHandler(), new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return spec.getHandler().getData();
    }

    @After
    public void showDates()
    {
        // The date test turns hide_date on, so every test ends by turning it off again.
        ConfigStore.setValue("news", "hide_date", "false");
    }

    @Test
    public void categoryTreeNestsChildrenAndFindsIdsByNameAtAnyDepth()
    {
        // CATEGORIES has Campus with Arts and Science, and Sports. Science is found one level
        // down, and Weather is absent, so null.
        List tree = ((CategoryContainer) parse(NewsRequestFactory.createCategoriesRequest(app), NewsTest.CATEGORIES)).getCategories();
        assertEquals(2, tree.size());
        List campus = ((com.melnofen.android.news.content.NewsCategoryItem) tree.get(0)).getChildren();
        assertEquals(2, campus.size());
        assertEquals("Science", ((com.melnofen.android.news.content.NewsCategoryItem) campus.get(1)).getName());
        assertEquals("science", CategoryListFragment.findCategoryId("Science", tree));
        assertEquals("sports", CategoryListFragment.findCategoryId("Sports", tree));
        assertNull(CategoryListFragment.findCategoryId("Weather", tree));
    }

    @Test
    public void articleDateShowsAsTimeAgoInTheSchoolZoneUnlessTheSchoolHidesDates()
    {
        SimpleDateFormat feed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The date is formatted in the time zone from TimeZoneHolder so that it parses back to the
        // same instant. One extra minute keeps the age above 3 hours while the test runs.
        feed.setTimeZone(TimeZoneHolder.getTimeZone());
        String threeHoursAgo = feed.format(new Date(System.currentTimeMillis() - 3 * 3600000L - 60000L));
        ArticleList list = (ArticleList) parse(NewsRequestFactory.createArticlesRequest(app, ""),
            NewsTest.article("1", "News", "<category>Campus</category>").replace("2026-12-01 10:00:00", threeHoursAgo));
        NewsArticle article = (NewsArticle) list.getArticles().get(0);
        assertEquals("Campus", article.getCategories().get(0));
        assertEquals("3 hours ago", article.getDate().date);
        // hide_date is read when getDate is called, so the same article now returns null.
        ConfigStore.setValue("news", "hide_date", "true");
        assertNull(article.getDate());
    }
}
