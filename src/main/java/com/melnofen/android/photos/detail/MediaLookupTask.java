/*
 * Looks up a photo title in the media store off the main thread. External storage is tried first,
 * and internal storage only when external finds nothing. The outcome lands in the fragment's
 * static imageSaved flag.
 */
package com.melnofen.android.photos.detail;

import android.os.AsyncTask;
import android.provider.MediaStore;

class MediaLookupTask extends AsyncTask
{
   final PhotoDetailFragment owner;

   MediaLookupTask(PhotoDetailFragment owner)
   {
      this.owner = owner;
   }

   @Override
   protected Object doInBackground(Object[] params)
   {

      return queryMediaStore((String[]) params);
   }

   protected Void queryMediaStore(String... imageNames)
   {
      String imageName = imageNames[0];
      // Cleared first so that a match for an earlier photo does not carry over.
      PhotoDetailFragment.imageSaved = false;

      if (!this.owner.checkMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageName))
      {
         this.owner.checkMediaStore(MediaStore.Images.Media.INTERNAL_CONTENT_URI, imageName);
      }

      return null;
   }

}
