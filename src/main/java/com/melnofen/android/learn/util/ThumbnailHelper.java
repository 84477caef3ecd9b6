/*
 * Produces a small thumbnail bitmap and an orientation for a content or file URI. For a
 * media-store URI that returns a row, the row's id is read, plus the orientation for images, and
 * the platform's micro thumbnail is fetched. A file URI that yields no row is decoded directly at
 * a quarter of each dimension. The orientation stays 0 unless it is read from an image row, and
 * the bitmap stays null when no case matches.
 */
package com.melnofen.android.learn.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.melnofen.logging.Logger;

public class ThumbnailHelper 
{
	public static ThumbnailResult getThumbnailInfo(Context context, Uri uri, String mimeType)
	{
		Bitmap imageBitmap = null;
		int orientation = 0;
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		try
		{
		if (cursor != null && cursor.moveToFirst())
		{
			String uriStr = uri.toString();
			Logger.info("Got info for uri : " + uri + " no. of items in cursor = " + cursor.getCount());
			// Internal-store URIs match whatever the MIME type. External-store URIs also need the
			// matching MIME prefix, so mimeType must be non-null whenever that test is reached.
			if (uriStr.contains(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString()) || 
					(uriStr.contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) && mimeType.startsWith("image"))) 
			{
				long originId = cursor.getLong(cursor.getColumnIndex("_id"));
				Logger.info("got originId : " + originId);
				orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
				Logger.info("got orientation : " + orientation);
				imageBitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, originId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
			} 
			else if (uriStr.contains(MediaStore.Video.Media.INTERNAL_CONTENT_URI.toString()) || 
					(uriStr.contains(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) && mimeType.startsWith("video"))) 
			{
				long originId = cursor.getLong(cursor.getColumnIndex("_id"));
				Logger.info("got originId : " + originId);
				imageBitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, originId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
			}
			
			if(!cursor.isClosed())
				cursor.close();
		} 
		else if ("file".equalsIgnoreCase(uri.getScheme())) 
		{
			// decode a downsampled bitmap directly from the file path
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inDither = true;
			decodeOptions.inSampleSize = 4;
			imageBitmap = BitmapFactory.decodeFile(uri.getPath(), decodeOptions);
		}
		}
		finally
		{
			// Closes the cursor on every exit, including an exception thrown by the column reads.
			// The earlier close covers only the normal path.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		
		return new ThumbnailResult(imageBitmap, orientation);
	}	
}
