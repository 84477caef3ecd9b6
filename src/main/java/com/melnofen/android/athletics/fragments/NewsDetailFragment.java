/*
 * Shows one news article: its title, description, a relative date, an image, and a button that
 * opens the full article. The fields come from the argument bundle and are saved under the same
 * keys. A saved bundle is passed back through setArguments once the activity exists. The button's
 * listener keeps a reference to this fragment and reads its link when clicked.
 */
package com.melnofen.android.athletics.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.core.content.BaseFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.TimeAgoFormatter;
import com.melnofen.android.core.view.LoadingImageView;

import java.util.TimeZone;

public class NewsDetailFragment extends BaseFragment {

	private String title = ""; 
	private String date = "";
	private String description = "";
	private String imageUrl = "";
	/**
	 * Package-private, unlike its siblings, so ViewArticleClickListener in this package can read
	 * it.
	 */
	String link = "";
	
	@Override
	public void onArgumentsSet(Bundle args) {
		title = args.getString("title");
		date = args.getString("date");
		description = args.getString("description");
		imageUrl = args.getString("image_url");
		link = args.getString("link");
	}
	
	@Override
	public void onFragmentSaveState(Bundle outState) {
		super.onFragmentSaveState(outState);
		
		outState.putString("title", title);
		outState.putString("date", date);
		outState.putString("description", description);
		outState.putString("image_url", imageUrl);
		outState.putString("link", link);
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
		TextView textView = null;
		
		fragmentView = inflater.inflate(LayoutResources.news_detail, container, false);
		if(fragmentView != null) {
			textView = (TextView) fragmentView.findViewById(IdResources.title);
			// Title and description are set even when empty; only the date row is hidden for
			// missing data.
			textView.setText(title);
			
			textView = (TextView) fragmentView.findViewById(IdResources.description);
			textView.setText(description);

			textView = (TextView) fragmentView.findViewById(IdResources.date);
			// Formats the raw date relative to now in the device's default time zone.
			String formattedDate = TimeAgoFormatter.format(date, TimeZone.getDefault(), getActivity());
			textView.setText(formattedDate);
			
			// If the date can't be turned into text, the whole date view collapses instead of
			// showing an empty line.
			if(StringUtils.isEmpty(formattedDate)) {
				textView.setVisibility(View.GONE);
			}
			
			LoadingImageView imageView = (LoadingImageView) fragmentView.findViewById(IdResources.loading_image);
			
			// The fallback drawable is configured before loadImage starts the request.
			imageView.setNoImageResources(DrawableIds.team_not_found_detail);
			imageView.loadImage(RequestSpec.PRIORITY_DEFAULT, imageUrl, false);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			Button viewFullArticleButton = (Button) fragmentView.findViewById(IdResources.view_full_article);
			// The listener holds this fragment rather than a copy of the link, so it uses whatever
			// link the fragment has when the button is pressed.
			viewFullArticleButton.setOnClickListener(new ViewArticleClickListener(this));
		}
		
		return fragmentView;
	}
	
}
