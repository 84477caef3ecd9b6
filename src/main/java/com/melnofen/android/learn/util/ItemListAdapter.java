/*
 * Adapter that shows FileItem rows with a title, an optional subtitle and an icon, and hands items
 * with a supported extension to a BitmapLoader for their image. getView reuses a passed-in row
 * view when there is one, so it resets every view property it touches on each call.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.R;
import com.melnofen.android.learn.uiwrapper.FileItem;
import com.melnofen.util.StringUtils;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private BitmapLoader imageLoader;
    private LayoutInflater inflater;
    private int layoutResource;

    public ItemListAdapter(final List items, final Context context, final int layoutResourceId) {
        this.items = items;
        this.context = context;
        this.layoutResource = layoutResourceId;
        inflater = LayoutInflater.from(this.context);
        imageLoader = new BitmapLoader();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public View getView(final int position, final View rowView, final ViewGroup parent) {
        View view = rowView;
        if(view == null)
        {
            view = inflater.inflate(layoutResource, null);
        }

        final FileItem item = (FileItem)items.get(position);
        TextView textView = (TextView)view.findViewById(R.id.list_item_title);
        textView.setText(item.getTitle());

        textView = (TextView)view.findViewById(R.id.list_item_subtitle);
        final String sub = item.getSubtitle();
        if(StringUtils.isEmpty(sub))
        {
            // GONE removes the subtitle's space too, and VISIBLE below restores it on a reused
            // row.
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(sub);
        }

        final ImageView imageView = (ImageView)view.findViewById(R.id.list_item_icon);
        imageView.setImageResource(item.getImageResource());
        // The tag is cleared first so a reused row never keeps an earlier item's title when this
        // item has no supported extension.
        imageView.setTag(null);
        if(item.hasSupportedExtension()) {
            imageView.setTag(item.getTitle());
            imageLoader.displayImage(item, imageView);
        }

        return view;
    }
}
