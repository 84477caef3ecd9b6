/*
 * Keeps the directory activity's navigation state in step with the fragment shown after each back
 * stack change. When the stack shrinks back to the activity's base depth, the change is passed on
 * as a back press. Otherwise the content fragment's type picks the navigation entry to select, and
 * a search or person detail fragment also restores the query or title the activity shows. The
 * options menu is rebuilt at the end.
 */
package com.melnofen.android.directory.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.directory.IdResources;
import com.melnofen.android.directory.fragment.FavoritesFragment;
import com.melnofen.android.directory.fragment.PersonDetailFragment;
import com.melnofen.android.directory.fragment.RecentFragment;
import com.melnofen.android.directory.fragment.SearchFragment;

/**
 * Class to listen for changes to the back stack.
 */
class BackStackListener implements OnBackStackChangedListener
{
    //////////////////////  Members    //////////////////////////////

    final DirectoryMainActivity activity;

    //////////////////////  Constructors (non-public)    ////////////

    /**
     * Constructs a new BackStackListener for activity state updates.
     * @param activity The DirectoryMainActivity.
     */
    BackStackListener(DirectoryMainActivity activity)
    {
        // Kept so each callback can read and write the activity's navigation fields and call back
        // into its selection logic.
        this.activity = activity;
    }

    //////////////////////  Interface Methods (public)    //////////////

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentManager.OnBackStackChangedListener#onBackStackChanged()
     */
    @Override
    public void onBackStackChanged()
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if(fragmentManager != null)
        {
            // baseBackStack is the depth the activity treats as its starting point. Reaching it
            // means no pushed content remains, so the pop is forwarded as a back press instead of
            // being mapped to a navigation entry.
            if(activity.baseBackStack == fragmentManager.getBackStackEntryCount())
            {
                // Forward the onBackPressed if no additional entries are found.
                activity.onBackPressed();
            }
            else
            {
                // Cleared first so only a person detail fragment leaves a title set after this
                // method.
                activity.navigationTitle = null;

                // Looked up by container id rather than tag, so whichever fragment the pop exposed
                // is found whatever tag it was added under.
                DataListFragment selectedFragment = (DataListFragment)fragmentManager.findFragmentById(IdResources.content_fragment);
                if(selectedFragment instanceof SearchFragment)
                {
                    // The query is copied before index 2 is selected because the activity adds the
                    // search entry to its navigation list only while searchQuery is non-empty.
                    activity.searchQuery = ((SearchFragment)selectedFragment).query;
                    activity.selectNavigationIndex(2, true);
                }
                else if(selectedFragment instanceof FavoritesFragment)
                {
                    activity.selectNavigationIndex(0, true);
                }
                else if(selectedFragment instanceof RecentFragment)
                {
                    activity.selectNavigationIndex(1, true);
                }
                else if(selectedFragment instanceof PersonDetailFragment)
                {
                    // Set before the selection call, like the search query above, so the title is
                    // already in place when the activity handles index -1.
                    activity.navigationTitle = ((PersonDetailFragment)selectedFragment).name;
                    activity.selectNavigationIndex(-1, true);
                }

                // Rebuilds the options menu so its items reflect the fragment now on top.
                activity.supportInvalidateOptionsMenu();
            }
        }
    }
}
