/*
 * Describes one emergency link as a list cell: the title is the link label, the subtitle is the
 * link value, and the row has a black text colour and a selector background. A gray arrow appears
 * only when PhoneUtils can turn the URL into a dial intent. The body, the date and both web view
 * fields are null, and the second image is 0.
 */
package com.melnofen.android.emergency.item;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.model.LinkItem;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.PhoneUtils;
import com.melnofen.android.emergency.ColorResources;
import com.melnofen.android.emergency.DrawableResources;

public class EmergencyItem extends LinkItem
implements Cell
{

	public EmergencyItem()
	{
	}

	/**
	 * Decoders and the cache loader call this to get items of this class.
	 */
	public static ObjectFactory createItemFactory()
	{
		return new EmergencyItemFactory();
	}

	@Override
	public String getBody()
	{
		return null;
	}

	@Override
	public DateObject getDate()
	{
		return null;
	}
	
	// Shows an arrow only for links that can be dialled.
	@Override
	public int getImageResource()
	{
		int i = 0;
		if(PhoneUtils.getDialIntent(getUrlValue()) == null)
		{
			// 0 means no image resource.
			i = 0;
		} else
		{
			i = DrawableResources.arrow_gray;
		}
		return i;
	}

	@Override
	public int getImageResourceTwo()
	{
		return 0;
	}

	@Override
	public String getSubtitle()
	{
		return super.getValue();
	}

	@Override
	public int getTextColor()
	{
		return ColorResources.black;
	}

	@Override
	public String getTitle()
	{
		return super.getLabel();
	}

	@Override
	public int getBackgroundResourceID()
	{
		return DrawableResources.selector_list_cell;
	}

	@Override
	public String getWebViewBaseURL()
	{
		return null;
	}

	@Override
	public String getWebViewContent()
	{
		return null;
	}

}
