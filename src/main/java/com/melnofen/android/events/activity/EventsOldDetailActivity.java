/*
 * Shows the details of one event described by intent extras. The header shows the title tinted by
 * the colour code; the list starts with a time row, followed by detail items loaded by event id.
 * Link rows open the browser, dialer, maps, directory or email, each with an analytics event. The
 * action bar offers view in browser, a favourite toggle and an add/remove-from-device-calendar
 * toggle. These menu items stay disabled or hidden until populateView sets dataLoaded. Favourites
 * are keyed by event id plus the start date's day string, computed identically for check, add and
 * remove. Up navigation rebuilds a back stack of springboard, calendar list and an optional parent
 * screen.
 */
package com.melnofen.android.events.activity;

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
import com.melnofen.android.events.MenuIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.model.EventDetailItem;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.response.model.LinkItem;
import com.melnofen.response.model.LinkTarget;
import com.melnofen.response.model.LinkTargetParser;
import com.melnofen.calendar.parse.EventDetail;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.StringUtils;
import com.melnofen.util.TimeZoneHolder;

import java.util.List;
import java.util.TimeZone;

public class EventsOldDetailActivity extends BaseDataListActivity {

	/**
	 * Static, so the flag is shared by every instance; onDestroyHook resets it and
	 * CalendarHelper.toggleEvent supplies each new value.
	 */
	static boolean addedToCalendar = false;
	/**
	 * Set only when populateView receives a non-null detail; gates the menu items.
	 */
	private boolean dataLoaded = false;
	private String eventId;
	private String eventTitle;
	/**
	 * Taken from the loaded detail; the view-in-browser item shows only when this is non-blank.
	 */
	private String eventUrl;
	/**
	 * The detail description with HTML stripped, passed to the device calendar when the event is
	 * added.
	 */
	private String description;
	/**
	 * Defaults to 0 when the extra is missing; it tints the header and is stored as the
	 * favourite's category order.
	 */
	private int colorCode;
	private FavoritesStore favoritesStore = null;

    private static final int detailHeaderLayoutId = LayoutIds.events_detail_header;
    private static final int listItemLayoutId = LayoutIds.events_detail_list_item;

	@Override
	public void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		
		getListView()
		.setBackgroundResource(ColorIds.std_list_background);
		
		// Must be set before any menu callback, since isFavorite reads it.
		favoritesStore = FavoritesStore.getInstance(this);
		
		Intent intent = getIntent();
		colorCode = intent.getIntExtra("event_color_code", 0);
		eventId = intent.getStringExtra("event_id");
		eventTitle = intent
				.getStringExtra("event_title");
		// Runs after eventTitle and colorCode are read, because the header uses both.
		inflateHeader();

        dataLoadHelper.startLoading(this, EventIndex.class);

		setResult(RESULT_OK);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		supportActionBar.setTitle(StringIds.details);
	}

    /**
     * The back stack is always springboard, then calendar list. When "PARENT_CLASS" is set, the
     * parent activity is added last with its extras copied down. Callers outside events (maps)
     * send no "PARENT_EXTRAS" bundle.
     */
    @Override
    protected void createUpIntent() {

        // Get the proper springboard intent to home
        Class<?> springboardClass = NavigationUtils.getSpringboardClass();
        // The springboard is always the bottom of the synthetic stack.
        upStackBuilder = TaskStackBuilder.from(this).addNextIntent(new Intent(this, springboardClass));

        // The calendar list is always on the back stack
        upIntent = new Intent(this, EventsCalendarListActivity.class);
        upStackBuilder.addNextIntent(upIntent);

        // Get the parent from extras and pass parent extras down
        Bundle parentExtras = getIntent().getBundleExtra("PARENT_EXTRAS");
        // Without a "PARENT_EXTRAS" bundle, parentClassName stays null and the stack ends at the
        // calendar list.
        String parentClassName = parentExtras != null ? parentExtras.getString("PARENT_CLASS") : null;

        if (!StringUtils.isBlank(parentClassName)) {

            Class<?> parentClass = NavigationUtils.loadClass(parentClassName);
            // upIntent is replaced here, so it always points to the last entry on the stack.
            upIntent = new Intent(this, parentClass);

            upIntent.putExtra("initial_date_string",
                    parentExtras.getString("initial_date_string"));
            upIntent.putExtra("query",
                    parentExtras.getString("query"));
            upIntent.putExtra("search_display",
                    parentExtras.getString("search_display"));
            upIntent.putExtra("calendar_name",
                    parentExtras.getString("calendar_name"));
            upIntent.putExtra("category_id",
                    parentExtras.getString("category_id"));
            upIntent.putExtra("category_name",
                    parentExtras.getString("category_name"));
            upIntent.putExtra("parent_category_id",
                    parentExtras.getString("parent_category_id"));
            // getInt and getBoolean return 0 and false when the parent extras lack these keys.
            upIntent.putExtra("color_code", parentExtras.getInt("color_code"));
            upIntent.putExtra("display_all_events", parentExtras.getBoolean("display_all_events"));

            upStackBuilder.addNextIntent(upIntent);
        }
    }

	@Override
	public void onResumeHook() {
		super.onResumeHook();
		Intent intent = getIntent();
		// A new task starts on every resume, fed with the title, the start-date string and the
		// all-day string from the intent.
		OldDetailLoadTask dltask = new OldDetailLoadTask(this, this);
        dltask.execute(eventTitle,
                       intent.getStringExtra("event_start_date"),
                       intent.getStringExtra("event_is_all_day_string"));
	}

	private void inflateHeader() {
		LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
		LinearLayout item = (LinearLayout) layoutInflater.inflate(detailHeaderLayoutId, null);

		TextView title = (TextView) item.findViewById(ViewIdResources.events_detail_title);
		title.setText(eventTitle);

		title.setBackgroundResource(EventColors.getRectColor(colorCode));
		
		// Guards against adding the header twice when this runs again on the same list.
		if (getListView().getHeaderViewsCount() == 0){
			getListView().addHeaderView(item, null, false);
		}
	}

	@Override
	public void startDataLoad() {
		// The detail request is built from eventId alone.
		RequestSpec request = EventRequests.getEventDetail(this, eventId);
        dataLoadHelper.listeners.requestData(request);
	}

	@Override
	public void onListItemSelected(ListView l, View v, int position, long id) {

        // Cast the selected object to a view object if possible
        Object item = l.getAdapter().getItem(position);

		// Only LinkItem rows react to taps; other rows do nothing.
		if (item instanceof LinkItem) {
			LinkItem linkItem = (LinkItem) item;
			String urlValue = linkItem.getUrlValue();
			String titleValue = linkItem.getValue();
			// The parsed target supplies the path and query used by the maps and directory cases.
			LinkTarget target = LinkTargetParser.parse(linkItem.getUrl());

			// Handles relevant pressed types and sends relevant analytics events
			switch (linkItem.getLinkType()) {

			    case 1:
			    	CalendarEvents.sendUrlPressed(AnalyticsSession.getInstance(this));
			        UrlLauncher.launchBrowser(this, urlValue);
			        break;

			    case 3:
			    	CalendarEvents.sendPersonPressed(AnalyticsSession.getInstance(this));
			    	UrlLauncher.dialNumber(this, urlValue);
			    	break;

			    case 6:
			        CalendarEvents.sendLocationPressed(AnalyticsSession.getInstance(this));
			    	ActivityLauncher.startMapsSelectorWithSearch(this, target.getPath(), target.getQuery());
			        break;

			    case 8:
			    case 14:
			    	CalendarEvents.sendPersonPressed(AnalyticsSession.getInstance(this));
			        ActivityLauncher.startDirectoryMainWithSearch(this, target.getPath(),
			    			target.getQuery(), "action_launched_from_other_module");
			        break;

			    case 13:
			    	CalendarEvents.sendEmailPressed(AnalyticsSession.getInstance(this));
			        UrlLauncher.openEmail(this, urlValue);
			        break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu addresses items by index: 0 for this resource's item, and 1 and 2
		// for the two added below.
		getSupportMenuInflater().inflate(MenuIds.search_view_in_browser, menu);

		boolean favorite = isFavorite();

		// The initial favourite title and icon follow the stored state; onPrepareOptionsMenu sets
		// them again each time the menu is shown.
		int nameResId = favorite
				? StringIds.remove_from_favorites
				: StringIds.add_to_favorites;

		int iconResId = favorite
				? DrawableResourceIds.menu_favorites_remove
				: DrawableResourceIds.menu_favorites_add;

		int nameResId2 = addedToCalendar
				? StringIds.menu_remove_event
				: StringIds.menu_add_event;

		int iconResId2 = addedToCalendar
				? DrawableResourceIds.menu_remove_from_calendar
				: DrawableResourceIds.menu_add_to_calendar;

		// Ids 11 and 12 are the values matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 11, Menu.NONE, nameResId)
				.setIcon(iconResId)
				.setEnabled(dataLoaded)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(Menu.NONE, 12, Menu.NONE, nameResId2)
			.setIcon(iconResId2)
			.setEnabled(dataLoaded)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Hidden until data is loaded, and also whenever the detail carried no URL.
		menu.getItem(0).setVisible(dataLoaded && StringUtils.isNotBlank(eventUrl));
		
		if (!isFavorite()) {
			menu.getItem(1)
					.setTitle(StringIds.add_to_favorites)
					.setIcon(DrawableResourceIds.menu_favorites_add)
					.setVisible(dataLoaded);
		} else {
			menu.getItem(1)
					.setTitle(StringIds.remove_from_favorites)
					.setIcon(DrawableResourceIds.menu_favorites_remove)
					.setVisible(dataLoaded);
		}
		// The calendar item's title and icon follow the static addedToCalendar flag.
		if (addedToCalendar) {
			menu.getItem(2)
					.setTitle(StringIds.menu_remove_event)
					.setIcon(DrawableResourceIds.menu_remove_from_calendar)
					.setVisible(dataLoaded);
		} else {
			menu.getItem(2)
					.setTitle(StringIds.menu_add_event)
					.setIcon(DrawableResourceIds.menu_add_to_calendar)
					.setVisible(dataLoaded);
		}
		return true;
	}

	@Override
	public void onStopHook() {
		favoritesStore.clear();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch still ends by returning the superclass result.
		if (item.getItemId() == ViewIdResources.menu_view_in_browser) {
			CalendarEvents.sendUrlPressed(AnalyticsSession.getInstance(this));
			UrlLauncher.launchBrowser(this, eventUrl);
		} else if (item.getItemId() == 11) {
			toggleFavorite();
		} else if (item.getItemId() == 12) {
				Intent intent = getIntent();
			// toggleEvent receives the current state and returns the new one, which is stored back
			// into the shared static flag.
			addedToCalendar = CalendarHelper.toggleEvent (
					addedToCalendar,
					this,
					eventTitle,
					intent.getStringExtra("event_start_date"),
					intent.getStringExtra("event_is_all_day_string"),
					intent.getStringExtra("event_end_date"),
					description,
					intent.getStringExtra("event_location"));
			// This item is updated in place here; favourites instead go through
			// supportInvalidateOptionsMenu.
			if (addedToCalendar) {
				item.setTitle(StringIds.menu_remove_event)
						.setIcon(DrawableResourceIds.menu_remove_from_calendar)
						.setVisible(dataLoaded);
			} else {
				item.setTitle(StringIds.menu_add_event)
					.setIcon(DrawableResourceIds.menu_add_to_calendar)
					.setVisible(dataLoaded);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean isFavorite() {
		Intent intent = getIntent();
		String startDateString = intent.getStringExtra("event_start_date");
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		// The key is the start date's day string in the holder's time zone. removeFavorite derives
		// it the same way, so a stored favourite is found again.
		String startDateKey = new DateObject(startDateString, timeZone).date;

		return favoritesStore.isFavorite(eventId, startDateKey);
	}

	private void toggleFavorite() {
		if (!isFavorite()) {
			addFavorite();
		} else {
			removeFavorite();
		}
		// Makes the menu rebuild, so the favourite item swaps title and icon.
		supportInvalidateOptionsMenu();
	}

	private void removeFavorite() {
		Intent intent = getIntent();

		//Remove the time from the date string to match what is stored in the event item.
		String startDateString = intent.getStringExtra("event_start_date");
		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		String startDateKey = new DateObject(startDateString, timeZone).date;

		favoritesStore.removeFavorite(eventId, startDateKey);

		Toast.makeText(this, getString(StringIds.favorite_removed), Toast.LENGTH_LONG).show();
		CalendarEvents.sendBookmarkRemoved(AnalyticsSession.getInstance(this), eventTitle);
	}

	private void addFavorite() {
		Intent intent = getIntent();
		String location = intent.getStringExtra("event_location");
		String startDateString = intent.getStringExtra("event_start_date");
		String endDateString = intent.getStringExtra("event_end_date");
		String isAllDayString = intent.getStringExtra("event_is_all_day_string");

		// Built only from intent extras, so adding a favourite does not need the loaded detail.
		EventItem eventItem = new EventItem(this);
		eventItem.setId(eventId);
		eventItem.setTitle(eventTitle);
		eventItem.setLocationAddress(location);

		TimeZone timeZone = TimeZoneHolder.getTimeZone();
		eventItem.setStartDate(new DateObject(startDateString, timeZone));
		eventItem.setEndDate(new DateObject(endDateString, timeZone));
		eventItem.setAllDay(isAllDayString);
		// The colour code is stored in the category-order field.
		eventItem.setCategoryOrder(colorCode);

		favoritesStore.addFavorite(eventItem);

		Toast.makeText(this, getString(StringIds.favorite_added), Toast.LENGTH_LONG).show();
		CalendarEvents.sendBookmarkAdded(AnalyticsSession.getInstance(this), eventTitle);
	}

	@Override
	protected void populateView(Object payload) {
		// Removes the row dividers.
		getListView().setDivider(null);
		EventIndex index = (EventIndex) payload;
        List<EventDetailItem> modelItems = index.getLinks();
		EventDetail eventDetail = index.getDetail();
		// With a null detail nothing is shown and dataLoaded stays false, so the menu items remain
		// unavailable.
		if (eventDetail != null) {
			eventUrl = eventDetail.getUrl();
			description = HtmlUtils.stripHtml(eventDetail.getDescription());
			List<Object> itemItems = CollectionUtils.newArrayList();

            // Create the first row as the event time
            EventDetailItem dateItem = (EventDetailItem) EventDetailItem.createFactory().create();
            dateItem.setLabel("time");
            dateItem.setValue(getIntent().getStringExtra("event_date_for_display"));
            itemItems.add(dateItem);

			// Items are changed in place: descriptions lose their HTML, and location rows get a
			// URL so they become clickable.
			for (EventDetailItem item : modelItems) {
                if ("description".equals(item.getLabel())) {
                    item.setValue(HtmlUtils.stripHtml(item.getValue()));
                }
                // Set url to indicate it's a clickable link
                if ("location".equals(item.getLabel())) {
                    String locationId = eventDetail.getLocationId();
                    String bid = eventDetail.getBid();
                    // A usable location id is set first, then a usable bid overwrites it. With
                    // location id "12" and bid "7" the URL ends as "7"; the value "0" counts as
                    // absent.
                    if (!StringUtils.isBlank(locationId)
                            && locationId.compareTo("0") != 0) {
                        item.setUrl(locationId);
                    }
                    if (!StringUtils.isBlank(bid) && bid.compareTo("0") != 0) {
                        item.setUrl(bid);
                    }
                }
			}

            // Append the detail items after the time row
            if (CollectionUtils.isNotEmpty(modelItems)) {
                itemItems.addAll(modelItems);
            }

            // Create and set the adapter
            ViewObjectListAdapter adapter = new ViewObjectListAdapter(this, itemItems, listItemLayoutId, true);
            setListAdapter(adapter);
			
			// Set before invalidating the menu so onPrepareOptionsMenu enables the items.
			dataLoaded = true;
			MenuHelper.showMessageOnce(this, StringIds.events_detail_message);
			supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onDestroyHook() {
		// Clears the shared flag so the next detail screen starts in the "add event" state.
		addedToCalendar = false;
	}
}
