/*
 * Keeps PhotosMainActivity's navigation state in step with its fragment back stack. On each change
 * it either hands a return to the base stack depth to the activity's back handling, or reads the
 * fragment now in the content container. It then copies that fragment's query, category or photo
 * title into the activity's fields and calls selectNavigationIndex, so the action-bar list matches
 * the screen.
 */
package com.melnofen.android.photos.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melnofen.android.photos.Id;
import com.melnofen.android.photos.Strings;
import com.melnofen.android.photos.detail.CategoryFragment;
import com.melnofen.android.photos.detail.PhotoDetailFragment;
import com.melnofen.android.photos.detail.PhotoGridFragment2;
import com.melnofen.android.photos.detail.SearchPhotosFragment;
import com.melnofen.android.photos.model.PhotoInfo;
import com.melnofen.util.StringUtils;

import java.util.ArrayList;

/**
 * This class handles when the fragment is changed.
 * Returns back to the pre-backstack screen when applicable.
 */
class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final PhotosMainActivity activity;
    
    BackStackListener(PhotosMainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onBackStackChanged() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if(fm != null) {
            // When popping brings the entry count back to the activity's baseBackStack, the
            // activity's own back handling runs instead of re-syncing navigation.
            if(activity.baseBackStack == fm.getBackStackEntryCount()) {
                this.activity.onBackPressed();
            } else {
            	String fragTitleHolder;
            	Fragment fragment;
            	// Cleared first so only the photo detail branch below can leave a title set.
            	this.activity.navigationTitle = null;
            	fragment = fm.findFragmentById(Id.content_fragment);
            	if(fragment instanceof SearchPhotosFragment) {
                    this.activity.searchQuery = ((SearchPhotosFragment) fragment).searchQuery;
                    this.activity.searchDisplay = ((SearchPhotosFragment) fragment).searchDisplay;
                    this.activity.selectNavigationIndex(1, true);
                } else if (fragment instanceof CategoryFragment) {
                    this.activity.photoGridMode = false;
                    this.activity.categoryId = ((CategoryFragment) fragment).categoryId;
                    this.activity.categoryName = ((CategoryFragment) fragment).categoryName;
                    // A CategoryFragment with no id, as created without arguments by case 0 of
                    // onNavigationItemSelected, maps to logical index 0; one with an id is a
                    // selected category at index 2.
                    if(StringUtils.isEmpty(this.activity.categoryId)) {
                    	this.activity.selectNavigationIndex(0, true);
                    } else {
                    	this.activity.selectNavigationIndex(2, true);
                    }
				} else if (fragment instanceof PhotoGridFragment2){
                    this.activity.photoGridMode = true;
                    this.activity.categoryId = ((PhotoGridFragment2) fragment).categoryId;
                    this.activity.categoryName = ((PhotoGridFragment2) fragment).categoryName;
                    this.activity.selectNavigationIndex(2, true);
            	} else if (fragment instanceof PhotoDetailFragment) {
            		ArrayList photoList = ((PhotoDetailFragment) fragment).photoList;
            		// The index comes from a static field of PhotoDetailFragment, not the
            		// instance. Only the upper bound is checked: for a five-photo list, index 5
            		// skips the title so it stays null, while 3 reads the fourth PhotoInfo's
            		// title.
            		int currentPhoto = PhotoDetailFragment.currentIndex;
            		
            		if(photoList != null && currentPhoto < photoList.size()) {
	        			fragTitleHolder = ((PhotoInfo) photoList.get(currentPhoto)).title;
	        			if(StringUtils.isEmpty(fragTitleHolder)) {
	        				fragTitleHolder = this.activity.getString(Strings.untitled_image);
	        			}
	        			this.activity.navigationTitle = fragTitleHolder;
            		}
            		this.activity.selectNavigationIndex(-1, true);
                }
            }
        }
    }
}
