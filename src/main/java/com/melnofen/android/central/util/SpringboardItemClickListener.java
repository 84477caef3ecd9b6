/*
 * Turns a tap on a springboard grid cell into a launch. It hands the bean at that position to
 * SpringboardLauncher, along with the flag for building only a shortcut.
 */
package com.melnofen.android.central.util;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melnofen.android.central.activity.SpringboardActionBean;

public class SpringboardItemClickListener implements AdapterView.OnItemClickListener {
    private Activity activity;
    private GridView gridView;
    /**
     * When true, the tap returns a shortcut intent as the activity result instead of opening the
     * module.
     */
    private boolean shortcut;        // just builds a shortcut automagically

    public SpringboardItemClickListener(Activity activity, GridView gv, boolean shortcut) {
        this.gridView = gv;
        this.shortcut = shortcut;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter a = gridView.getAdapter();
        // Reads from the grid's own adapter rather than the callback's adapterView, and ignores
        // positions at or beyond its count.
        if (position < a.getCount()) {
            SpringboardActionBean ab = (SpringboardActionBean) a.getItem(position);
            SpringboardLauncher.launch(ab, activity, shortcut);
        }
    }
}
