/*
 * Mutable holder that pairs the RequestSpec asking for an image with the decoded bitmap. The
 * download task fills it step by step, so call may be set while bitmap stays null after a failed
 * or empty decode.
 */
package com.melnofen.android.core.response;

import android.graphics.Bitmap;

import com.melnofen.android.core.request.RequestSpec;

public class ImageResult
{
  private RequestSpec call = null;
  private Bitmap bitmap = null;

  public ImageResult()
  {
  }

  public ImageResult(RequestSpec paramRequestSpec, Bitmap paramBitmap)
  {
    this.call = paramRequestSpec;
    this.bitmap = paramBitmap;
  }

  public void setCall(RequestSpec paramRequestSpec)
  {
    this.call = paramRequestSpec;
  }

  public void setBitmap(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public RequestSpec getCall()
  {
    return this.call;
  }
}
