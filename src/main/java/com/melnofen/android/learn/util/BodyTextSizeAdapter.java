/*
 * List adapter that resizes each row's body text by the length of that row's GradeItem body.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.GradeItem;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

/**
 * Uses a smaller body text size for longer item bodies
 */
public class BodyTextSizeAdapter extends ViewObjectListAdapter {

    public BodyTextSizeAdapter(Context context, List items, int resource, boolean selectable) {
        super(context, items, resource, selectable);
    }

    @Override
    public View decorateView(int position, View view, ViewGroup viewGroup) {
        // Every item in the list must be a GradeItem, because any other type fails this cast.
        GradeItem item = (GradeItem) items.get(position);

        TextView bodyText = (TextView) view.findViewById(ViewIds.list_item_body);
        // Bodies of five or more characters get 11dip text, and shorter ones get 19dip. For
        // example, a body "A-" has length 2 and gets 19dip, while "88.5%" has length 5 and gets
        // 11dip.
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.getBody().length() >= 5 ? 11 :19 );

        return view;
    }
}
