/*
 * Serves a two-group link document and checks how the three list screens render it and what
 * tapping its rows opens. rows reads each adapter row back as text, loaded waits until the adapter
 * has rows, and tap clicks one row and reports the intent it started as its action or class plus
 * its link. Each test writes the document, opens a screen on its URL, then checks the rows or the
 * taps.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.activity_helpers.LinkListActivity;
import com.melnofen.android.core.activity_helpers.StreamAudioPlayerActivity;
import com.melnofen.android.core.activity_helpers.TCAttributeActivity;
import com.melnofen.android.core.activity_helpers.VideoPlayerActivity;
import com.melnofen.android.core.content.ContentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The link-group lists: TCAttributeActivity, LinkListActivity and ContentListFragment. */
@RunWith(RobolectricTestRunner.class)
public class LinkListTest extends ContentServerTestBase {

  /**
   * type is the number that decides what a tap opens, as the tap test shows.
   */
  private static String link(String value, String label, String url, int type) {
    return "<TCAttribute><value>" + value + "</value><label>" + label + "</label><URL>" + url
        + "</URL><type>" + type + "</type></TCAttribute>";
  }

  /**
   * Seven links in two groups give nine rows: 0 is the Contact header, 1 to 3 its links, 4 the
   * Media header, 5 to 8 its links.
   */
  private static final String LINKS = "<TCAttributeGroup><name>Contact</name>"
      + link("Front desk", "Phone", "tcphone://9565551234", 3)
      + link("Mail us", "Email", "mailto://info@example.edu", 13)
      + link("Text us", "SMS", "sms://9565550000", 4)
      + "</TCAttributeGroup><TCAttributeGroup><name>Media</name>"
      + link("Campus radio", "Audio", "http://127.0.0.1/radio.mp3", 9)
      + link("Tour", "Video", "http://127.0.0.1/tour.mp4", 10)
      + link("Library", "Web", "http://library.example.edu/", 1)
      + link("Offices", "More", "tcdata://127.0.0.1/offices", 11)
      + "</TCAttributeGroup>";

  /** The text each row shows: a section header, or a link's label and value. */
  private static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View v = list.getAdapter().getView(i, null, list);
      // Headers come back as a bare TextView; link rows are layouts whose title holds the label
      // and whose subtitle holds the value, giving e.g. Phone/Front desk.
      if (v instanceof TextView) {
        rows.add(((TextView) v).getText().toString());
      } else {
        rows.add(((TextView) v.findViewById(IdResources.list_item_title)).getText() + "/"
            + ((TextView) v.findViewById(IdResources.list_item_subtitle)).getText());
      }
    }
    return rows;
  }

  private static ListView loaded(ListView list) throws InterruptedException {
    // Null is checked first so getCount is never called on a missing adapter.
    idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    return list;
  }

  private Intent intentFor(String path) {
    // The header extra is the text the screen puts in list_header_title.
    return new Intent().putExtra("url_for_api_call", url(path)).putExtra("header", "Links");
  }

  @Test
  public void tcAttributeActivityShowsOneSectionPerGroup() throws Exception {
    write("links.xml", LINKS);
    TCAttributeActivity activity = Robolectric.buildActivity(TCAttributeActivity.class, intentFor("links")).setup().get();
    assertEquals("[Contact, Phone/Front desk, Email/Mail us, SMS/Text us, Media, Audio/Campus radio, "
        + "Video/Tour, Web/Library, More/Offices]", rows(loaded(activity.getListView())).toString());
    assertEquals("Links", ((TextView) activity.findViewById(IdResources.list_header_title)).getText().toString());
  }

  @Test
  public void tapOpensWhatTheLinkTypeSays() throws Exception {
    write("links.xml", LINKS);
    TCAttributeActivity activity = Robolectric.buildActivity(TCAttributeActivity.class, intentFor("links")).setup().get();
    ListView list = loaded(activity.getListView());

    // Positions 0 and 4 are headers and are not tapped; the phone link's tcphone scheme is turned
    // into a tel: number to dial.
    assertEquals(Intent.ACTION_DIAL + " tel:9565551234", tap(activity, list, 1));
    assertEquals(Intent.ACTION_SENDTO + " mailto:info@example.edu", tap(activity, list, 2));
    assertEquals(Intent.ACTION_SENDTO + " smsto:9565550000", tap(activity, list, 3));
    assertEquals(StreamAudioPlayerActivity.class.getName() + " http://127.0.0.1/radio.mp3", tap(activity, list, 5));
    assertEquals(VideoPlayerActivity.class.getName() + " http://127.0.0.1/tour.mp4", tap(activity, list, 6));
    assertEquals(Intent.ACTION_VIEW + " http://library.example.edu/", tap(activity, list, 7));
    // Type 11 reopens the list screen, with tcdata: turned into http: for the next API call.
    assertEquals(TCAttributeActivity.class.getName() + " http://127.0.0.1/offices", tap(activity, list, 8));
  }

  /** What the tap started: the action or class, and the link it carries. */
  private static String tap(Activity activity, ListView list, int position) {
    shadowOf(list).performItemClick(position);
    // getNextStartedActivity removes the intent it returns, so each tap reads only what that tap
    // started.
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The link is looked for in the data URI, then the uri extra, then the url_for_api_call extra.
    String link = started.getData() != null ? started.getData().toString()
        : started.hasExtra("uri") ? started.getStringExtra("uri") : started.getStringExtra("url_for_api_call");
    // Explicit intents are named by their class, implicit ones by their action.
    return (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()) + " " + link;
  }

  @Test
  public void linkListActivityOpensNestedListsInItself() throws Exception {
    write("links.xml", LINKS);
    LinkListActivity activity = Robolectric.buildActivity(LinkListActivity.class, intentFor("links")).setup().get();
    ListView list = loaded(activity.getListView());
    // Same nine rows as TCAttributeActivity; only the nested-list tap differs, opening another
    // LinkListActivity.
    assertEquals(9, list.getAdapter().getCount());
    assertEquals(LinkListActivity.class.getName() + " http://127.0.0.1/offices", tap(activity, list, 8));
  }

  @Test
  public void contentListFragmentLoadsItsArgumentAndOpensNestedLists() throws Exception {
    write("links.xml", LINKS);
    SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    ContentListFragment fragment = new ContentListFragment();
    Bundle args = new Bundle();
    args.putString("url_for_api_call", url("links"));
    fragment.setArguments(args);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    // Runs the commit now so the fragment's list view exists before getListView is called.
    host.getSupportFragmentManager().executePendingTransactions();
    ListView list = loaded(fragment.getListView());
    assertEquals("Contact", rows(list).get(0));
    // The fragment starts activities through its host, so the host's shadow holds the intent; here
    // nested lists open TCAttributeActivity.
    assertEquals(TCAttributeActivity.class.getName() + " http://127.0.0.1/offices", tap(host, list, 8));
  }
}
