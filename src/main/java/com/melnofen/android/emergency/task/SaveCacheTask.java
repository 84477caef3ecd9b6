/*
 * Runs off the main thread through AsyncTask. It takes the first List passed to execute and turns
 * each EmergencyItem into a Hashtable with the keys label, value, url, type and linktype. It then
 * saves the result with AppPreferences, using the application context. loadFromCache reads these
 * same keys back, so the names must stay in step.
 */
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
		// The cast works because the caller passes a List[]; a plain Object[] would throw
		// ClassCastException.
		return saveToCache((List[])params);
	}

	protected Void saveToCache(List lists[])
	{
		// A null or empty array saves nothing; only index 0 is used.
		if(CollectionUtils.isNotEmptyArray(lists) && lists.length > 0)
		{
			List list = lists[0];
			Object obj = new ArrayList();
			EmergencyItem emergencyitem;
			for(Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				// Every element must be an EmergencyItem, or this cast throws.
				emergencyitem = (EmergencyItem)iterator.next();
				Hashtable hashtable = new Hashtable();
				putIfNotNull(hashtable, "label", emergencyitem.getLabel());
				putIfNotNull(hashtable, "value", emergencyitem.getValue());
				putIfNotNull(hashtable, "url", emergencyitem.getUrlValue());
				// Hashtable rejects null values, so a key whose value is null is left out.
				putIfNotNull(hashtable, "type", emergencyitem.getType());
				putIfNotNull(hashtable, "linktype", emergencyitem.getLinkType());
				((List) (obj)).add(hashtable);
			}
			
			// An empty input list skips the save, so the links stored earlier stay in place.
			if(!((List) (obj)).isEmpty())
			{
				(new AppPreferences(AbstractBbApplication.getBbApplicationContext())).saveEmergencyLinks(((ArrayList) (obj)));
			}
		}

		return null;
	}

	private static void putIfNotNull(Hashtable table, String key, Object value)
	{
		if(value != null)
		{
			table.put(key, value);
		}
	}
}
