/*
 * Robolectric tests for the photos module, run against the content-server base class whose write
 * helper places XML or bytes at paths the app requests. Each test opens the main activity and
 * waits until the content container holds a fragment of the expected type that is ready. It then
 * drives that fragment by tapping list or grid rows, reaching the category tree, a category's
 * paged grid, search results and a photo's detail. Paged responses come from the page helper, and
 * two tests check that a page whose category id does not match the request leaves the grid empty.
 * The detail fragment's static index is reset before each test.
 */
package com.melnofen.android.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.photos.activity.PhotosMainActivity;
import com.melnofen.android.photos.detail.CategoryFragment;
import com.melnofen.android.photos.detail.PhotoDetailFragment;
import com.melnofen.android.photos.detail.PhotoGridFragment2;
import com.melnofen.android.photos.detail.SearchPhotosFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends ContentServerTestBase
{
    /**
     * Kept so tests can deliver new intents, such as searches, to the running activity.
     */
    private ActivityController<PhotosMainActivity> controller;
    private PhotosMainActivity activity;

    @Before
    public void resetStatics()
    {
        // currentIndex is static on the detail fragment, so a previous test's selected photo would
        // otherwise carry into this one.
        PhotoDetailFragment.currentIndex = 0;
    }

    private void open() throws Exception
    {
        // The top level holds Campus, with children Library and Quad, and Sports; so the top list
        // has 2 rows and Campus's list has 2 rows.
        write("photos/categories.xml", "<PHCategory><id>c1</id><name>Campus</name><description>Buildings</description>"
                + "<PHCategory><id>c11</id><name>Library</name></PHCategory><PHCategory><id>c12</id><name>Quad</name></PHCategory></PHCategory>"
                + "<PHCategory><id>c2</id><name>Sports</name></PHCategory>");
        controller = start(PhotosMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotosMainActivity.class));
        activity = controller.get();
    }

    private Fragment content()
    {
        // The fragment now in the content container changes as the user navigates, so it is looked
        // up again on every call.
        return activity.getSupportFragmentManager().findFragmentById(Id.content_fragment);
    }

    private <T extends Fragment> T await(Class<T> type, java.util.function.Predicate<T> ready)
    {
        // Waits until the container holds an instance of the wanted type whose view exists and
        // which passes ready; the view check comes first so ready can read views. isInstance also
        // accepts subclasses of the type.
        idleUntil(() -> type.isInstance(content()) && content().getView() != null && ready.test(type.cast(content())));
        // If the wait ended without the wanted type, the message names the fragment that is
        // showing instead.
        assertTrue("showing " + content(), type.isInstance(content()));
        return type.cast(content());
    }

    private static String text(Fragment f, int id)
    {
        View v = f.getView().findViewById(id);
        // A hidden or gone view reads as null, so tests can assert that a label is not shown; a
        // visible view must be a TextView.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private static String page(String id, int total, boolean more, String... titles)
    {
        StringBuilder s = new StringBuilder("<PHCategory><id>" + id + "</id><TCPagingResult><total_results>" + total
                + "</total_results><page_size>2</page_size><has_more_pages>" + more + "</has_more_pages></TCPagingResult>");
        for (String t : titles)
        {
            s.append("<PHPhoto><title>").append(t).append("</title><contentURL>").append(t).append(".png</contentURL>")
                    .append("<copyrightURL>http://127.0.0.1/copyright/").append(t).append("</copyrightURL>")
                    .append("<detailURL>http://127.0.0.1/detail/").append(t).append("</detailURL></PHPhoto>");
        }
        return s.append("</PHCategory>").toString();
    }

    private static int rows(Fragment f)
    {
        // Counts the adapter's entries for the fragment's standard list view, not the rows laid
        // out on screen.
        return ((ListView) f.getView().findViewById(android.R.id.list)).getAdapter().getCount();
    }

    private static void tapRow(Fragment f, int position)
    {
        ListView list = (ListView) f.getView().findViewById(android.R.id.list);
        // Gets the row view from the adapter rather than from the laid-out list, so the tap works
        // even when the row is off screen; the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void categoryTreeLeadsToThePagedGridOfACategory() throws Exception
    {
        // Responses are keyed by start index: with page size 2, the first page starts at 0 and the
        // next at 2, so a total of 3 splits into 2 photos plus 1.
        write("photos/photos/category=c11&start-index=0.xml", page("c11", 3, true, "Reading room", "Stacks"));
        write("photos/photos/category=c11&start-index=2.xml", page("c11", 3, false, "Archive"));
        open();
        CategoryFragment top = await(CategoryFragment.class, f -> f.getListAdapter() != null);
        assertEquals(2, rows(top));

        // Row 0 is Campus, which has children, so it opens another category list rather than a
        // grid.
        tapRow(top, 0);
        CategoryFragment campus = await(CategoryFragment.class, f -> "c1".equals(f.categoryId) && f.getListAdapter() != null);
        assertEquals(2, rows(campus));
        assertEquals("Campus", activity.categoryName);

        // Row 0 inside Campus is Library, c11, which has no children, so its photo grid opens.
        tapRow(campus, 0);
        PhotoGridFragment2 grid = await(PhotoGridFragment2.class, f -> text(f, Id.photo_amount_text) != null);
        assertEquals("c11", grid.categoryId);
        assertEquals(2, ((GridView) grid.getView().findViewById(Id.grid_view)).getAdapter().getCount());
        // The count reads photos held over total results: 2 of 3 after the first page.
        assertEquals("2 of 3", text(grid, Id.photo_amount_text));
        assertEquals("Load more photos", text(grid, Id.load_text));

        // the "load more" bar asks for the page from the count held, and stops at the total
        grid.getView().findViewById(Id.more_photos_view).performClick();
        idleUntil(() -> "3 of 3".equals(text(grid, Id.photo_amount_text)));
        assertEquals("3 of 3", text(grid, Id.photo_amount_text));
        // Once has_more_pages is false and all 3 photos are held, the load bar's label is hidden
        // and reads as null.
        assertNull(text(grid, Id.load_text));
        assertEquals(3, ((GridView) grid.getView().findViewById(Id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void aSingleCategoryOpensItselfAndPagesOfOtherCategoriesAreIgnored() throws Exception
    {
        // Overwrites the category list with a single category, which opens its grid directly
        // instead of a tree.
        write("photos/categories.xml", "<PHCategory><id>c2</id><name>Sports</name></PHCategory>");
        // The page served for c2 names category c9, so the grid must not take its photos.
        write("photos/photos/category=c2&start-index=0.xml", page("c9", 5, true, "Wrong"));
        controller = start(PhotosMainActivity.class, null);
        activity = controller.get();
        PhotoGridFragment2 grid = await(PhotoGridFragment2.class, f -> f.getView() != null);
        assertEquals("c2", grid.categoryId);
        // After settling, the grid still shows the loading label with no count and no photos,
        // because the mismatched page was dropped.
        settle();
        assertEquals("Loading photos…", text(grid, Id.load_text));
        assertNull(text(grid, Id.photo_amount_text));
        assertEquals(0, ((GridView) grid.getView().findViewById(Id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void searchShowsTheResultGridAndIgnoresCategoryPages() throws Exception
    {
        // The tower result page has an empty category id and is shown; the quad page carries c12,
        // and its results leave the count hidden.
        write("photos/search/q=tower&start-index=0.xml", page("", 1, false, "Clock tower"));
        write("photos/search/q=quad&start-index=0.xml", page("c12", 1, false, "Quad"));
        open();
        await(CategoryFragment.class, f -> f.getListAdapter() != null);

        // The search intent reaches the running activity, which replaces the content with a
        // search-results fragment.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "tower"));
        SearchPhotosFragment results = await(SearchPhotosFragment.class, f -> text(f, Id.photo_amount_text) != null);
        assertEquals("tower", results.searchQuery);
        assertEquals("1 of 1", text(results, Id.photo_amount_text));

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "quad"));
        // Waits on the query rather than the count, since the c12 page never fills the count in.
        SearchPhotosFragment other = await(SearchPhotosFragment.class, f -> "quad".equals(f.searchQuery));
        settle();
        assertNull(text(other, Id.photo_amount_text));
    }

    @Test
    public void aTappedPhotoOpensTheDetailWithItsImageCaptionAndLinks() throws Exception
    {
        // A 40 by 30 PNG encoded in memory gives the detail view real image bytes to decode.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // Only Stacks gets image bytes, because it is the photo tapped below.
        write("img/Stacks.png.xml", png.toByteArray());
        // Prefixing each contentURL with the server's img base turns the bare file name into a URL
        // the test server answers.
        write("photos/photos/category=c11&start-index=0.xml", page("c11", 2, false, "Reading room", "Stacks")
                .replace("<contentURL>", "<contentURL>" + url("img/")));
        open();
        tapRow(await(CategoryFragment.class, f -> f.getListAdapter() != null), 0);
        tapRow(await(CategoryFragment.class, f -> "c1".equals(f.categoryId) && f.getListAdapter() != null), 0);
        PhotoGridFragment2 grid = await(PhotoGridFragment2.class, f -> text(f, Id.photo_amount_text) != null);
        GridView gridView = (GridView) grid.getView().findViewById(Id.grid_view);
        // Position 1 is Stacks, the second photo on the page.
        gridView.performItemClick(gridView.getAdapter().getView(1, null, gridView), 1, 1);

        // The detail counts as ready once a freshly built options menu has items.
        PhotoDetailFragment detail = await(PhotoDetailFragment.class, f -> menu(f).size() > 0);
        assertEquals("Stacks", text(detail, Id.message_text));
        MenuBuilder menu = menu(detail);
        assertNotNull(menu.findItem(7958610));
        detail.onOptionsItemSelected(menu.findItem(7958611));
        assertEquals("http://127.0.0.1/copyright/Stacks", shadowOf(activity).getNextStartedActivity().getDataString());
        detail.onOptionsItemSelected(menu.findItem(7958612));
        assertEquals("http://127.0.0.1/detail/Stacks", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private MenuBuilder menu(Fragment detail)
    {
        // Builds a new menu on each call and lets the fragment fill it, so its items reflect the
        // fragment's state at that moment; the inflater argument is null.
        MenuBuilder menu = new MenuBuilder(activity);
        ((PhotoDetailFragment) detail).onCreateOptionsMenu(menu, null);
        return menu;
    }
}
