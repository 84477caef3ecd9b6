/*
 * Feeds an AbsListView-based grid with one square LoadingImageView cell per Photo in a
 * caller-owned list, and loads each photo's thumbnail URL into its cell. The list reference is
 * stored as given, not copied, and is read on every getCount, getItem and getView call, so it must
 * be non-null and later changes to it show on the next layout. getView sets up a cell's fixed
 * scaling, cropping and size once, and on reuse only resets the crop position and reloads the
 * image.
 */
package com.melnofen.android.photos.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.android.photos.Drawable2;
import com.melnofen.android.photos.model.Photo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private List<Photo> items = null;

	public PhotoGridAdapter(Context context, List<Photo> photos) {
		this.context = context;
		this.items = photos;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every position reports id 0, so ids can't tell items apart; callers have to identify
		// items by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Photo photo = items.get(position);
		int cropgrav = photo.getMinLines();
		int cropx = photo.getGravity();
		int cropy = photo.getMaxLines();
		LoadingImageView view;
		
		// Scaling, cropping and size are set only when a cell is first created. A recycled cell
		// keeps those settings, takes the new photo's crop position and loads the new thumbnail.
		if (convertView == null) {
			view = new LoadingImageView(context);
			
			view.setLoadingSign(Drawable2.spinner_black);
			view.setImageScale(true);
			view.setImageCrop(true);
			view.setScaleSize(250, 250);
			view.setCropPosition(cropgrav, cropx, cropy);
			int size = DeviceUtils.dipToPixels(context, 69);
			// AbsListView.LayoutParams matches the grid parent this adapter serves, and passing
			// the same pixel value twice keeps every cell square.
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
			view.loadUrl(photo.getThumbnailUrl());
		} else {
			// The cast holds because the adapter keeps BaseAdapter's single view type, so any
			// convertView handed back was built in the branch above.
			view = (LoadingImageView) convertView;
			view.setCropPosition(cropgrav, cropx, cropy);
			view.loadUrl(photo.getThumbnailUrl());
		}
		return view;
	}
}
