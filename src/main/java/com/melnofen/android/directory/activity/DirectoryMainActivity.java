/*
 * Hosts the directory screens: favorites, recent, a search result list and a person detail view,
 * each swapped into one content container through back-stack transactions. The action bar list
 * always offers favorites and recent and adds a third, search, entry only while searchQuery is
 * non-empty. Logical indexes 0 to 2 are therefore converted to and from displayed positions in
 * selectNavigationIndex, onNavigationItemSelected and saveExtraState. Fragments are tagged by
 * class name, plus the query or person uid, so an existing instance is reused. Contact actions
 * record selectedPerson before launching the contacts app, and handleActivityResult uses that
 * person once the result returns.
 */
package com.melnofen.android.directory.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.analytics.events.DirectoryEvents;
import com.melnofen.android.core.activity_helpers.SearchActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.directory.AnimResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.IdResources;
import com.melnofen.android.directory.LayoutResources;
import com.melnofen.android.directory.task.LoadSuggestionsTask;
import com.melnofen.android.directory.fragment.ContactActionListener;
import com.melnofen.android.directory.fragment.FavoritesFragment;
import com.melnofen.android.directory.fragment.PersonDetailFragment;
import com.melnofen.android.directory.fragment.PersonListener;
import com.melnofen.android.directory.fragment.RecentFragment;
import com.melnofen.android.directory.fragment.SearchFragment;
import com.melnofen.android.directory.contact.ContactPicker;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryListHelper;

import java.util.List;

public class DirectoryMainActivity extends SearchActivity implements PersonListener, ContactActionListener
{
    //////////////////////  Members    //////////////////////////////

    private PersonCell selectedPerson;

    private boolean suggestionsPending = false;

    //////////////////////  Non-Public Methods    ////////////////////////

    @Override
    public void setupContent(Bundle savedBundle)
    {
        super.setupContent(savedBundle);

        // Suggestions are fetched only on a fresh start, not when the activity is recreated from
        // saved state.
        if(savedBundle == null)
        {
            suggestionsPending = DirectoryListHelper.isFilterEnabled();
            if(suggestionsPending)
            {
                // Load the directory search suggestions from the webservice.
                new LoadSuggestionsTask(getApplicationContext()).execute();
            }
        }

        defaultSearchLabel = DirectoryStrings.search_the_directory;

        // The second argument tells selectNavigationIndex whether this is a restore, which is true
        // exactly when saved state exists.
        if(savedBundle != null)
        {
            selectNavigationIndex(navigationIndex, true);
        }
        else
        {
            selectNavigationIndex(navigationIndex, false);
        }
    }

    @Override
    protected boolean handleSearchIntent(Intent intent)
    {
        // A search intent is validated here; any other intent goes to the parent class first and
        // opens the search UI only if the parent did not handle it.
        if(Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            // If the search query is less than the minimum length show an error.
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The minimum length is stored as a string resource and parsed, so a non-numeric value
            // would throw NumberFormatException here.
            int minLength = Integer.parseInt(getString(DirectoryStrings.min_directory_search_string_len));
            // An empty query is not rejected here; it falls through to performSearch, which
            // ignores it. If the resource held 3, "ab" shows the toast and "abc" runs the search.
            if(!StringUtils.isEmpty(query) && query.length() < minLength)
            {
                String errorMsg = String.format(getString(DirectoryStrings.search_too_short), minLength);
                Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
            else
            {
                searchQuery = intent.getStringExtra(SearchManager.QUERY);
                // The display text starts out equal to the raw query and becomes the label of the
                // search navigation entry.
                searchDisplay = searchQuery;
                performSearch();
            }
        }
        else if(!super.handleSearchIntent(intent))
        {
            onSearchRequested();
        }
        // Returns true for every intent, including rejected queries, so callers treat all of them
        // as handled.
        return true;
    }

    @Override
    public void saveExtraState(Bundle savedBundle)
    {
        super.saveExtraState(savedBundle);
        // Converts the displayed list position back to a logical index (0 favorites, 1 recent, 2
        // search), the reverse of the shift in selectNavigationIndex.
        int adjustedNavIndex = getSupportActionBar().getSelectedNavigationIndex();

        if(adjustedNavIndex > 1 && StringUtils.isEmpty(searchQuery))
        {
            // Adjust if the optional search entry is not present.
            adjustedNavIndex += 1;
        }

        savedBundle.putInt("NAVIGATION_INDEX", adjustedNavIndex);
    }

    @Override
    protected OnBackStackChangedListener createBackStackListener()
    {
        return new BackStackListener(this);
    }

    @Override
    public boolean selectNavigationIndex(int index, boolean restore)
    {
        if(!super.selectNavigationIndex(index, restore))
        {
            // Runs only when the parent class does not claim the index; the list is rebuilt on
            // each call so the search label follows the current searchDisplay.
            ActionBar actionBar = getSupportActionBar();

            //////////////// Program the navigation ////////////////////////
            // Build the navigation list
            List<String> titles = CollectionUtils.newArrayList();
            titles.add(getString(DirectoryStrings.navigation_favorites));
            titles.add(getString(DirectoryStrings.navigation_recent));

            // With a query, the entries are favorites, recent, search; without one, only the first
            // two exist.
            if(searchQuery != null && !StringUtils.isEmpty(searchQuery))
                titles.add(getResources().getString(DirectoryStrings.navigation_search, searchDisplay));


            // Adjust if the optional search entry is not present.
            int adjustedNavIndex = index;
            // Logical index to displayed position: without a search entry, indexes above 1 move
            // down by one.
            if(index > 1 && StringUtils.isEmpty(searchQuery))
                adjustedNavIndex -= 1;

            // Set the navigation mode to list.
            actionBar.setListNavigationCallbacks(new ArrayAdapter<String>(this, LayoutResources.standard_navigation_list_item, titles), this);
            // The adapter and listener are set before the selection so the chosen position exists
            // in the new list and selection events reach onNavigationItemSelected.
            actionBar.setSelectedNavigationItem(adjustedNavIndex);
        }

        return true;
    }

    @Override
    public void performSearch()
    {
        // An empty or null query leaves the current content untouched and sends no analytics
        // event.
        if(!StringUtils.isEmpty(searchQuery))
        {
            // Instantiate the search fragment.
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Appending the query gives each distinct query its own tag, so searching the same
            // text again reuses the fragment stored under that tag.
            String fragmentTag = SearchFragment.class.getName() + searchQuery;

            // Find the search fragment or create a new copy.
            SearchFragment selectedFragment = (SearchFragment)fragmentManager.findFragmentByTag(fragmentTag);
            if(selectedFragment == null)
            {
                Bundle args = new Bundle();
                args.putString("SEARCH_QUERY", searchQuery);
                args.putString("SEARCH_DISPLAY", searchDisplay);
                // A search result list gets -1 as its up target, unlike person details, which
                // point at the entry below them.
                args.putInt("UP_TARGET_ID", -1);

                selectedFragment =  new SearchFragment();
                selectedFragment.setArguments(args);
            }

            // Replace the content fragment with the selected fragment.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Animations are set before replace because they apply only to operations added after
            // them; the last two are used when the entry is popped.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(IdResources.content_fragment, selectedFragment, fragmentTag);
            // The back stack entry uses the same tag, and BackStackListener reads the query back
            // from the fragment when this entry reappears.
            transaction.addToBackStack(fragmentTag);
            transaction.commit();

            DirectoryEvents.sendSimpleSearch(AnalyticsSession.getInstance(this), searchQuery);
        }
    }

    //////////////////////  Interface Methods (public)    //////////////

    @Override
    public void onPersonSelected(PersonCell person)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // One tag per person uid, so reopening the same person reuses the fragment already found
        // under that tag.
        String fragmentTag = PersonDetailFragment.class.getName() + person.getUid();

        PersonDetailFragment selectedFragment = (PersonDetailFragment)fragmentManager.findFragmentByTag(fragmentTag);
        if(selectedFragment == null)
        {
            // If the person details are not found create details to be passed to the detail fragment.
            Bundle args = new Bundle();
            args.putString("uid", person.getUid());
            args.putString("name", person.getDisplayName());
            args.putString("first_name", person.getFirstName());
            args.putString("last_name", person.getLastName());
            args.putString("picture_url", person.getPictureUrl());
            // The up target is the id of the entry currently on top, recorded before this
            // transaction adds its own; with an empty stack no up target is stored.
            if(fragmentManager.getBackStackEntryCount() > 0)
            {
                args.putInt("UP_TARGET_ID", fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getId());
            }

            selectedFragment =  new PersonDetailFragment();
            selectedFragment.setArguments(args);
        }

        // Replace the content fragment with the selected fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Slides in from the right on entry and reverses the direction when popped.
        transaction.setCustomAnimations(AnimResources.slide_in_right, AnimResources.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(IdResources.content_fragment, selectedFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();

        DirectoryEvents.sendPersonDetail(AnalyticsSession.getInstance(this), person.getDisplayName());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.info("requestCode <" + requestCode + ">");
        // Request code 8084 is the one addToExistingContact starts the contact picker with; a null
        // selectedPerson skips the merge.
        if(requestCode == 8084 && resultCode == RESULT_OK && selectedPerson != null)
        {
            Uri selectedURI = data.getData();
            Logger.info("Chose contact <" + selectedURI + ">");

            ContactPicker picker = new ContactPicker(getContentResolver());

            // selectedPerson must already be set by onContactAction before the picker was
            // launched.
            boolean success = picker.mergeIntoContact(selectedPerson, selectedURI);
            // The toast reports whether mergeIntoContact returned true.
            Toast.makeText(this, success ? DirectoryStrings.add_existing_contact_success : DirectoryStrings.add_existing_contact_nodata, Toast.LENGTH_LONG).show();
        }
        // Request code 40 matches the one addNewContact passes to createContact; only the
        // analytics event is sent here.
        if(requestCode == 40 && resultCode == RESULT_OK && selectedPerson != null)
        {
            DirectoryEvents.sendMakeNewContact(AnalyticsSession.getInstance(this), selectedPerson.getDisplayName());
        }
    }

    public void addNewContact()
    {
        Logger.info("Adding new contact");
        ContactPicker picker = new ContactPicker(getContentResolver());
        // Reads selectedPerson, so it relies on onContactAction having set it first.
        picker.createContact(this, selectedPerson, 40);
    }

    private void addToExistingContact()
    {
        // The event is sent when the picker opens, before the user has chosen a contact.
        DirectoryEvents.sendAddToExistingContact(AnalyticsSession.getInstance(this), selectedPerson.getDisplayName());
        Logger.info("Adding to existing contact");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(intent, 8084);
    }

    @Override
    public void onContactAction(PersonCell clickedPerson, int action)
    {
        // The action code picks the flow; selectedPerson is stored first because the result comes
        // back later through handleActivityResult. Unknown codes are ignored.
        switch(action)
        {
            case 9958611:
                selectedPerson = clickedPerson;
                addToExistingContact();

                break;

            case 9958612:
                selectedPerson = clickedPerson;
                addNewContact();

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(int index, long id)
    {
        if(!super.onNavigationItemSelected(index, id))
        {
            // Adjust the selected tab index depending on whether the search item is present.
            int selectedIndex = index;
            // Displayed position to logical index, the reverse of the shift in
            // selectNavigationIndex.
            if(selectedIndex > 1 && StringUtils.isEmpty(searchQuery))
                selectedIndex += 1;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            DataListFragment selectedFragment = null;
            String fragmentTag = "";

            // Check the tab index to determine which fragment to instantiate.
            switch(selectedIndex)
            {
                // Favorites and recent each reuse the fragment found under their class-name tag
                // and are pushed onto the back stack.
                case 0:
                    fragmentTag = FavoritesFragment.class.getName();
                    selectedFragment = (FavoritesFragment)fragmentManager.findFragmentByTag(fragmentTag);
                    if(selectedFragment == null)
                    {
                        selectedFragment = new FavoritesFragment();
                    }
                    transaction.addToBackStack(fragmentTag);
                    break;

                case 1:
                    fragmentTag = RecentFragment.class.getName();
                    selectedFragment = (RecentFragment)fragmentManager.findFragmentByTag(fragmentTag);
                    if(selectedFragment == null)
                    {
                        selectedFragment = new RecentFragment();
                    }
                    transaction.addToBackStack(fragmentTag);
                    break;

                case 2:
                    // The search case commits its own transaction in performSearch, so it returns
                    // before the shared commit below.
                    performSearch();
                    return true;

                default:
                    break;
            }

            // Set the content fragment to the instantiated selected fragment.
            if(selectedFragment != null && !StringUtils.isEmpty(fragmentTag))
            {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(IdResources.content_fragment, selectedFragment, fragmentTag);
                transaction.commit();
            }
        }

        // Returns true whether or not a fragment was shown.
        return true;
    }

}
