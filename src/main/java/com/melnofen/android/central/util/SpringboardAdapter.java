/*
 * Supplies springboard grid cells from a list of SpringboardActionBean items. Count and lookup
 * read straight from the list, and the position doubles as the item id. getView fills each cell
 * with the bean's icon and resolved label, reusing a recycled LinearLayout when the grid offers
 * one and inflating springboard_cell otherwise.
 */
package com.melnofen.android.central.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.activity.SpringboardActionBean;

import java.util.List;

public class SpringboardAdapter extends BaseAdapter {
    /**
     * Raw list; getView casts every element to SpringboardActionBean, so only those beans may be
     * stored here.
     */
    private List items;
    private Context context;

    public SpringboardAdapter(List items, Activity ctx) {
        this.items = items;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list is reordered or shortened.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        SpringboardActionBean ab = (SpringboardActionBean) items.get(pos);

        LinearLayout l;
        // Any recycled view that is not a LinearLayout is discarded and a fresh cell is inflated.
        if (view instanceof LinearLayout) {
            l = (LinearLayout) view;
        } else {
            LayoutInflater l_inflater = LayoutInflater.from(context);
            l = (LinearLayout) l_inflater.inflate(LayoutRes.springboard_cell, null);
        }

        ImageView im = (ImageView) l.findViewById(IdRes.sbcell_img);
        // A positive icon id gets a selector that overlays the highlight layer when pressed or
        // selected; any other value goes to setImageResource unchanged.
        if (ab.getIconRes() > 0) {
            im.setImageDrawable(SpringboardLauncher.createIconSelector(context, ab.getIconRes()));
        } else {
            im.setImageResource(ab.getIconRes());
        }

        TextView tx = (TextView) l.findViewById(IdRes.sbcell_txt);
        tx.setText(ab.resolveLabel(context));

        return l;
    }
}
