package com.melnofen.android.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.util.StringUtils;

import java.util.List;

/**
 * This simple adapter is designed to simplify construction of an expandable list view.
 * Its main goal is to let the caller define common groups, children, and backgrounds.
 */
public class ExpandableSectionAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;

    /**
     * Elements must be Cell objects, since getGroupView casts them.
     */
    private List groups;
    private int groupLayout ;
    /**
     * A value of 0 for any background view id or drawable id means that background is never set.
     */
    private int groupBackgroundViewId = 0;
    private int groupBackgroundNormal = 0;
    private int groupBackgroundExpanded = 0;

    /**
     * Holds one List per group, in group order. Each inner list's elements must be Cell objects,
     * or the cast in getChildView throws.
     */
    private List children;
    private int childLayout;
    private int childBackgroundViewId = 0;
    private int childBackgroundNormal = 0;
    private int childBackgroundExpanded = 0;

    /**
     * Shown on expanded groups. Collapsed groups and every child row show the minimized icon.
     */
    public static final int expanderMaximizedIcon = DrawableResources.expander_ic_maximized;
    public static final int expanderMinimizedIcon = DrawableResources.expander_ic_minimized;


    /**
     * Constructs a new adapter to render items in an expandable list.
     *
     * @param context                the context used to inflate the views
     * @param groups                 the group items to render in the view
     * @param groupRowLayoutId       the id of the group row layout, used for inflating and reusing views
     * @param groupBkgrndId          the id of the view in a group row whose background is set
     * @param groupBkgrndNormal      a drawable id for the background of the group rows when collapsed
     * @param groupBkgrndSelected    a drawable id for the background of the group rows when expanded
     * @param children               the child items displayed when a group is expanded
     * @param childRowLayoutId       the id of the child row layout, used for inflating and reusing views
     * @param childBkgrndId          the id of the view in a child row whose background is set
     * @param childBkgrndNormal      a drawable id for the background of the child rows when the row flag isn't set
     * @param childBkgrndSelected    a drawable id for the background of the child rows when the row flag is set
     */
    public ExpandableSectionAdapter(Context context, List groups, int groupRowLayoutId, int groupBkgrndId,
                                    int groupBkgrndNormal, int groupBkgrndSelected, List children,
                                    int childRowLayoutId, int childBkgrndId, int childBkgrndNormal, int childBkgrndSelected)
    {
        inflater = LayoutInflater.from(context);
        groupLayout = groupRowLayoutId;
        childLayout = childRowLayoutId;
        groupBackgroundViewId = groupBkgrndId;
        childBackgroundViewId = childBkgrndId;

        this.groups = groups;
        this.children = children;

        this.groupBackgroundNormal = groupBkgrndNormal;
        this.groupBackgroundExpanded = groupBkgrndSelected;
        this.childBackgroundNormal = childBkgrndNormal;
        this.childBackgroundExpanded = childBkgrndSelected;
    }

    /**
     * Gets the child item at a position within its group.
     *
     * @param groupPosition the group containing the child
     * @param childPosition the position index of a child row, within its group
     * @return the child item, represented by the input position
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // groupPosition must index an inner List in children. Positions out of range throw
        // IndexOutOfBoundsException.
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    /**
     * Gets the 0-based child index within its parent, not the overall child index.
     *
     * @param groupPosition the group containing the child
     * @param childPosition the position index of a child row, within its group
     * @return the child item ID, represented by the input position
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, since each group numbers its children from 0.
        return childPosition;
    }

    /**
     * Gets the number of rows contained within a child list.
     *
     * @param groupPosition the parent group position whose child rows we want to count
     * @return the number of displayable rows in a child section
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    /**
     * Returns a view associated with the data at a given position.
     *
     * @param groupPosition the parent group position to draw
     * @param isExpanded    a convenience flag for knowing if the group view is expanded
     * @param convertView   an optional view to reuse; may be null
     * @param parent        the parent view to bind the views to
     * @return the current view associated with the row identified by groupPosition, isExpanded, and convertView
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row's LocationViewHolder comes from bindRow, which creates it only for freshly
        // inflated rows.
        View view = bindRow(convertView, (Cell) groups.get(groupPosition), groupLayout);

        // When the matching drawable or view id is 0, nothing is set, and a recycled row keeps
        // whatever background it had before.
        if (isExpanded && (groupBackgroundExpanded != 0) && (groupBackgroundViewId != 0)) {
            view.findViewById(groupBackgroundViewId).setBackgroundResource(groupBackgroundExpanded);
        } else if (!isExpanded && (groupBackgroundNormal != 0) && (groupBackgroundViewId != 0)) {
            view.findViewById(groupBackgroundViewId).setBackgroundResource(groupBackgroundNormal);
        }

        // add in the maximize/minimize icon next to the group
        LocationViewHolder holder = (LocationViewHolder) view.getTag();
        // The indicator is null when the row layout lacks the indicator id, and then the icon step
        // is skipped.
        if (holder.indicator != null) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setImageResource((isExpanded ? expanderMaximizedIcon : expanderMinimizedIcon));
        }

        return view;
    }

    /**
     * Returns a view associated with the data at a given position.
     *
     * @param groupPosition the parent group position to draw
     * @param childPosition the 0-based child index to return, for providing the background specified by the user
     * @param isSelected    the flag the list passes for this child row (whether it is the last child of its group)
     * @param convertView   an optional view to reuse; may be null
     * @param parent        the parent view to bind the views to
     * @return the current view associated with the row identified by groupPosition and childPosition
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isSelected, View convertView, ViewGroup parent) {
        View view = bindRow(convertView, (Cell) ((List) children.get(groupPosition)).get(childPosition), childLayout);

        // The expanded child drawable applies when the flag is set, which is the last child of a
        // group. All other children get the normal drawable.
        if (isSelected && (childBackgroundExpanded != 0) && (childBackgroundViewId != 0)) {
            view.findViewById(childBackgroundViewId).setBackgroundResource(childBackgroundExpanded);
        } else if (!isSelected && (childBackgroundNormal != 0) && (childBackgroundViewId != 0)) {
            view.findViewById(childBackgroundViewId).setBackgroundResource(childBackgroundNormal);
        }

        // children always show the minimized icon
        LocationViewHolder holder = (LocationViewHolder) view.getTag();
        if (holder.indicator != null) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setImageResource((expanderMinimizedIcon));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Ids are positions: the group index, and the child index within its group.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private View bindRow(View row, Cell data, int resource) {
        View rootView = row;
        LocationViewHolder holder = null;
        if (rootView == null) {
            // Inflated with no parent, so the layout params on the row layout's root view aren't
            // applied.
            rootView = inflater.inflate(resource, null);
            holder = new LocationViewHolder();
            holder.title = (TextView) rootView.findViewById(IdResources.exp_list_item_title);
            holder.icon = (ImageView) rootView.findViewById(IdResources.exp_list_item_icon);
            holder.indicator = (ImageView) rootView.findViewById(IdResources.exp_list_item_indicator);
            // The holder is stored in the tag so recycled rows skip the findViewById calls.
            rootView.setTag(holder);
        } else {
            // A recycled row must have been created here. A view without a holder tag gives a null
            // holder, and the null checks below then throw.
            holder = (LocationViewHolder) rootView.getTag();
        }

        if (holder.title != null) {
            // Both branches set visibility because a recycled row may still show the previous
            // item's state.
            if (StringUtils.isNotEmpty(data.getTitle())) {
                holder.title.setText(data.getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        }

        if (holder.icon != null) {
            // Only positive resource ids show an icon; 0 hides the icon view.
            if (data.getImageResource() > 0) {
                holder.icon.setImageResource(data.getImageResource());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }

        return rootView;
    }
}
