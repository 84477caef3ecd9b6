/*
 * Shows one event's details as a list: a colored title header, a time row from the launching
 * intent, then links loaded from the server. Tapping a link opens a browser, dialer, mail, map or
 * directory search depending on its type. initContent reads the event's id, title and color from
 * the intent and starts the load. populateView fills the list, keeps the plain-text description
 * and turns on the two action-bar items. Those items toggle the event in a FavoritesStore keyed by
 * event id plus start date, and in the device calendar through CalendarHelper, whose state is kept
 * in a static flag.
 */
package com.melnofen.android.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.util.StringUtils;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.response.ElementList;
import com.melnofen.response.model.LinkItem;
import com.melnofen.response.model.LinkTarget;
import com.melnofen.response.model.LinkTargetParser;
import com.melnofen.calendar.parse.LinkSection;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.activity_helpers.BaseDataListActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CalendarHelper;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.LayoutIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.model.EventDetailItem;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventRequests;

import java.util.List;
import java.util.TimeZone;

public class EventsDetailActivity
        extends BaseDataListActivity
{

    private static final int headerLayoutId = LayoutIds.events_detail_header;
    private static final int listItemLayoutId = LayoutIds.events_detail_list_item;

    /**
     * False until populateView runs, so both action-bar items stay disabled or hidden until the
     * detail data has arrived.
     */
    private boolean actionsEnabled = false;

    /**
     * Static, so every instance of this activity shares it. onDestroyHook sets it back to false.
     */
    static boolean isInCalendar = false;

    private String eventTitle;
    private String eventId;
    /**
     * Color index from the intent, 0 when missing. It picks the header background and is saved as
     * the favorite's category order, which the favorites list sorts by.
     */
    private int colorCode;
    /**
     * Plain text of the loaded section's title. populateView sets it, and the calendar toggle
     * passes it on; it stays null until the data loads.
     */
    private String eventDescription;

    /**
     * Set in initContent; onStopHook closes its database helper.
     */
    private FavoritesStore favoritesStore = null;

    @Override
    public void initContent(Bundle savedInstanceState)
    {
        super.initContent(savedInstanceState);

        final ListView lv = getListView();
        lv.setBackgroundResource(ColorIds.std_list_background);
        favoritesStore = FavoritesStore.getInstance(this);

        // get the data from our intent
        Intent intent = getIntent();
        colorCode = intent.getIntExtra("event_color_code", 0);
        eventId = intent.getStringExtra("event_id");
        eventTitle = intent.getStringExtra("event_title");

        // setup a horizontal colored rectangle with the title of the event inside it
        inflateHeader();

        // set up data loading for the event detail
        dataLoadHelper.startLoading(this, LinkSection.class);

        // Set up front, so the result is RESULT_OK whatever the user does on this screen.
        setResult(Activity.RESULT_OK);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(StringIds.details);
    }

    @Override
    protected void createUpIntent()
    {
        Class springboardClass = NavigationUtils.getSpringboardClass();

        // The up stack starts at the springboard, then the calendar list. A parent screen named in
        // the intent is appended last, so it becomes the direct up target.
        upStackBuilder = TaskStackBuilder.from(this).addNextIntent(new Intent(this, springboardClass));

        // the calendar list is the next up one
        upIntent = new Intent(EventsDetailActivity.this, EventsCalendarListActivity.class);
        upStackBuilder.addNextIntent(upIntent);

        // add the categories up the tree
        // get the data from the intent that launched us
        Intent intent = getIntent();

        // add the parent's activities as well
        Bundle parentExtras = intent.getBundleExtra("PARENT_EXTRAS");
        // A missing PARENT_EXTRAS or a blank PARENT_CLASS ends the up stack at the calendar list.
        String c = parentExtras != null ? parentExtras.getString("PARENT_CLASS") : null;
        if (!StringUtils.isBlank(c))
        {
            // get the class
            Class clazz = NavigationUtils.loadClass(c);

            // insert the next activity we need to visit
            upIntent = new Intent(this, clazz);
            // Each parent extra is copied across. A missing string arrives as null, a missing
            // color_code as 0 and a missing display_all_events as false.
            upIntent.putExtra("initial_date_string", parentExtras.getString("initial_date_string"));
            upIntent.putExtra("query", parentExtras.getString("query"));
            upIntent.putExtra("search_display", parentExtras.getString("search_display"));
            upIntent.putExtra("calendar_name", parentExtras.getString("calendar_name"));
            upIntent.putExtra("category_id", parentExtras.getString("category_id"));
            upIntent.putExtra("category_name", parentExtras.getString("category_name"));
            upIntent.putExtra("parent_category_id", parentExtras.getString("parent_category_id"));
            upIntent.putExtra("color_code", parentExtras.getInt("color_code"));
            upIntent.putExtra("display_all_events", parentExtras.getBoolean("display_all_events"));
            upStackBuilder.addNextIntent(upIntent);
        }
    }

    @Override
    public void onResumeHook()
    {
        super.onResumeHook();
        Intent intent = getIntent();

        // Runs on every resume, not only the first start, with the title, start date string and
        // all-day string from the intent; this activity is passed for both constructor arguments.
        new DetailLoadTask(this, this).execute(eventTitle,
                intent.getStringExtra("event_start_date"),
                intent.getStringExtra("event_is_all_day_string"));
    }


    private void inflateHeader()
    {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(headerLayoutId, null);

        // update the elements in the header
        TextView eventTitle = (TextView) ll.findViewById(ViewIdResources.events_detail_title);
        // The local TextView shadows the field, so this.eventTitle is needed to read the string
        // title.
        eventTitle.setText(this.eventTitle);
        eventTitle.setBackgroundResource(EventColors.getRectColor(colorCode));

        // attach the to the list view
        if (getListView().getHeaderViewsCount() == 0)
        {
            // The guard keeps repeated calls from stacking headers. Passing false makes the header
            // unselectable. The header also shifts list positions by one, which onListItemSelected
            // handles by asking the ListView's own adapter for the item.
            getListView().addHeaderView(ll, null, false);
        }
    }


    /**
     * Kick off the data load
     */
    @Override
    public void startDataLoad()
    {
        // The request is built from the event id alone; its response is the LinkSection type
        // registered in initContent, and populateView receives it.
        RequestSpec request = EventRequests.getAttributeDetail(this, eventId);
        dataLoadHelper.listeners.requestData(request);
    }

    @Override
    public void onListItemSelected(ListView lv, View v, int position, long id)
    {
        // get the model for the position selected
        Object listMember = lv.getAdapter().getItem(position);

        if (listMember instanceof LinkItem)
        {
            LinkItem item = (LinkItem) listMember;
            // href is the raw URL value handed to the launchers; target is the parsed form, whose
            // path and query feed the map and directory searches.
            String href = item.getUrlValue();

            // parse the link target
            LinkTarget target = LinkTargetParser.parse(item.getUrl());

            // handle differences between various type of links
            switch (item.getLinkType())
            {
                // Each branch logs an analytics event and then launches by link type; type values
                // not listed here do nothing.
                case 1:
                    CalendarEvents.sendUrlPressed(AnalyticsSession.getInstance(this));
                    UrlLauncher.launchBrowser(this, href);
                    break;

                case 3:
                    CalendarEvents.sendPersonPressed(AnalyticsSession.getInstance(this));
                    // Shares the person-pressed analytics call with the directory branch below.
                    UrlLauncher.dialNumber(this, href);
                    break;

                // external link
                case 13:
                    CalendarEvents.sendEmailPressed(AnalyticsSession.getInstance(this));
                    UrlLauncher.openEmail(this, href);
                    break;

                case 6:
                    CalendarEvents.sendLocationPressed(AnalyticsSession.getInstance(this));
                    ActivityLauncher.startMapsSelectorWithSearch(this, target.getPath(), target.getQuery());
                    break;

                // Both type values open the directory search with the parsed path and query,
                // marked as launched from another module.
                case 8:
                case 14:
                    CalendarEvents.sendPersonPressed(AnalyticsSession.getInstance(this));
                    ActivityLauncher.startDirectoryMainWithSearch(this, target.getPath(), target.getQuery(), "action_launched_from_other_module");
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        int actionBarTitle;
        int actionBarIcon;
        // Title and icon reflect the stored favorite state at creation; onPrepareOptionsMenu
        // refreshes them later.
        if (isFavorite() == false)
        {
            actionBarTitle = StringIds.add_to_favorites;
            actionBarIcon = DrawableResourceIds.menu_favorites_add;
        }
        else
        {
            actionBarTitle = StringIds.remove_from_favorites;
            actionBarIcon = DrawableResourceIds.menu_favorites_remove;
        }

        // The favorite item is added first and the calendar item second; onPrepareOptionsMenu
        // reaches them by index 0 and 1, so this order must stay.
        menu.add(0, 11, 0, actionBarTitle).setIcon(actionBarIcon).setEnabled(actionsEnabled);

        if (isInCalendar)
        {
            actionBarTitle = StringIds.menu_remove_event;
            actionBarIcon = DrawableResourceIds.menu_remove_from_calendar;
        }
        else
        {
            actionBarTitle = StringIds.menu_add_event;
            actionBarIcon = DrawableResourceIds.menu_add_to_calendar;
        }

        menu.add(0, 12, 0, actionBarTitle).setIcon(actionBarIcon).setEnabled(actionsEnabled);

        return true;
    }

    @Override
    public void onStopHook()
    {
        // Runs on each stop, so the store's database helper is closed while the screen is not
        // visible.
        favoritesStore.clear();
    }

    @Override
    public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {

        if (isFavorite() == false)
        {
            // Here actionsEnabled sets visibility, while onCreateOptionsMenu used it for the
            // enabled state; both are false before the data loads.
            menu.getItem(0).setTitle(StringIds.add_to_favorites).setIcon(DrawableResourceIds.menu_favorites_add).setVisible(actionsEnabled);
        }
        else
        {
            menu.getItem(0).setTitle(StringIds.remove_from_favorites).setIcon(DrawableResourceIds.menu_favorites_remove).setVisible(actionsEnabled);
        }

        if (isInCalendar)
        {
            menu.getItem(1).setTitle(StringIds.menu_remove_event).setIcon(DrawableResourceIds.menu_remove_from_calendar).setVisible(actionsEnabled);
        }
        else
        {
            menu.getItem(1).setTitle(StringIds.menu_add_event).setIcon(DrawableResourceIds.menu_add_to_calendar).setVisible(actionsEnabled);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case 11:
                toggleFavorite();
                break;

            case 12:
            {
                Intent intent = getIntent();

                String startString = intent.getStringExtra("event_start_date");
                String isAllDayString = intent.getStringExtra("event_is_all_day_string");
                String endString = intent.getStringExtra("event_end_date");
                String locationString = intent.getStringExtra("event_location");

                // toggleEvent receives the current flag and returns the new one, which is stored
                // in the shared static flag. The start, end, all-day and location strings come
                // from the intent.
                isInCalendar = CalendarHelper.toggleEvent(isInCalendar, this, eventTitle,
                        startString, isAllDayString, endString, eventDescription, locationString);

                if (isInCalendar)
                {
                    // The item is updated in place here instead of invalidating the menu as the
                    // favorites path does.
                    item.setTitle(StringIds.menu_remove_event).setIcon(DrawableResourceIds.menu_remove_from_calendar).setVisible(actionsEnabled);
                }
                else
                {
                    item.setTitle(StringIds.menu_add_event).setIcon(DrawableResourceIds.menu_add_to_calendar).setVisible(actionsEnabled);
                }
                break;
            }
            default:
                // Any other id goes to the base class.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private boolean isFavorite()
    {
        Intent intent = getIntent();
        // The favorite key is the event id plus the start date, parsed in the current zone and
        // read back as DateObject.date. addFavorite stores and removeFavorite deletes by this same
        // form, so all three must parse the date the same way.
        String startDate = intent.getStringExtra("event_start_date");

        TimeZone tz = TimeZoneHolder.getTimeZone();
        DateObject startTime = new DateObject(startDate, tz);

        return favoritesStore.isFavorite(eventId, startTime.date);
    }

    private void toggleFavorite()
    {
        // Each toggle queries the store for the current state instead of caching it.
        if (isFavorite() == false)
        {
            addFavorite();
        }
        else
        {
            removeFavorite();
        }

        // forces onPrepareOptionsMenu() to get called so we can update icons
        supportInvalidateOptionsMenu();
    }

    private void removeFavorite()
    {
        Intent intent = getIntent();
        String startDate = intent.getStringExtra("event_start_date");

        TimeZone tz = TimeZoneHolder.getTimeZone();
        DateObject startTime = new DateObject(startDate, tz);

        // Deletes every row that has this id and start date.
        favoritesStore.removeFavorite(eventId, startTime.date);

        Toast.makeText(EventsDetailActivity.this, getString(StringIds.favorite_removed), Toast.LENGTH_LONG).show();

        // send analytics for this event
        CalendarEvents.sendBookmarkRemoved(AnalyticsSession.getInstance(this), eventTitle);
    }


    private void addFavorite()
    {
        Intent intent = getIntent();
        String locationString = intent.getStringExtra("event_location");
        String startDateString = intent.getStringExtra("event_start_date");
        String endDateString = intent.getStringExtra("event_end_date");
        String isAllDayString = intent.getStringExtra("event_is_all_day_string");

        // The saved item is built from intent extras and this activity's fields, not from the
        // loaded links.
        EventItem favorite = new EventItem(this);
        favorite.setId(eventId);
        favorite.setTitle(eventTitle);
        favorite.setLocationAddress(locationString);

        TimeZone tz = TimeZoneHolder.getTimeZone();
        favorite.setStartDate(new DateObject(startDateString, tz));
        favorite.setEndDate(new DateObject(endDateString, tz));

        favorite.setAllDay(isAllDayString);
        // The color code is saved as category order, the column the favorites query sorts by.
        favorite.setCategoryOrder(colorCode);

        favoritesStore.addFavorite(favorite);

        Toast.makeText(EventsDetailActivity.this,
                getString(StringIds.favorite_added), Toast.LENGTH_LONG)
                .show();

        // send analytics for this event
        CalendarEvents.sendBookmarkAdded(AnalyticsSession.getInstance(this), eventTitle);
    }

    @Override
    protected void populateView(Object data)
    {
        final ListView lv = getListView();
        lv.setDivider(null);

        LinkSection linksSection = (LinkSection) data;

        ElementList associatedLinks = linksSection.getLinks();
        // The description sent to the device calendar is the section title with its HTML stripped.
        eventDescription = HtmlUtils.stripHtml(linksSection.getTitle());

        List linkItems = CollectionUtils.newArrayList();

        // create a time display element
        EventDetailItem timeDetail = (EventDetailItem) EventDetailItem.createFactory().create();
        // The time row comes first, with a fixed English label and the preformatted display string
        // from the intent as its value.
        timeDetail.setLabel("Time");
        timeDetail.setValue(getIntent().getStringExtra("event_date_for_display"));
        linkItems.add(timeDetail);

        // add in the links we receive from the server
        if (CollectionUtils.isNotEmpty(associatedLinks))
        {
            // A null or empty link list leaves only the time row.
            linkItems.addAll(associatedLinks);
        }

        ViewObjectListAdapter adapter = new ViewObjectListAdapter(this, linkItems,
                listItemLayoutId, true);

        // attach the adapter to set the data and finalize the list display
        this.setListAdapter(adapter);

        // allow the user to use the actions in the action bar
        actionsEnabled = true;

        // show user a message that these are tappable
        MenuHelper.showMessageOnce(this, StringIds.events_detail_message);

        // touch the menu to enable actions within
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onDestroyHook()
    {
        isInCalendar = false;
    }
}
