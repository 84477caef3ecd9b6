/*
 * Shows one category's photo grid, tying the inherited grid's loading, saved state and selection
 * to a category id. Page lists are accepted only when their first page's id matches that category.
 * loadPhotos requests the next batch at the current offset. A thumbnail tap reports analytics
 * before handing the photo items and position to the listener.
 */
package com.melnofen.android.photos.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.photos.gallery.PhotoRequests;
import com.melnofen.android.photos.model.Photo;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.PhotosTracker;
import com.melnofen.a.d.a.photos.PhotoPage;
import com.melnofen.a.d.a.photos.PhotoPageList;

import java.util.List;

public class PhotoGridFragment2 extends PhotoGridFragment
{
   public String categoryId;
   public String categoryName;

   @Override
   public void onArgumentsSet(Bundle arguments)
   {
      this.categoryId = arguments.getString("category_id");
      this.categoryName = arguments.getString("category_name");
   }

   @Override
   public void onFragmentCreate(Bundle savedInstanceState)
   {
      // Loading starts only on a fresh create. On recreation the ids come from the state written
      // by onFragmentSaveState.
      if (savedInstanceState == null)
      {
         this.helper.startLoading(this, PhotoPageList.class);
      }
      else
      {
         this.categoryId = savedInstanceState.getString("category_id");
         this.categoryName = savedInstanceState.getString("category_name");
      }

   }

   @Override
   public void onFragmentSaveState(Bundle outState)
   {
      outState.putString("category_id", this.categoryId);
      outState.putString("category_name", this.categoryName);
   }

   @Override
   public void populateView(Object result)
   {
      if (result instanceof PhotoPageList)
      {
         List list = ((PhotoPageList) result).getPages();
         if (list != null && !list.isEmpty())
         {
            PhotoPage page = (PhotoPage) list.get(0);
            // A list whose first page belongs to another category is refused, and populated is
            // cleared.
            if (page != null && this.categoryId.compareTo(page.getId()) == 0)
            {
               super.populateView(result);
            }
            else
            {
               populated = false;
            }
         }
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
   {
      Photo photo = (Photo) photos.get(position);
      if (photo == null)
      {
         Logger.debug("photo is null");
         return;
      }

      // Send analytics
      PhotosTracker.reportThumbnailSelected(AnalyticsSession.getInstance(getActivity()), photo.getTitle());
      listener.onPhotoSelected(photoItems, position, categoryId);
   }

   @Override
   protected void loadPhotos()
   {
      // A request is made only while photos holds no more than loadedCount entries, using
      // loadedCount as the offset. Otherwise the grid is marked populated.
      if (this.photos.size() <= this.loadedCount)
      {

         RequestSpec request = PhotoRequests.createPhotosRequest(this.getActivity(), this.categoryId, this.loadedCount);
         // Pending image and data requests are dropped before the new one is queued.
         ImageRequestManager.getInstance().clearRequests();
         this.helper.listeners.clearRequests();
         this.helper.listeners.requestData(request);
         Logger.warn("PhotoGridFragment: enqueueing request for data");
      }
      else
      {
         populated = true;
      }
   }
}
