/*
 * Shows one image loaded from a URL, centred in a full-size linear layout, with a tap listener
 * that receives a second URL. Both URLs are set by newInstance and kept across recreation through
 * the saved-state bundle, which onCreate reads back before onCreateView uses them.
 */
package com.melnofen.android.learn.util;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnofen.android.core.activity_helpers.ProgressImageCallback;
import com.melnofen.android.core.view.LoadingImageView;

public class GalleryFragment extends Fragment implements ProgressImageCallback{
  private String imageUrl;
  private String moreInfoUrl;
  private LoadingImageView imageView;
  
  /**
   * The URLs go straight into fields rather than into arguments, so after the fragment is
   * recreated only the onSaveInstanceState bundle restores them.
   */
  public static GalleryFragment newInstance(String url, String moreInfoUrl) {
    GalleryFragment fragment = new GalleryFragment();
    fragment.imageUrl = url;
    fragment.moreInfoUrl = moreInfoUrl;
    return fragment;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each key is read only if present, so a bundle without it leaves that field as it was.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("GalleryFragment:IMAGE_URL")) {
        imageUrl = savedInstanceState.getString("GalleryFragment:IMAGE_URL");
      }      
      if (savedInstanceState.containsKey("GalleryFragment:MORE_INFO_URL")) {
        moreInfoUrl = savedInstanceState.getString("GalleryFragment:MORE_INFO_URL");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    imageView = new LoadingImageView(getActivity());
    imageView.setLoadImageListener(this);
    imageView.setImageResample(false);

    imageView.loadUrl(imageUrl);
    imageView.setOnClickListener(new UrlClickListener(this, getActivity().getBaseContext(), moreInfoUrl));
    
    LinearLayout layout = new LinearLayout(getActivity());
    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.setGravity(Gravity.CENTER);
    layout.addView(imageView);
        
    return layout;
  }  
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("GalleryFragment:IMAGE_URL", imageUrl);
    outState.putString("GalleryFragment:MORE_INFO_URL", moreInfoUrl);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onProgress(int i, int j) {
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String s) {
    // When the bitmap arrives, the image view is stretched to fill the layout; until then it keeps
    // the default params from addView.
    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

}
