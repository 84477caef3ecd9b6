/*
 * Shows or hides a count badge on each row of a category list. A NewsCategoryItem with a blank
 * badge hides the badge view, and any other item shows its badge text. Items must be
 * NewsCategoryItem, or the cast fails.
 */
package com.melnofen.android.news.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.news.NewsResourceIds;
import com.melnofen.android.news.content.NewsCategoryItem;
import com.melnofen.util.StringUtils;

import java.util.List;

public class CountBadgeAdapter extends ViewObjectListAdapter {

    public CountBadgeAdapter(Context c, List items, int layoutId) {
        super(c, items, layoutId);
    }

    @Override
    public View decorateView(int position, View view, ViewGroup parent) {
        NewsCategoryItem category = (NewsCategoryItem) items.get(position);
        TextView badgeView = (TextView) view.findViewById(NewsResourceIds.badge);

        // Both branches set the visibility, because a recycled row may still carry the previous
        // row's visibility and text.
        if (StringUtils.isBlank(category.getBadge())) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(category.getBadge());
        }
        return view;
    }
}
