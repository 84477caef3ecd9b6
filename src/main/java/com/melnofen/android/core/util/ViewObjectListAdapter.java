package com.melnofen.android.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnofen.logging.Logger;
import com.melnofen.util.ObjectFactory;

import java.util.List;

/**
 * A list adapter that binds its items to row views through ListItemBinder holders.
 * The implementation removes the grunt work associated with setting up an adapter.
 */
public class ViewObjectListAdapter extends BaseAdapter {
    public Context context = null;
    protected List items = null;
    protected int layoutResId = 0;
    /**
     * One flag covers every row: all rows are enabled or all are disabled.
     */
    private boolean enabled;
    protected LayoutInflater inflater;
    protected ObjectFactory viewFactory = null;

    public ViewObjectListAdapter(Context context, List items, int layoutResId) {
        this(context, items, layoutResId, true);
    }

    public ViewObjectListAdapter(Context context, List items, int layoutResId, boolean enabled) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.enabled = enabled;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return enabled;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        // Returns null for an empty list or for a position the list can't read.
        if (items.size() > 0) {
            try {
                o = items.get(position);
            } catch (Exception e) {
                // return nothing when the position can't be read
                Logger.error("Unable to get item at position <" + position + ">");
            }
        }

        return o;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Final, so subclasses customise rows only through preBind and decorateView.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            // preBind sees the convertView as passed in, which may be null or replaced below.
            preBind(position, v, parent);

            // Views without a tag, including ones not built here, are rebuilt so every bound view
            // carries a ListItemBinder.
            if (v == null || v.getTag() == null) {
                if (viewFactory != null) {
                    try {
                        // The factory result must be a View. If create fails, v keeps its earlier
                        // value.
                        v = (View) viewFactory.create();
                    } catch (Exception e) {
                        Logger.warn("Unable to construct class", e);
                    }
                } else {
                    v = inflater.inflate(layoutResId, null);
                }

                // With no view available, the list receives an empty placeholder row.
                if (v == null) {
                    return new View(context);
                }

                ListItemBinder holder = new ListItemBinder(context);
                holder.bindViews(v);
                v.setTag(holder);
            }

            ListItemBinder holder = (ListItemBinder) v.getTag();
            holder.bindItem(v, items, position);
            // the bound view is returned, whatever decorateView hands back
            decorateView(position, v, parent);
        } catch (OutOfMemoryError e) {
            // free cached data when memory runs out
            DataRequestManager.getInstance().clearCache();
            // After an OutOfMemoryError the cache is cleared and the partly bound view is still
            // returned.
            Logger.error("ViewObjectListAdapter getView() error", e);
        } catch (Exception e) {
            // Any other exception is logged at debug level, and the view is returned as far as
            // binding got.
            Logger.debug("Unable to draw view: <" + e + ">");
        }

        return v;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * We'll build our list row views based on either a provided layout, or a view factory.  There should only
     * be two view types overall in use by this adapter.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Allow subclasses to pre-bind anything related to a list item
     * @param position the position of the row whose data is being accessed
     * @param v the view that will be rendered
     * @param parent the enclosing list view/container
     */
    public void preBind(int position, View v, ViewGroup parent) {
        // subclass hook
    }

    /**
     * Allows subclasses to decorate a view once the view is attached to a row
     *
     * @param position the position of the data being bound to the view
     * @param v        the view that has been created and bound to the data indicated by position
     * @param parent   the parent view attached to the view
     * @return the decorated view
     */
    public View decorateView(int position, View v, ViewGroup parent) {
        return v;
    }
}
