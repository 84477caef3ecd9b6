/*
 * Loads every record from an EventStore on a background thread and, on the main thread, hands the
 * list to a fragment or an activity implementing ListCallback. Either constructor may be used. The
 * fragment constructor reads the activity from the fragment when the task is built, and that
 * activity is later used to show the error dialog.
 */
package com.melnofen.android.core.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.logging.Logger;

import java.util.List;

public class FavoritesLoadTask extends AsyncTask<Void, Float, Object>
{
  protected Exception error;
  private Activity activity;
  private Fragment fragment;
  private EventStore database;

  @Override
  protected Object doInBackground(Void[] paramArrayOfVoid)
  {
    return loadFavorites(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    deliverFavorites((List)paramObject);
  }

  public FavoritesLoadTask(Activity paramActivity, EventStore paramEventStore)
  {
    this.activity = paramActivity;
    this.database = paramEventStore;
  }

  public FavoritesLoadTask(Fragment paramFragment, EventStore paramEventStore)
  {
    this.fragment = paramFragment;
    this.activity = paramFragment.getActivity();
    this.database = paramEventStore;
  }

  protected List loadFavorites(Void... paramArrayOfVoid)
  {
    try
    {
      List localList = this.database.getAll();
      return localList;
    }
    catch (Exception localException)
    {
      Logger.error("Failed to load favorites from database: ", localException);
      this.error = localException;
      return null;
    }
    finally
    {
      // clear is called in finally, after getAll has produced its list, whether loading succeeded
      // or threw.
      this.database.clear();
    }
  }

  protected void deliverFavorites(List paramList)
  {
    // A null list marks a failed load and shows dialog 1970 on the activity; when a fragment was
    // given, it receives the items instead of the activity.
    if (paramList == null)
      this.activity.showDialog(1970);
    else if (this.fragment != null)
      ((ListCallback)this.fragment).onItemsLoaded(paramList);
    else
      ((ListCallback)this.activity).onItemsLoaded(paramList);
  }
}
