/*
 * Robolectric tests of the news screen as a user moves through it. Each test serves responses by
 * path with serve, builds NewsMainActivity from an intent and uses rows to wait until the content
 * fragment has the expected type and has been populated. The test then reads titles, badges and
 * labels from adapter views and taps rows or labels. Categories lead to nested category lists or
 * article lists, latest news is navigation item 1, a query intent opens sectioned search results,
 * and an article tap starts GenericWebViewActivity with its url.
 */
package com.melnofen.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.athletics.ContentTestBase;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.news.activity.NewsMainActivity;
import com.melnofen.android.news.fragments.ArticleListFragment;
import com.melnofen.android.news.fragments.CategoryListFragment;
import com.melnofen.android.news.fragments.LatestNewsFragment;
import com.melnofen.android.news.fragments.SearchCoursesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news screen's navigation, categories, latest news, search and article links against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ContentTestBase
{
    /**
     * Campus holds Arts and Science, and only Science has a badge, 2. Sports has no children.
     * NewsRulesTest reuses this tree.
     */
    static final String CATEGORIES = "<TCCategory><name>Campus</name><category_id>campus</category_id><children>"
        + "<TCCategory><name>Arts</name><category_id>arts</category_id></TCCategory>"
        + "<TCCategory><name>Science</name><category_id>science</category_id><badge>2</badge></TCCategory></children></TCCategory>"
        + "<TCCategory><name>Sports</name><category_id>sports</category_id></TCCategory>";

    /**
     * The fixed date here is the one NewsRulesTest replaces with a computed date.
     */
    static String article(String id, String title, String categories)
    {
        return "<MNArticle><id>" + id + "</id><title>" + title + "</title><description>About " + title + "</description>"
            + "<date>2026-12-01 10:00:00</date><article_url>http://127.0.0.1/news/" + id + "</article_url><categories>"
            + categories + "</categories></MNArticle>";
    }

    private static final int TITLE = com.melnofen.android.core.IdResources.list_item_title;

    @Before
    public void freshCategories()
    {
        // categories is static, so each test starts from an empty list.
        CategoryListFragment.categories = new java.util.ArrayList();
    }

    private NewsMainActivity news(Intent intent)
    {
        return Robolectric.buildActivity(NewsMainActivity.class, intent).setup().get();
    }

    private static Fragment content(NewsMainActivity activity)
    {
        // Idling the main looper first runs pending fragment transactions, so the lookup sees the
        // current fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(NewsResourceIds.content_fragment);
    }

    /** Waits until the shown fragment is of the type and has its data, and returns its list. */
    private static ListView rows(NewsMainActivity activity, Class<?> type) throws InterruptedException
    {
        idleUntil(() -> type.isInstance(content(activity)) && ((DataListFragment) content(activity)).hasBeenPopulated());
        assertEquals(type, content(activity).getClass());
        return ((ListFragment) content(activity)).getListView();
    }

    private static View row(ListView list, int position)
    {
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(ListView list, int position)
    {
        return ((TextView) row(list, position).findViewById(TITLE)).getText().toString();
    }

    private static void tap(ListView list, int position)
    {
        // The row view comes from the adapter, and the position also serves as the id.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void allNewsWalksTheCategoryTreeToArticlesAndOpensOne() throws Exception
    {
        serve("news/categories", CATEGORIES);
        serve("news/articles/category=arts", article("a1", "Gallery opens", "<category>Arts</category>"));
        NewsMainActivity activity = news(springboardIntent(NewsMainActivity.class));
        ListView top = rows(activity, CategoryListFragment.class);
        assertEquals(2, top.getAdapter().getCount());
        assertEquals("Campus", title(top, 0));
        // Sports at position 1 has no badge, so its badge view is GONE.
        assertEquals(View.GONE, row(top, 1).findViewById(NewsResourceIds.badge).getVisibility());

        tap(top, 0);
        // The new fragment has the same type as the old one, so the test waits for the campus id
        // instead.
        idleUntil(() -> "campus".equals(((CategoryListFragment) content(activity)).categoryId));
        ListView campus = rows(activity, CategoryListFragment.class);
        assertEquals("Arts", title(campus, 0));
        // Science at position 1 shows its badge count of 2.
        assertEquals("2", ((TextView) row(campus, 1).findViewById(NewsResourceIds.badge)).getText().toString());

        // Arts has no children, so tapping it opens an ArticleListFragment fed by the arts file.
        tap(campus, 0);
        ListView arts = rows(activity, ArticleListFragment.class);
        assertEquals("Gallery opens", title(arts, 0));
        tap(arts, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/a1", opened.getStringExtra("url"));
    }

    @Test
    public void latestNewsShowsRecentArticlesWhoseCategoryLabelsOpenTheCategory() throws Exception
    {
        serve("news/categories", CATEGORIES);
        serve("news/recent", article("r1", "Budget approved", "<category>Science</category>"));
        serve("news/articles/category=science", article("s1", "Lab award", "<category>Science</category>"));
        NewsMainActivity activity = news(new Intent());
        rows(activity, CategoryListFragment.class);

        // Navigation item 1 switches the content to latest news.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        ListView latest = rows(activity, LatestNewsFragment.class);
        assertEquals("Budget approved", title(latest, 0));
        // The first child of the category container holds the labels, and its first child is the
        // Science label.
        ViewGroup labels = (ViewGroup) ((ViewGroup) row(latest, 0).findViewById(NewsResourceIds.article_category_container)).getChildAt(0);
        TextView label = (TextView) labels.getChildAt(0);
        assertEquals("Science", label.getText().toString());

        // Tapping the label opens the articles of the category found by that name, whose id is
        // science.
        label.performClick();
        ListView science = rows(activity, ArticleListFragment.class);
        assertEquals("science", ((ArticleListFragment) content(activity)).categoryId);
        assertEquals("Lab award", title(science, 0));
    }

    @Test
    public void searchFromALinkListsMatchesInSectionsByLastCategory() throws Exception
    {
        serve("news/categories", CATEGORIES);
        serve("news/search", article("1", "Budget vote", "<category>Campus</category>")
            + article("2", "Budget for arts", "<category>Arts</category><category>Campus</category>")
            + article("3", "Stadium budget", "<category>Sports</category>")
            + article("4", "Library budget", "<category>Campus</category>")
            + article("5", "Concert", "<category>Arts</category>"));
        // The query extra starts a search. Article 5 is served but does not count in the total
        // below.
        NewsMainActivity activity = news(new Intent().putExtra("query", "budget").putExtra("search_display", "Budget"));
        ListView results = rows(activity, SearchCoursesFragment.class);
        // Campus (1, 2), Sports (3), Campus again (4): a header before each run.
        assertEquals(7, results.getAdapter().getCount());
        // Header rows are plain TextViews, not title rows.
        assertEquals("Campus", ((TextView) row(results, 0)).getText().toString());
        assertEquals("Budget for arts", title(results, 2));
        assertEquals("Sports", ((TextView) row(results, 3)).getText().toString());
        assertEquals("Campus", ((TextView) row(results, 5)).getText().toString());
        assertEquals("Library budget", title(results, 6));

        // Position 6 is Library budget, article 4.
        tap(results, 6);
        assertEquals("http://127.0.0.1/news/4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tooShortSearchOnlyWarns() throws Exception
    {
        serve("news/categories", CATEGORIES);
        // ab has 2 characters, below the 3 given in the message, so the screen only shows the
        // toast and stays on the categories.
        NewsMainActivity activity = news(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "ab"));
        assertEquals(app.getString(StringResources.search_too_short).replace("%d", "3"), ShadowToast.getTextOfLatestToast());
        assertTrue(rows(activity, CategoryListFragment.class).getAdapter().getCount() > 0);
    }
}
