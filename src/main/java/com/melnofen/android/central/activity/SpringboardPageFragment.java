/*
 * Shows one springboard page as a grid of apps. newInstance packs the app list and shortcut flag
 * into the fragment arguments. onCreate reads them back from saved state when there is some,
 * otherwise from the arguments, and onSaveInstanceState writes them under the same keys so a
 * recreated page keeps its content. onCreateView then builds the grid with an adapter over that
 * list and a click listener that receives the shortcut flag.
 */
package com.melnofen.android.central.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.util.SpringboardAdapter;
import com.melnofen.android.central.util.SpringboardItemClickListener;

import java.util.ArrayList;

public class SpringboardPageFragment extends Fragment {
	private static String shortcutKey="shortcut";
	private static String applistKey="applist";
	
	private boolean shortcut ;
	private ArrayList apps = new ArrayList();
	private GridView gridView;
	public static final SpringboardPageFragment newInstance(ArrayList apps, boolean shortcut)
    {
		SpringboardPageFragment page = new SpringboardPageFragment();
        Bundle args = new Bundle(2);
        args.putBoolean(shortcutKey, shortcut);
        args.putParcelableArrayList(applistKey, apps);
        page.setArguments(args);
        return page;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	gridView  = (GridView) inflater.inflate(LayoutRes.springboard_gridview ,container, false);
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(new SpringboardAdapter(apps, this.getActivity()));
        gridView.setOnItemClickListener(new SpringboardItemClickListener(this.getActivity(), gridView, shortcut));
        return gridView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	    	
    	// Both sources use the same keys, so the two branches read the same format.
    	shortcut = (savedInstanceState==null?this.getArguments().getBoolean(shortcutKey):savedInstanceState.getBoolean(shortcutKey));
    	ArrayList myApps= (savedInstanceState==null?this.getArguments().getParcelableArrayList(applistKey):savedInstanceState.getParcelableArrayList(applistKey));
    	// The items go into the list later handed to the adapter. onCreate runs before
    	// onCreateView, so the grid sees them.
    	apps.addAll(myApps);        
    }  
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putBoolean(shortcutKey, shortcut);
        outState.putParcelableArrayList(applistKey, apps);    
    }
}
