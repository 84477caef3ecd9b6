/*
 * Shows an image fetched by url, with a rotating loading sign until the result arrives. Setters
 * gather crop, scale, resample, position and size options into one map, and loadImage wraps that
 * map in a RequestSpec sent to ImageRequestManager, with this view as the callback. Both callbacks
 * compare the reported url against the current one, so results for a replaced url are only logged.
 * Once a load is accepted, size changes are passed on to the optional ProgressImageCallback.
 */
package com.melnofen.android.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melnofen.android.core.AnimResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.activity_helpers.ImageLoadCallback;
import com.melnofen.android.core.activity_helpers.ProgressImageCallback;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.util.List;
import java.util.Map;

public class LoadingImageView extends ImageView
  implements ImageLoadCallback
{
  /**
   * Holds the url of the latest request, used to drop stale callbacks. It stays null until the
   * first non-null loadImage.
   */
  private String url;
  private Context context;
  private int noImageResource;
  private int loadingSignResource;
  private Animation loadingAnimation;
  private int percentage;
  private int horzStartPos;
  private int vertStartPos;
  /**
   * The alpha applied after a load. The default of -1 leaves alpha untouched, since only values of
   * 0 or more are applied.
   */
  private int transparency;
  private ProgressImageCallback loadImageListener;
  /**
   * Options under string keys, sent as a single SCALING_DATA entry with each request. Set them
   * before loadImage so they are attached.
   */
  private Map scalingOptions;
  private List scalingData;
  private boolean imageCrop;
  protected int responseWidth;
  protected int responseHeight;
  /**
   * Becomes true on any accepted onImageLoaded, even with a null bitmap, and gates the onProgress
   * calls.
   */
  protected boolean loaded;

  public LoadingImageView(Context context)
  {
    super(context);
    // The null here is overwritten by the last assignment. All three attribute constructors share
    // these same defaults.
    this.context = null;
    this.noImageResource = DrawableResources.noimage;
    this.loadingSignResource = DrawableResources.spinner_white;
    this.loadingAnimation = null;
    this.percentage = 0;
    this.horzStartPos = 0;
    this.vertStartPos = 0;
    this.transparency = -1;
    this.loadImageListener = null;
    this.scalingOptions = CollectionUtils.toMap(new KeyType[0]);

    this.scalingData = CollectionUtils.newArrayList();

    this.imageCrop = false;

    this.loaded = false;

    this.context = context;
  }

  public LoadingImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = null;
    this.noImageResource = DrawableResources.noimage;
    this.loadingSignResource = DrawableResources.spinner_white;
    this.loadingAnimation = null;
    this.percentage = 0;
    this.horzStartPos = 0;
    this.vertStartPos = 0;
    this.transparency = -1;
    this.loadImageListener = null;
    this.scalingOptions = CollectionUtils.toMap(new KeyType[0]);

    this.scalingData = CollectionUtils.newArrayList();

    this.imageCrop = false;

    this.loaded = false;

    this.context = context;
  }

  public LoadingImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = null;
    this.noImageResource = DrawableResources.noimage;
    this.loadingSignResource = DrawableResources.spinner_white;
    this.loadingAnimation = null;
    this.percentage = 0;
    this.horzStartPos = 0;
    this.vertStartPos = 0;
    this.transparency = -1;
    this.loadImageListener = null;
    this.scalingOptions = CollectionUtils.toMap(new KeyType[0]);

    this.scalingData = CollectionUtils.newArrayList();

    this.imageCrop = false;

    this.loaded = false;

    this.context = context;
  }

  public LoadingImageView(Context context, String url)
  {
    // Takes its defaults from the one-argument constructor, then starts loading at once at default
    // priority.
    this(context);
    this.context = context;

    loadUrl(url);
  }

  public void setLoadImageListener(ProgressImageCallback loadImageListener)
  {
    this.loadImageListener = loadImageListener;
  }

  public void setNoImageResources(int noImageResource)
  {
    this.noImageResource = noImageResource;
  }

  public void setLoadingSign(int loadingSignResource)
  {
    this.loadingSignResource = loadingSignResource;
  }

  public void setTransparency(int transparency)
  {
    this.transparency = transparency;
  }

  /**
   * Cropping also affects the scale type: CENTER_INSIDE while the spinner shows, then CENTER_CROP
   * or FIT_XY once an image arrives.
   */
  public void setImageCrop(boolean toggle)
  {
    this.imageCrop = toggle;

    this.scalingOptions.put("IMAGE_CROP", Boolean.valueOf(toggle));
  }

  public void setImageScale(boolean toggle)
  {
    this.scalingOptions.put("IMAGE_SCALE", Boolean.valueOf(toggle));
  }

  public void setImageResample(boolean toggle)
  {
    this.scalingOptions.put("IMAGE_RESAMPLE", Boolean.valueOf(toggle));
  }

  /**
   * All three values must be nonzero for FIT_XY. For example, setCropPosition(10, 0, 50) has
   * vertStart 0 and so yields CENTER_CROP.
   */
  public void setCropPosition(int horzStart, int vertStart, int percentage)
  {
    this.percentage = percentage;
    this.horzStartPos = horzStart;
    this.vertStartPos = vertStart;

    this.scalingOptions.put("PERCENTAGE", Integer.valueOf(this.percentage));
    this.scalingOptions.put("HORZ_START_POS", Integer.valueOf(this.horzStartPos));
    this.scalingOptions.put("VERT_START_POS", Integer.valueOf(this.vertStartPos));
  }

  public void setScaleSize(int width, int height)
  {
    this.scalingOptions.put("SCALE_WIDTH", Integer.valueOf(width));
    this.scalingOptions.put("SCALE_HEIGHT", Integer.valueOf(height));
  }

  public void startLoadingAnimation(Context context)
  {
    // The animation is loaded once and reused by later loads.
    if (this.loadingAnimation == null) {
      this.loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.rotate);
    }

    setImageResource(this.loadingSignResource);
    startAnimation(this.loadingAnimation);
  }

  private void showLoading(Context context)
  {
    this.context = context;

    if (this.imageCrop) {
      setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    startLoadingAnimation(context);
  }

  public Map getScalingOptions()
  {
    return this.scalingOptions;
  }

  /**
   * Requests only a url that differs from the current one, so repeating a url does nothing. A null
   * url goes straight to onImageFailed("") and leaves the state unchanged. With no prior url this
   * shows the no-image resource. With a.png current, the check fails, a log line is written, and
   * the old image stays.
   */
  public void loadImage(int priority, String url, boolean add)
  {
    if ((url != null) && (!(url.equals(this.url)))) {
      showLoading(this.context);

      this.url = url;

      // The empty url is stored first, so onImageFailed finds this.url empty and replaces the
      // spinner with the no-image resource.
      if ((StringUtils.isEmpty(this.url)))
        onImageFailed("");
      else
      {
        // Clearing keeps exactly one entry, which points at the current options map.
        this.scalingData.clear();
        this.scalingData.add(new KeyType("SCALING_DATA", this.scalingOptions));

        RequestSpec request = new RequestSpec(this.url, this.scalingData, this.context, ServiceType.NONE, add, Integer.valueOf(1), priority, this);

        ImageRequestManager.getInstance().requestData(request);
      }
    }
    else if (url == null)
      onImageFailed("");
  }

  public void loadUrl(String url)
  {
    loadImage(RequestSpec.PRIORITY_DEFAULT, url, true);
  }

  public void onImageLoaded(Bitmap image, String url)
  {
    // Any exception is caught and logged, including the one startsWith throws when this.url is
    // still null. A result only needs to begin with the current url, so a.png?w=100 is accepted
    // while a.png is current.
    try
    {
      // Ignore results for a url that has since been replaced.
      if (url.startsWith(this.url))
      {
        clearAnimation();

        // The listener is told before the bitmap is set, and is told even when the bitmap is null.
        if (this.loadImageListener != null) {
          this.loadImageListener.onImageLoaded(image, this.url);
        }
        this.loaded = true;
        if (image != null)
        {
          Logger.warn("values -> p, h, v " + this.percentage + "," + this.horzStartPos + "," + this.vertStartPos);

          // The scale type changes only when cropping is on; otherwise the view keeps its existing
          // one.
          if (this.imageCrop)
            if ((this.percentage != 0) && (this.horzStartPos != 0) && (this.vertStartPos != 0))
              setScaleType(ImageView.ScaleType.FIT_XY);
            else
              setScaleType(ImageView.ScaleType.CENTER_CROP);

          setImageBitmap(image);

          // These are set only for a non-null bitmap, so after a null result the getters report
          // the previous size, or 0.
          this.responseWidth = image.getWidth();
          this.responseHeight = image.getHeight();
        }
        else {
          setImageResource(this.noImageResource);
        }
        if (this.transparency >= 0)
        {
          Logger.info("Setting alpha to <" + this.transparency + ">");

          // ImageView.setAlpha(int) takes values from 0 to 255.
          setAlpha(this.transparency);
        }
      } else {
        Logger.info("Got result for no-longer-accurate url <" + url + ">.  Accurate url <" + this.url + ">");
      }
    } catch (Exception e) {
      Logger.error("Error in LoadingImageView", e);
    }
  }

  public int getResponseWidth()
  {
    return this.responseWidth;
  }

  public int getResponseHeight()
  {
    return this.responseHeight;
  }

  public void onImageFailed(String url)
  {
    // The url must be non-null, since equals is called on it. An empty current url also counts as
    // a match.
    if ((url.equals(this.url)) || (StringUtils.isEmpty(this.url)))
    {
      clearAnimation();

      setImageResource(this.noImageResource);
    }
    else
    {
      Logger.info("Got failure for no-longer-accurate url <" + url + ">.  Accurate url <" + this.url + ">");
    }
  }

  protected void onSizeChanged(int w, int h, int old_w, int old_h)
  {
    super.onSizeChanged(w, h, old_w, old_h);

    // Sizes are passed on only after a load was accepted and while a listener is set.
    if ((this.loaded) && (this.loadImageListener != null))
      this.loadImageListener.onProgress(w, h);
  }
}
