/*
 * Keeps the details shared by every game detail screen: the title, the two team image URLs, and
 * the location, radio and tv text. The fields are read from the argument bundle, and on save they
 * are written back under the same keys. On activity creation a saved bundle is passed to
 * setArguments, which works because that bundle has the same shape as the original arguments.
 * createFragmentView inflates the shared layout and binds every field. Subclasses call super and
 * then bind their own extra views into the same inflated tree.
 */
package com.melnofen.android.athletics.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.core.content.BaseFragment;
import com.melnofen.android.core.view.LoadingImageView;

public abstract class BaseGameDetailFragment extends BaseFragment {
	
	private static final int detailLayout = LayoutResources.detail_view;
	
	/**
	 * These empty defaults only last until onArgumentsSet runs. Bundle.getString returns null for
	 * a missing key, so any of these fields can become null.
	 */
	protected String title = ""; 
	protected String awayImageUrl = "";
	protected String homeImageUrl = "";
	protected String location = "";
	protected String radio = "";
	protected String tv = "";

	@Override
	public void onArgumentsSet(Bundle args) {	
		title = args.getString("title");
		awayImageUrl = args.getString("away_image_url");
		homeImageUrl = args.getString("home_image_url");
		location = args.getString("location");
		radio = args.getString("radio");
		tv = args.getString("tv");
	}
	
	@Override
	public void onFragmentSaveState(Bundle outState) {
		outState.putString("title", title);
		outState.putString("away_image_url", awayImageUrl);
		outState.putString("home_image_url", homeImageUrl);
		outState.putString("location", location);
		outState.putString("radio", radio);
		outState.putString("tv", tv);
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			setArguments(savedInstanceState);
		}
	}
	
	@Override
	public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fragmentView = null;	
		
		// attachToRoot is false because a fragment's view must be returned unattached; the
		// fragment machinery adds it to the container itself.
		fragmentView = inflater.inflate(detailLayout, container, false);

		if(fragmentView != null) {
			TextView titleTextView = (TextView) fragmentView.findViewById(IdResources.title);
			bindText(this.title, titleTextView);
		
			// The team images are loaded whatever their URLs hold; unlike the text fields, they
			// are never hidden here.
			LoadingImageView homeImageView = (LoadingImageView) fragmentView.findViewById(IdResources.home_image);
			homeImageView.loadUrl(this.homeImageUrl);
		
			LoadingImageView awayImageView = (LoadingImageView) fragmentView.findViewById(IdResources.away_image);
			awayImageView.loadUrl(this.awayImageUrl);
		
			TextView locationTextView = (TextView) fragmentView.findViewById(IdResources.location_value);
			TextView locationTitleTextView = (TextView) fragmentView.findViewById(IdResources.location_title);
			// The label view follows the value, so a game with no location also loses its
			// "location" heading.
			bindTextWithTitle(this.location, locationTextView, locationTitleTextView);
		
			TextView radioTextView = (TextView) fragmentView.findViewById(IdResources.radio_value);
			TextView radioTitleTextView = (TextView) fragmentView.findViewById(IdResources.radio_title);
			bindTextWithTitle(this.radio, radioTextView, radioTitleTextView);
		
			TextView tvTextView = (TextView) fragmentView.findViewById(IdResources.tv_value);
			TextView tvTitleTextView = (TextView) fragmentView.findViewById(IdResources.tv_title);
			bindTextWithTitle(this.tv, tvTextView, tvTitleTextView);
		}
		
		return fragmentView;
	}
	
	/**
	 * Hides the view with GONE, so it takes no layout space, whenever the string fails
	 * StringUtils.isNotEmpty. Otherwise it sets the text and forces VISIBLE, overriding whatever
	 * visibility the layout gave it. For example, a title of "" leaves the title row collapsed,
	 * while "Home vs Away" shows it.
	 */
	protected void bindText(String str, TextView view) {
		if(StringUtils.isNotEmpty(str)) {
			view.setText(str);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	// Shows the value and its label together, or hides both when there is no value
	protected void bindTextWithTitle(String str, TextView view, TextView titleView) {
		if(StringUtils.isNotEmpty(str)) {
			view.setText(str);
			view.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
		}
	}
	
}
