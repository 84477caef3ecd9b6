/*
 * Downloads an image for the first RequestSpec on a background thread and decodes it. It can then
 * crop and scale the bitmap according to flags in a Map, which is the value of the spec's first
 * extra-data pair. Unless IMAGE_RESAMPLE is false, the URL is fetched twice: once to compute a
 * sample size and again to decode. Errors never propagate: an ImageResult is always returned, the
 * throwable is kept in error, and an OutOfMemoryError also clears the ImageRequestManager cache.
 * On the main thread, the spec's image listener and then the manager's listeners receive the
 * bitmap.
 */
package com.melnofen.android.core.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.response.ImageResult;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.FullSkipInputStream;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.ImageUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.logging.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ImageDownloadTask extends AsyncTask<RequestSpec, Float, Object>
{
  /**
   * The URL is kept as a field so onPostExecute can report the same URL to the listener.
   */
  private String url;
  private Class expectedClass;
  protected Throwable error = null;

  @Override
  protected Object doInBackground(RequestSpec[] paramArrayOfRequestSpec)
  {
    return downloadImage(paramArrayOfRequestSpec);
  }

  protected Object downloadImage(RequestSpec... paramArrayOfRequestSpec)
  {
    BufferedInputStream localBufferedInputStream = null;
    int scaleHeight = 0;
    ImageResult localImageResult = new ImageResult();
    RequestSpec localRequestSpec = null;
    InputStream localInputStream = null;
    try
    {
      // An empty spec array is turned into an exception, so the returned result then has no call
      // and no listener can be reached.
      int callCount = paramArrayOfRequestSpec.length;
      Logger.warn("Got numcalls <" + callCount + ">");
      if (callCount <= 0)
        throw new CoreRuntimeException("No calls specified");
      localRequestSpec = paramArrayOfRequestSpec[0];
      this.url = localRequestSpec.getTargetUri();
      // The options Map must be the value of the first KeyType in the spec's extra data; a missing
      // or differently typed entry throws and ends in the catch below.
      Map localMap = (Map)((KeyType)localRequestSpec.getExtraData().get(0)).getValue();
      localImageResult.setCall(localRequestSpec);
      this.expectedClass = localRequestSpec.getExpectedResultClass();
      Context localContext = localRequestSpec.getContext();
      ServiceType localServiceType = localRequestSpec.getTargetHost();
      Integer localInteger = localRequestSpec.getVersion();
      boolean resample;
      // Resampling is on by default when the key is absent.
      if (localMap.containsKey("IMAGE_RESAMPLE"))
        resample = ((Boolean)localMap.get("IMAGE_RESAMPLE")).booleanValue();
      else
        resample = true;
      int sampleSize;
      if (resample)
      {
        // a first stream is read only to work out the sample size
        localInputStream = DataCallUtil.getForStream(localContext, this.url, localServiceType, localInteger);
        sampleSize = ImageUtils.getInSampleSize(localInputStream);
        // The sizing stream is closed before the variable is reassigned, because the finally block
        // only closes the stream that the variable holds at the end.
        localInputStream.close();
      }
      else
      {
        // With resampling off, inSampleSize is never set and keeps the Options default.
        sampleSize = 0;
        localInputStream = null;
      }
      localInputStream = DataCallUtil.getForStream(localContext, this.url, localServiceType, localInteger);
      localBufferedInputStream = new BufferedInputStream(localInputStream, 4096);
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      if (resample)
        localOptions.inSampleSize = sampleSize;
      localOptions.inDither = false;
      // inPurgeable lets the system reclaim the decoded pixel memory on older Android releases,
      // and inDither false turns off dithering during decoding.
      localOptions.inPurgeable = true;
      Bitmap decodedBitmap = BitmapFactory.decodeStream(new FullSkipInputStream(localBufferedInputStream), null, localOptions);
      // A null decode is not treated as an error: the result keeps its call without a bitmap and
      // is returned normally.
      if (decodedBitmap != null)
      {
        int height = decodedBitmap.getHeight();
        int width = decodedBitmap.getWidth();
        boolean crop;
        if (localMap.get("IMAGE_CROP") != null)
          crop = ((Boolean)localMap.get("IMAGE_CROP")).booleanValue();
        else
          crop = false;
        int percentage;
        int horzStart;
        int vertStart;
        if (crop)
        {
          percentage = ((Integer)localMap.get("PERCENTAGE")).intValue();
          horzStart = ((Integer)localMap.get("HORZ_START_POS")).intValue();
          vertStart = ((Integer)localMap.get("VERT_START_POS")).intValue();
        }
        else
        {
          vertStart = 0;
          horzStart = 0;
          percentage = 0;
        }
        Bitmap croppedBitmap;
        // Cropping needs the crop flag plus a non-zero percentage and non-zero start positions, so
        // a start position of 0 leaves the bitmap uncropped.
        if ((crop) && (percentage != 0) && (horzStart != 0) && (vertStart != 0))
        {
          croppedBitmap = ImageUtils.cropBitmap(decodedBitmap, horzStart, vertStart, percentage);
          // The source is recycled only when cropBitmap returned a different object, so a bitmap
          // that is still in use is not recycled.
          if (croppedBitmap != decodedBitmap)
            decodedBitmap.recycle();
        }
        else
          croppedBitmap = decodedBitmap;
        boolean scale;
        if (localMap.get("IMAGE_SCALE") != null)
          scale = ((Boolean)localMap.get("IMAGE_SCALE")).booleanValue();
        else
          scale = false;
        int scaleWidth;
        if (scale)
        {
          scaleHeight = ((Integer)localMap.get("SCALE_HEIGHT")).intValue();
          scaleWidth = ((Integer)localMap.get("SCALE_WIDTH")).intValue();
        }
        else
          scaleWidth = 0;
        Bitmap scaledBitmap;
        // Both limits are compared with the decoded size before cropping. For example, a 400x600
        // decode with SCALE_WIDTH 200 and SCALE_HEIGHT 300 gets scaled. The width clause does not
        // check the scale flag, but scaleWidth is 0 whenever scale is false, so that clause then
        // fails on scaleWidth > 0.
        if (((scale) && (scaleHeight < height) && (scaleHeight > 0)) || ((scaleWidth < width) && (scaleWidth > 0)))
        {
          scaledBitmap = ImageUtils.scaleBitmap(croppedBitmap, scaleWidth, scaleHeight);
          if (croppedBitmap != null)
            croppedBitmap.recycle();
        }
        else
          scaledBitmap = croppedBitmap;
        localImageResult.setBitmap(scaledBitmap);
      }
      Logger.warn("Got result <" + localImageResult + ">");
      return localImageResult;
    }
    catch (Throwable localThrowable)
    {
      Logger.error("Failed to load data for call <" + localRequestSpec + ">", localThrowable);
      // Catching Throwable also catches OutOfMemoryError, and clearing the image cache frees
      // memory for later downloads.
      if ((localThrowable instanceof OutOfMemoryError))
      {
        Logger.error("ImageDownloadTask doInBackground() error", localThrowable);
        ImageRequestManager.getInstance().clearCache();
      }
      this.error = localThrowable;
      // When the failure came after setCall, the returned result still carries the call, so
      // onPostExecute can reach its listener.
      return localImageResult;
    }
    finally
    {
      try
      {
        if (localInputStream != null)
          localInputStream.close();
        if (localBufferedInputStream != null)
          localBufferedInputStream.close();
      }
      catch (IOException localIOException)
      {
        Logger.info("Unable to close input streams", localIOException);
      }
    }
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    // A download error does not lead to onImageFailed by itself: when the result has its call, the
    // listener's onImageLoaded is called with a null bitmap.
    ImageResult localImageResult = (ImageResult)paramObject;
    try
    {
      // Throws if the call or its listener is null. The catch then reports onImageFailed when a
      // call and its listener exist.
      localImageResult.getCall().getImageResponseListener().onImageLoaded(localImageResult.getBitmap(), this.url);
      // The manager's other listeners are notified only after the spec's own listener returned
      // normally; if that call throws, populateListeners is skipped.
      ImageRequestManager.getInstance().populateListeners(paramObject);
      return;
    }
    catch (Exception localException)
    {
      Logger.error("Unable to populate image", localException);
      if ((localImageResult != null) && (localImageResult.getCall() != null)
          && (localImageResult.getCall().getImageResponseListener() != null))
        localImageResult.getCall().getImageResponseListener().onImageFailed(this.url);
      this.error = localException;
    }
  }
}
