/*
 * Reads pending records from an EventStore on a background thread, calls clear on the store
 * afterwards whatever the outcome, and on the main thread hands the list to the fragment as a
 * ListHandler or shows dialog 1970 when loading failed.
 */
package com.melnofen.android.core.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.ListHandler;
import com.melnofen.logging.Logger;

import java.util.List;

public class HistoryLoadTask extends AsyncTask<Void, Float, Object>
{
  protected Exception error;
  private Activity activity;
  private Fragment fragment;
  private EventStore database;

  @Override
  protected Object doInBackground(Void[] paramArrayOfVoid)
  {
    return loadHistory(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    deliverHistory((List)paramObject);
  }

  public HistoryLoadTask(Fragment paramFragment, EventStore paramEventStore)
  {
    this.fragment = paramFragment;
    // The activity is taken from the fragment once, here, so it reflects the fragment's state when
    // the task is built, not when the result is delivered.
    this.activity = paramFragment.getActivity();
    this.database = paramEventStore;
  }

  protected List loadHistory(Void... paramArrayOfVoid)
  {
    try
    {
      // The store's clear in the finally block runs after getPending has returned, and it also
      // runs when getPending throws.
      List localList = this.database.getPending();
      return localList;
    }
    catch (Exception localException)
    {
      Logger.error("Failed to load history from database: ", localException);
      this.error = localException;
      return null;
    }
    finally
    {
      this.database.clear();
    }
  }

  protected void deliverHistory(List paramList)
  {
    // A null list, meaning the load threw, shows dialog 1970 on the activity captured at
    // construction.
    if (paramList == null)
      this.activity.showDialog(1970);
    else if (this.fragment != null)
      ((ListHandler)this.fragment).onItemsLoaded(paramList);
    else
      ((ListHandler)this.activity).onItemsLoaded(paramList);
  }
}
