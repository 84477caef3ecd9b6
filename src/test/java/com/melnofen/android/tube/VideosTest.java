/*
 * Robolectric tests for the videos module against the content-server base class. Each test writes
 * the category XML, starts the main activity and waits on the fragment in the content container.
 * From there it moves from category lists to a category's videos, search results, a video's detail
 * and the player launch. Responses are built from MTCategory and MTContent XML, and the video
 * helper fills the detail fields with fixed counts. Views are read from either a grid or a
 * standard list, because the video list switches layout through its menu; the activity's static
 * layout state is reset before each test.
 */
package com.melnofen.android.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.activity_helpers.VideoPlayerActivity;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.tube.activity.VideosMainActivity;
import com.melnofen.android.tube.videos.CategoryListFragment;
import com.melnofen.android.tube.videos.SearchVideosFragment;
import com.melnofen.android.tube.videos.VideoDetailFragment;
import com.melnofen.android.tube.videos.VideoListFragment;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends ContentServerTestBase
{
    /**
     * Kept so a test can tear the activity down or deliver search intents to it.
     */
    private ActivityController<VideosMainActivity> controller;
    private VideosMainActivity activity;

    @Before
    public void resetStatics()
    {
        // layoutState is static and the first test sets it to 1 through the menu; resetting it
        // makes every test start from state 0.
        VideosMainActivity.layoutState = 0;
    }

    private static String video(String title, String rating, String threegp)
    {
        // The id is the title's hash code, so each distinct title gets its own id. The 3gp element
        // is left out when threegp is null, while an empty string still writes an empty element.
        // Ratings, views and favorites are fixed at 12, 340 and 7, which the detail assertions
        // expect.
        return "<MTContent><id>" + title.hashCode() + "</id><title>" + title + "</title><description>Video of " + title
                + "</description><content_link>http://127.0.0.1/watch/" + title + "</content_link><image_link_0></image_link_0>"
                + "<MTContentDetail><author>Media Office</author><provider>Campus TV</provider><num_ratings>12</num_ratings>"
                + "<num_views>340</num_views><num_favorites>7</num_favorites><average_rating>" + rating + "</average_rating>"
                + (threegp == null ? "" : "<threegp_format_6>" + threegp + "</threegp_format_6>") + "</MTContentDetail></MTContent>";
    }

    private void open(String categories) throws Exception
    {
        // The category file is written before start so the activity's first category request finds
        // it.
        write("videos/categories.xml", categories);
        controller = start(VideosMainActivity.class, null);
        activity = controller.get();
    }

    private Fragment content()
    {
        return activity.getSupportFragmentManager().findFragmentById(TubeViewIds.content_fragment);
    }

    private <T extends Fragment> T await(Class<T> type, Predicate<T> ready)
    {
        // Compares the exact class rather than using isInstance, so a subclass of the wanted type
        // does not count; the null check covers the moments before any fragment is attached.
        idleUntil(() -> content() != null && content().getClass() == type && content().getView() != null && ready.test(type.cast(content())));
        assertEquals(type, content().getClass());
        return type.cast(content());
    }

    private static AbsListView list(Fragment f)
    {
        // Prefers the video grid when the layout has one and otherwise falls back to the standard
        // list; a view with neither gives null.
        View grid = f.getView().findViewById(TubeViewIds.video_grid);
        return grid != null ? (AbsListView) grid : (ListView) f.getView().findViewById(android.R.id.list);
    }

    private static boolean filled(Fragment f)
    {
        // A list that exists but has no adapter yet does not count as filled.
        return list(f) != null && list(f).getAdapter() != null;
    }

    private static void tap(AbsListView list, int position)
    {
        // The row view comes straight from the adapter, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String row(AbsListView list, int position, int id)
    {
        // Builds a fresh row view for the position and reads one text view from it, whatever is on
        // screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesLeadToTheVideosOfACategory() throws Exception
    {
        // Sports has two children and Lectures none, giving 2 top rows and Soccer at row 1 inside
        // Sports.
        open("<MTCategory><name>Sports</name><MTCategory><name>Football</name></MTCategory><MTCategory><name>Soccer</name></MTCategory></MTCategory>"
                + "<MTCategory><name>Lectures</name></MTCategory>");
        // The video request is keyed by category name, which is also what the video list's
        // categoryId holds.
        write("videos/videos/category=Soccer.xml", video("Cup final", "4.2", null) + video("Training", "1", null));
        CategoryListFragment top = await(CategoryListFragment.class, VideosTest::filled);
        assertEquals(2, list(top).getAdapter().getCount());
        assertEquals("Sports", row(list(top), 0, IdResources.list_item_title));

        tap(list(top), 0);
        CategoryListFragment sports = await(CategoryListFragment.class, f -> "Sports".equals(f.categoryId) && filled(f));
        assertEquals("Soccer", row(list(sports), 1, IdResources.list_item_title));

        tap(list(sports), 1);
        VideoListFragment videos = await(VideoListFragment.class, VideosTest::filled);
        assertEquals("Soccer", videos.categoryId);
        assertEquals(2, list(videos).getAdapter().getCount());
        assertEquals("Cup final", row(list(videos), 0, IdResources.list_item_title));
        // The subtitle shows the ratings count, 12, set by the video helper.
        assertEquals("12 ratings", row(list(videos), 0, IdResources.list_item_subtitle));

        // the menu switches the same videos to the grid
        MenuBuilder menu = new MenuBuilder(activity);
        videos.onCreateOptionsMenu(menu, null);
        // The item id is used as given; selecting it sets the static layout state to 1 and swaps
        // the list for a grid in the same fragment.
        videos.onOptionsItemSelected(menu.findItem(2342002));
        assertEquals(1, VideosMainActivity.layoutState);
        assertTrue(list(videos) instanceof GridView);
        // Row 1 of the grid is still Training, so the switch keeps the same videos in the same
        // order.
        assertEquals("Training", row(list(videos), 1, IdResources.list_item_title));
    }

    @Test
    public void aSingleCategoryOpensItselfAndAnEmptyTreeSaysSo() throws Exception
    {
        // An empty response for the category produces the no-videos message.
        write("videos/videos/category=Lectures.xml", "");
        // With a single category the activity opens its video list directly.
        open("<MTCategory><name>Lectures</name></MTCategory>");
        VideoListFragment videos = await(VideoListFragment.class, f -> list(f) != null
                && f.getView().findViewById(IdResources.results_text).getVisibility() == View.VISIBLE);
        assertEquals("Lectures", videos.categoryId);
        assertEquals("No videos found", ((TextView) videos.getView().findViewById(IdResources.results_text)).getText().toString());

        // The first activity is fully torn down and the request cache cleared, so the next open
        // reads the new categories.xml instead of the cached list.
        controller.pause().stop().destroy();
        DataRequestManager.getInstance().clearCache();
        // An empty category file produces the category list's no-categories message.
        open("");
        CategoryListFragment none = await(CategoryListFragment.class,
                f -> f.getView().findViewById(IdResources.results_text).getVisibility() == View.VISIBLE);
        assertEquals("No categories found", ((TextView) none.getView().findViewById(IdResources.results_text)).getText().toString());
    }

    @Test
    public void searchListsOnlyTheMatchingVideos() throws Exception
    {
        open("<MTCategory><name>Sports</name></MTCategory><MTCategory><name>Lectures</name></MTCategory>");
        // Three videos are served for the search; only the two with lab in the title are listed,
        // with Physics lab second as served.
        write("videos/search.xml", video("Chemistry lab", "3", null) + video("Cup final", "4", null) + video("Physics lab", "2", null));
        await(CategoryListFragment.class, VideosTest::filled);

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lab"));
        SearchVideosFragment results = await(SearchVideosFragment.class, VideosTest::filled);
        assertEquals("lab", results.searchQuery);
        assertEquals(2, list(results).getAdapter().getCount());
        assertEquals("Physics lab", row(list(results), 1, IdResources.list_item_title));
    }

    @Test
    public void aTappedVideoShowsItsDetailAndPlaysThroughTheVideoPlayer() throws Exception
    {
        // Welcome has a 3gp link and rating 3.7; Tour has an empty 3gp element and rating 0.4,
        // covering both play sources and both star cases.
        write("videos/videos/category=Lectures.xml", video("Welcome", "3.7", "http://127.0.0.1/3gp/welcome") + video("Tour", "0.4", ""));
        open("<MTCategory><name>Lectures</name></MTCategory>");
        VideoListFragment videos = await(VideoListFragment.class, VideosTest::filled);
        tap(list(videos), 0);

        VideoDetailFragment detail = await(VideoDetailFragment.class, f -> true);
        View v = detail.getView();
        assertEquals("Welcome", ((TextView) v.findViewById(TubeViewIds.video_title)).getText().toString());
        assertEquals("12 ratings", ((TextView) v.findViewById(TubeViewIds.num_ratings)).getText().toString());
        assertEquals("Uploaded by Media Office", ((TextView) v.findViewById(TubeViewIds.video_uploaded_by)).getText().toString());
        assertEquals("340 views", ((TextView) v.findViewById(TubeViewIds.video_num_views)).getText().toString());
        assertEquals("7 favorites", ((TextView) v.findViewById(TubeViewIds.video_num_favorites)).getText().toString());
        assertEquals("Provided by Campus TV", ((TextView) v.findViewById(TubeViewIds.video_provider)).getText().toString());
        // A 3.7 rating shows the three-and-a-half-stars drawable, matched by the resource it was
        // created from.
        assertEquals(DrawableRes.ratingstars3half, shadowOf(((ImageView) v.findViewById(TubeViewIds.stars)).getDrawable()).getCreatedFromResId());

        v.findViewById(TubeViewIds.play_button).performClick();
        // Play starts the video player activity and passes the 3gp link in its uri extra.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/3gp/welcome", play.getStringExtra("uri"));

        // without a 3gp link the content link plays; a rating under 1 shows no stars
        activity.getSupportFragmentManager().popBackStackImmediate();
        // After the pop, the content container holds the video list again, so the test waits on it
        // and re-reads it before tapping.
        videos = await(VideoListFragment.class, VideosTest::filled);
        tap(list(videos), 1);
        // Waits on the title so the earlier Welcome detail is not taken for the new one.
        detail = await(VideoDetailFragment.class, f -> "Tour".equals(f.videoTitle));
        assertEquals(DrawableRes.ratingstars0, shadowOf(((ImageView) detail.getView().findViewById(TubeViewIds.stars)).getDrawable()).getCreatedFromResId());
        detail.getView().findViewById(TubeViewIds.play_button).performClick();
        // Tour's 3gp element is empty, so its content link plays instead.
        assertEquals("http://127.0.0.1/watch/Tour", shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
    }
}
