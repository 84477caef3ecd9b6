package com.melnofen.android.emergency.task;

import android.os.AsyncTask;

import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.emergency.item.EmergencyItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

// Stores the emergency items as hashtables so they can be shown when the request fails.
public class SaveCacheTask extends AsyncTask
{
	public SaveCacheTask()
	{
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		return saveToCache((List[])params);
	}

	/**
	 * Only lists[0] is stored, and its elements must be EmergencyItem. The keys written here are
	 * the ones loadFromCache reads back.
	 */
	protected Void saveToCache(List lists[])
	{
		if(CollectionUtils.isNotEmptyArray(lists) && lists.length > 0)
		{
			List list = lists[0];
			Object obj = new ArrayList();
			EmergencyItem emergencyitem;
			for(Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				emergencyitem = (EmergencyItem)iterator.next();
				Hashtable hashtable = new Hashtable();
				hashtable.put("label", emergencyitem.getLabel());
				hashtable.put("value", emergencyitem.getValue());
				hashtable.put("url", emergencyitem.getUrlValue());
				// Hashtable rejects null values, so a null label, value or url throws
				// NullPointerException.
				hashtable.put("type", emergencyitem.getType());
				hashtable.put("linktype", emergencyitem.getLinkType());
				((List) (obj)).add(hashtable);
			}
			
			// An empty list never overwrites an earlier cache.
			if(!((List) (obj)).isEmpty())
			{
				(new AppPreferences(AbstractBbApplication.getBbApplicationContext())).saveEmergencyLinks(((ArrayList) (obj)));
			}
		}

		return null;
	}
}
