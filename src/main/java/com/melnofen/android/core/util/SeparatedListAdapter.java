package com.melnofen.android.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.melnofen.android.core.LayoutResources;
import com.melnofen.logging.Logger;
import com.melnofen.response.model.LinkItem;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * An adapter that manages separate adapters using a sectioned separator
 */
public class SeparatedListAdapter extends BaseAdapter
{
	/**
	 * Each section of the list view
	 */
	private final List sections;

    /**
     * The adapter containing all header separators by which section are sub-divided
     */
	private final ArrayAdapter headerAdapter;

    /**
     * The layout to use for each item in the list
     */
	protected int itemLayout = 0;

    /**
     * The layout to use for sections without a title
     */
    private int separatorLayout = LayoutResources.list_separator;

    private LayoutInflater inflater;

    /**
     * Holds the rows of all sections in one list, in section order. getView indexes it by position
     * minus the headers passed, not through the section adapters.
     */
    protected List items;

    protected Context context;

    /**
     * Create the separated list adapter with the default {@link LayoutResources#list_separator} separator layout
     * @param context the context to use
     * @param itemLayout the layout to use for each item in the list
     * @param items the items in the list
     * @param headerLayout the header single-level layout (e.g. "section header")
     */
    public SeparatedListAdapter(Context context, int itemLayout, List items, int headerLayout)
    {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items = items;
        inflater = LayoutInflater.from(this.context);

        headerAdapter = new ArrayAdapter(this.context, headerLayout);
        sections = CollectionUtils.newArrayList();
    }

    /**
     * Create the separated list adapter with a custom separator layout (replacing the {@link LayoutResources#list_separator}
     * default)
     * @param context the context to use
     * @param itemLayout the layout to use for each item in the list
     * @param items the items in the list
     * @param headerLayout the header single-level layout (e.g. "section header")
     * @param separatorLayout the layout to use for sections without a title
     */
    public SeparatedListAdapter(Context context, int itemLayout, List items, int headerLayout, int separatorLayout)
    {
        this(context, itemLayout, items, headerLayout);
        // Overrides the default separator layout that was set by the delegated constructor.
        this.separatorLayout = separatorLayout;
    }

	/**
	 * Returns false because header and separator rows are disabled in isEnabled.
	 */
	public boolean areAllItemsEnabled()
	{
		return false;
	}

    /**
     * Callback for preparing the item view prior to inflation
     * @param i the index of the item in the items list
     * @param view the view that will be inflated (should be checked for null)
     * @param parent the parent view that will contain the newly created resource
     */
    public void prepareSectionView(int i, View view, ViewGroup parent)
    {
        // no-op
    }

    /**
     * LinkItem rows are enabled only when linked. Any other row is enabled unless its view type is
     * 0 or 1, which are the header and separator rows.
     */
    public boolean isEnabled(int i)
    {
        boolean enabled = false;

        Object item = getItem(i);

        int typeCode = getItemViewType(i);
        if(item instanceof LinkItem)
        {
            enabled = ((LinkItem)item).isLinked();
        }
        else
        {
            enabled = (typeCode != 0 && typeCode != 1);
        }

        return enabled;
    }

    /**
     * Adds a section to the adapter. The header for this section will simply use the {@link SectionEntry#getTitle()} as the text
     * for the header item.
     *
     * @param title the title to use
     * @param adapter the adapter with which to retrieve views for each item within the section
     */
    public void addSection(String title, Adapter adapter)
	{
		// Both lists grow together, so header n belongs to section n. getView depends on this to
		// fetch the header text.
		headerAdapter.add(title);
		sections.add(new SectionEntry(this, adapter, title));
	}

	/**
	 * Each section takes one header row followed by its adapter's rows. With sections of 2 and 3
	 * items, position 0 is header A, 1–2 are items of A, 3 is header B and 4–6 are items of B. A
	 * header position returns its SectionEntry, and a position past the end returns null.
	 */
	public Object getItem(int i)
	{
        Object item = null;

        for (Iterator iterator = sections.iterator(); iterator.hasNext();)
        {
            SectionEntry se = (SectionEntry)iterator.next();
            Adapter adapter = se.getAdapter();
            int j = adapter.getCount() + 1;

            if (i == 0)
            {
                item = se;
                break;
            }

            if (i < j)
            {
                item = adapter.getItem(i - 1);
                break;
            }

            // Skips the whole section, header included.
            i -= j;
        }

        return item;
    }

	public int getCount()
	{
        int i = 0;
        for (Iterator iterator = sections.iterator(); iterator.hasNext();)
        {
            SectionEntry se = (SectionEntry)iterator.next();
            // Adds one header row for every section, empty ones too, so sections of 2 and 3 items
            // give 7.
            i += se.getAdapter().getCount() + 1;
        }

        return i;
    }

    public int getViewTypeCount()
	{
        // Two fixed types come first: 0 for a titled header and 1 for an untitled separator. Each
        // section's item types follow after them.
        int typeCount = 1 + 1;

        for (Iterator iterator = sections.iterator(); iterator.hasNext();)
        {
            SectionEntry se = (SectionEntry)iterator.next();
            typeCount += se.getAdapter().getViewTypeCount();
        }

        return typeCount;
    }

    public int getItemViewType(int postion)
	{
        int typeCode = -1;
        int staticViewTypeCodeCount = 1 + 1;

        for (Iterator iterator = sections.iterator(); iterator.hasNext();)
        {
            SectionEntry se = (SectionEntry)iterator.next();
            Adapter adapter = se.getAdapter();
            int j = adapter.getCount() + 1;

            if (postion == 0)
            {
                typeCode = isHeaderSection(se) ? 1 : 0;
                break;
            }

            if (postion < j)
            {
                // Item types are shifted past the fixed types and the types of earlier sections.
                // If the first section's adapter has one type, type 0 of the second section
                // becomes 3. Positions past the end return -1.
                typeCode = staticViewTypeCodeCount + adapter.getItemViewType(postion - 1);
                break;
            }

            postion -= j;
            staticViewTypeCodeCount += adapter.getViewTypeCount();
        }

        return typeCode;
    }

    private boolean isHeaderSection(SectionEntry entry)
    {
        // A null or empty title marks a plain separator row instead of a titled header.
        return StringUtils.isEmpty(entry.getTitle());
    }

    /**
     * (overriding to leave public, and final)
     */
    public final View getView(int i, View reuseView, ViewGroup parent)
	{
        View returnView = null;
        try
        {
            int j = 0;
            int remaining = i;
            for (Iterator iterator = sections.iterator(); iterator.hasNext();)
            {
                SectionEntry se = (SectionEntry)iterator.next();
                Adapter adapter = se.getAdapter();
                int k = adapter.getCount() + 1;

                if (remaining == 0)
                {
                    if(isHeaderSection(se))
                    {
                        // The separator layout is inflated only when there is no view to reuse. A
                        // reused view is returned unchanged.
                        if(reuseView == null)
                        {
                            reuseView = inflater.inflate(separatorLayout, null);
                        }
                    }
                    else
                    {
                        // j equals the number of sections passed, which matches this section's
                        // index in headerAdapter.
                        reuseView = headerAdapter.getView(j, reuseView, parent);
                    }

                    returnView = reuseView;
                    break;
                }

                // Counts the current section's header before the item index is computed.
                j++;
                // index into the items list, skipping the headers passed so far
                int l = i - j;

                // With sections of 2 and 3 items, position 5 gives j = 2 and l = 3, which is the
                // fourth entry of items.
                if (remaining < k)
                {
                    // Runs before inflation, so the view may be null here.
                    prepareSectionView(l, reuseView, parent);

                    ListItemBinder binder;
                    if(reuseView == null)
                    {
                        reuseView = inflater.inflate(itemLayout, null);

                        if(reuseView == null)
                        {
                            // well crap..  we don't have a view
                            returnView = null;
                            break;
                        }
                        else
                        {
                            binder = new ListItemBinder(context);
                            binder.bindViews(reuseView);
                            // The binder is kept in the tag so a reused view can be rebound
                            // without finding its views again.
                            reuseView.setTag(binder);
                        }
                    }
                    else
                    {
                        // A reused view without a ListItemBinder tag fails in bindItem. That
                        // failure is caught below and rethrown with its cause.
                        binder = (ListItemBinder)reuseView.getTag();
                    }

                    binder.bindItem(reuseView, items, l);
                    reuseView = decorateItemView(l, reuseView, parent);
                    returnView = reuseView;
                    break;
                }
                remaining -= k;
            }
        }
        catch (OutOfMemoryError e)
        {
            // catch the OOM
            DataRequestManager.getInstance().clearCache();

            // The cache is cleared before this log, and null is returned for the row.
            Logger.error("SeparatedListAdapter getView() error", e);
        }
        catch (Exception e)
        {
            // Any other failure is logged and rethrown with its cause.
            Logger.error("Unable to draw view", e);
            throw new RuntimeException("Unable to draw view", e);
        }

        return returnView;
	}

    /**
     * A no-op method of allowing subclasses to decorate the itemView, before being returned
     * @param i the index in the actual list (sans the section header index positions)
     * @param v the view
     * @param parent the parent view that will contain the newly created resource
     * @return the itemView, possibly decorated
     */
    public View decorateItemView(int i, View v, ViewGroup parent)
    {
        return v;
    }

    public long getItemId(int i)
	{
		// The position doubles as the id, so ids shift whenever sections change.
		return i;
	}
	
	/**
	 * Returns the flat position of the header of the first section whose title is equal, or -1 if
	 * there is none.
	 */
	public int getSectionPosition(String title)
	{
		int j = 0;
		
		for(Iterator iterator = sections.iterator(); iterator.hasNext();)
		{
            SectionEntry se = (SectionEntry)iterator.next();
            if(title != null ? title.equals(se.getTitle()) : se.getTitle() == null)
            {
            	return j;
            }
            
            j += se.getAdapter().getCount() + 1;
		}

        return -1;
	}

	public String getSectionTitle(int i)
	{
        String sectionTitle = null;

        int j = 0;
        for (Iterator iterator = sections.iterator(); iterator.hasNext();)
        {
            SectionEntry se = (SectionEntry)iterator.next();
            j += se.getAdapter().getCount() + 1;
            // Matches the header and every item row of a section. Positions past the end give
            // null.
            if(i < j)
            {
                sectionTitle = se.getTitle();
                break;
            }
        }

        return sectionTitle;
    }
}
