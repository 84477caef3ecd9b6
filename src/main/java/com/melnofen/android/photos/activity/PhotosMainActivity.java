/*
 * Hosts the photo browser, one content container whose fragment is swapped between category list,
 * category photo grid, search results and photo detail. Each selection callback builds a fragment
 * or reuses one found by tag, then commits a replace onto the back stack, and BackStackListener
 * reads the fields back after each change. Logical navigation indexes are 0 all photos, 1 search,
 * 2 selected category; the action-bar list drops the search entry when searchQuery is empty, so
 * the saving, selecting and handling of indexes each shift those above 0 by one.
 */
package com.melnofen.android.photos.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.activity_helpers.CategoryBaseActivity;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.photos.Anim;
import com.melnofen.android.photos.Id;
import com.melnofen.android.photos.Layout;
import com.melnofen.android.photos.Strings;
import com.melnofen.android.photos.detail.CategoryFragment;
import com.melnofen.android.photos.detail.OnPhotoSelectedListener;
import com.melnofen.android.photos.detail.PhotoDetailFragment;
import com.melnofen.android.photos.detail.PhotoGridFragment2;
import com.melnofen.android.photos.detail.SearchPhotosFragment;
import com.melnofen.android.photos.model.PhotoCategory;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.SessionEvents;
import com.melnofen.util.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PhotosMainActivity extends CategoryBaseActivity implements OnPhotoSelectedListener {
	/**
	 * True when the selected category is shown as a PhotoGridFragment2 rather than a
	 * CategoryFragment; index 2 of onNavigationItemSelected uses it to pick the tag, and it is
	 * saved under PHOTO_GRID_KEY.
	 */
	protected boolean photoGridMode;
	
	public static String PHOTO_GRID_KEY = "is_photo_grid";
	
	@Override
	public void setupContent(Bundle savedInstanceState) {
		super.setupContent(savedInstanceState);

		defaultSearchLabel = Strings.search_all_photos;
		
		// On a fresh start photoGridMode stays false; on restore it is read back, and only then is
		// the navigation rebuilt with animate true.
		if(savedInstanceState != null) {
            this.photoGridMode = savedInstanceState.getBoolean(PhotosMainActivity.PHOTO_GRID_KEY);
        }

		selectNavigationIndex(navigationIndex, (savedInstanceState != null));
	}

	@Override
	public void saveExtraState(Bundle bundle) {
		super.saveExtraState(bundle);
		
		bundle.putBoolean(PHOTO_GRID_KEY, photoGridMode);

		// The action bar reports a position in the visible list, so it is shifted back to the
		// logical index. Example: no search, list [all photos, Dogs], position 1 is saved as 2,
		// which selectNavigationIndex turns back into 1.
		int navigationIndex = getSupportActionBar().getSelectedNavigationIndex();
		if(navigationIndex >= 1 && StringUtils.isEmpty(searchQuery)) {
			navigationIndex++; // fake out the behavior so we don't lose our selected category index
		} 
		bundle.putInt("NAVIGATION_INDEX", navigationIndex);
	}

	@Override
    protected FragmentManager.OnBackStackChangedListener createBackStackListener(){
        return new BackStackListener(this);
    }

	/*
	 * Sets the navigation title while a PhotoDetailFragment is shown.
	 */
	public void updateTitleFromPhoto(String title) {
	    FragmentManager fm = getSupportFragmentManager();
        Fragment content = fm.findFragmentById(Id.content_fragment);

        // A call made while any other screen is shown changes nothing.
        if(content instanceof PhotoDetailFragment) {
            navigationTitle = title;
            if(StringUtils.isEmpty(navigationTitle)) {
                navigationTitle = getString(Strings.untitled_image);
            }
            selectNavigationIndex(-1, true);
        }
	}

	@Override
	public boolean selectNavigationIndex(int position, boolean animate) {
		// When the base class handles the position itself, the list is not rebuilt.
		if(super.selectNavigationIndex(position, animate)) {
            return true;
        }
        
		ActionBar actionBar = getSupportActionBar();

		// Rebuilt on every call from current fields, so it holds one to three entries: all photos,
		// then search only with a non-empty query, then the category only with a non-empty name.
		List<String> categoryList = CollectionUtils.newArrayList(); 
		categoryList.add(getString(Strings.navigation_allphotos));
		if (searchQuery != null && !StringUtils.isEmpty(searchQuery)) {
			categoryList.add(getResources().getString(Strings.navigation_search, searchDisplay));
		}

		if (categoryName != null && !StringUtils.isEmpty(categoryName)) {
			categoryList.add(categoryName);
		}

		// work around to remove search from the navigation when it
		// would not apply
		int index = position;
		// Maps the logical index to a list position. Example: with a search and category Dogs,
		// position 2 stays 2; with no search the list is [all photos, Dogs] and 2 becomes 1.
		if(position > 1 && StringUtils.isEmpty(searchQuery)) {
			index = position - 1;
		} 

		ArrayAdapter<String> categories = new ArrayAdapter<String>(this, Layout.standard_navigation_list_item, categoryList);
		actionBar.setListNavigationCallbacks(categories, this);
		actionBar.setSelectedNavigationItem(index);
	    
		return true;
	}
	
	@Override
	public void performSearch() {
		if (!StringUtils.isEmpty(searchQuery)) {
			FragmentManager fm = getSupportFragmentManager();
			// The query is part of the tag and back-stack name, so each distinct query gets its
			// own entry and an earlier result fragment for the same query is reused.
			String backstackName = SearchPhotosFragment.class.getName() + searchQuery;
			SearchPhotosFragment searchResults = (SearchPhotosFragment) fm.findFragmentByTag(backstackName);
			if(searchResults == null) {
				Bundle args = new Bundle();
				// These keys are what SearchPhotosFragment.onArgumentsSet reads.
				args.putString("SEARCH_QUERY", searchQuery);
				args.putString("SEARCH_DISPLAY", searchDisplay);
				searchResults = new SearchPhotosFragment();
				searchResults.setArguments(args);
			}
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			
			fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
										  android.R.anim.fade_out,
										  android.R.anim.fade_in,
										  android.R.anim.fade_out);

			fragmentTransaction.replace(Id.content_fragment, searchResults, backstackName);
			fragmentTransaction.addToBackStack(backstackName);
			fragmentTransaction.commit();		
		}
	}

	@Override
	public void onPhotoSelected(List photoList, int position, String pageToken) {
		FragmentManager fm = getSupportFragmentManager();
		
		Bundle args = new Bundle();
		// The cast needs a Serializable list implementation; any other List throws
		// ClassCastException here.
		args.putSerializable("PHOTO_LIST", (Serializable) photoList);
		args.putInt("CURRENT_PHOTO", position);
	
		int entrys = fm.getBackStackEntryCount();
		// Stores the id of the entry on top before this one as UP_TARGET_ID; skipped when the
		// stack is empty.
		if(entrys > 0) {
			FragmentManager.BackStackEntry saveUp = fm.getBackStackEntryAt(entrys-1);
			args.putInt("UP_TARGET_ID", saveUp.getId());
		}
		PhotoDetailFragment fragment = new PhotoDetailFragment();
		fragment.setArguments(args);
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		
		fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
				      android.R.anim.fade_out,
				      android.R.anim.fade_in,
				      android.R.anim.fade_out);

		fragmentTransaction.replace(Id.content_fragment, fragment, PhotoDetailFragment.class.getName());
		// Detail entries get no back-stack name, unlike the other screens; the tag is the class
		// name alone.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onCategorySelected(Object category, String subcategoryName) {
		PhotoCategory selectedCategory = (PhotoCategory) category;
		// A null category only logs and leaves all state unchanged.
		if (selectedCategory == null) {
			Logger.debug("category is null");
		} else {
			// Set before the transaction so selectNavigationIndex, called later from
			// BackStackListener, can list the category name.
			categoryId = selectedCategory.getId();
			categoryName = selectedCategory.getName();

			FragmentManager fm = getSupportFragmentManager();

			Bundle args = new Bundle();
			args.putString("category_id", categoryId);
			args.putString("category_name", categoryName);
			int entrys = fm.getBackStackEntryCount();
			if (entrys > 0) {
				FragmentManager.BackStackEntry saveUp = fm.getBackStackEntryAt(entrys - 1);
				args.putInt("UP_TARGET_ID", saveUp.getId());
			}
            Fragment selectedFragment = null;
            String backstackName = "";
			// Categories with subcategories open another CategoryFragment, leaf categories a photo
			// grid; photoGridMode records which for index 2 of onNavigationItemSelected.
			if (selectedCategory.hasSubcategories() == true) {
				backstackName = CategoryFragment.class.getName() + categoryId;
				selectedFragment = (CategoryFragment) fm.findFragmentByTag(backstackName);
				if(selectedFragment == null) {
					selectedFragment = new CategoryFragment();
					selectedFragment.setArguments(args);
				}
				photoGridMode = false;
			} else {
			    backstackName = PhotoGridFragment2.class.getName() + categoryId;
			    selectedFragment = (PhotoGridFragment2) fm.findFragmentByTag(backstackName);
			    if(selectedFragment == null) {
			        selectedFragment = new PhotoGridFragment2();
			        selectedFragment.setArguments(args);
			    }
			    photoGridMode = true;
			}

			FragmentTransaction fragmentTransaction = fm.beginTransaction();

			fragmentTransaction.
				setCustomAnimations(Anim.slide_in_right,
									Anim.slide_out_left,
									android.R.anim.slide_in_left,
									android.R.anim.slide_out_right);

			fragmentTransaction.replace(Id.content_fragment, selectedFragment, backstackName);
			fragmentTransaction.addToBackStack(backstackName);
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		if(super.onNavigationItemSelected(itemPosition, itemId)) {
			return true;
		}
		
		// Pending data requests from the screen being left are dropped before switching.
		DataRequestManager.getInstance().clearRequests();
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment f = null;
		String backstackFragAddedName = "";
		
		// fix up the position if the navigation didn't have search included
		if(itemPosition >= 1 && StringUtils.isEmpty(searchQuery)) {
			itemPosition++;
		} 
		switch (itemPosition) {
		case 0: { // all Categories 
			photoGridMode = false;
			// The tag has no category id, which keeps the all-categories list apart from the
			// per-category CategoryFragment tags.
			backstackFragAddedName = CategoryFragment.class.getName();
			CategoryFragment catFrag = (CategoryFragment) fm.findFragmentByTag(backstackFragAddedName);
			if(catFrag == null) {
				catFrag = new CategoryFragment();
			}
			f = catFrag;
			transaction.addToBackStack(backstackFragAddedName);
			break;
		}
		case 1: // search
			// Returns before the prepared transaction is committed; performSearch builds its own.
			performSearch();
			return true;
		case 2: { // selected category full page
			// Only an existing fragment is looked up here; none is created.
			if(photoGridMode) {
				backstackFragAddedName = PhotoGridFragment2.class.getName() + categoryId; 
				f = (PhotoGridFragment2) fm.findFragmentByTag(backstackFragAddedName);
			} else {
				backstackFragAddedName = CategoryFragment.class.getName() + categoryId; 
				f = (CategoryFragment) fm.findFragmentByTag(backstackFragAddedName);
			}
			transaction.addToBackStack(backstackFragAddedName);
			break;
		}
		}

		// Any other position, or a tag miss in case 2, leaves f null, so the transaction and its
		// back-stack entry are never committed.
		if(f != null && !StringUtils.isEmpty(backstackFragAddedName)) {
			transaction.setCustomAnimations(android.R.anim.fade_in,
					  android.R.anim.fade_out,
					  android.R.anim.fade_in,
					  android.R.anim.fade_out);

			transaction.replace(Id.content_fragment, f, backstackFragAddedName);
			transaction.commit();
		}
		return true;
	}

	@Override
	public void afterDestroy() {
		SessionEvents.sendEndSession(AnalyticsSession.getInstance(this), new Date());
	}

}
