/*
 * Shows a list of photos one at a time in a ViewFlipper and lets the user pan, pinch-zoom,
 * double-tap zoom, fling and swipe between them. All geometry flows through one shared Matrix.
 * Touch handling, ZoomAnimation and the BoundsSnapper loop change it through zoomAt and
 * translateImage, which push it to the visible view and recompute imageBounds from baseBounds. The
 * arguments must supply photoList and currentIndex before onFragmentActivityCreated builds one
 * image view per photo and calls updateForCurrentPhoto. That method loads or re-fits the current
 * image via onImageLoaded. The options menu, filled only once an image is loaded, saves the bitmap
 * to the media store or opens the photo's links.
 */
package com.melnofen.android.photos.detail;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.activity_helpers.ProgressImageCallback;
import com.melnofen.android.core.content.BaseFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.android.photos.Anim;
import com.melnofen.android.photos.Drawable2;
import com.melnofen.android.photos.Id;
import com.melnofen.android.photos.Layout;
import com.melnofen.android.photos.Strings;
import com.melnofen.android.photos.activity.PhotosMainActivity;
import com.melnofen.android.photos.model.PhotoInfo;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.util.ArrayList;

public class PhotoDetailFragment extends BaseFragment implements OnDoubleTapListener, OnGestureListener, OnTouchListener, AnimationListener, ProgressImageCallback
{
   private View rootView;
   /**
    * Static, so it is shared with MediaLookupTask and across instances. While it is true the
    * download menu item is left out.
    */
   static boolean imageSaved = false;
   /**
    * Static index into photoList of the photo on screen. It must stay in step with the flipper's
    * displayed child.
    */
   public static int currentIndex = 0;
   private int activePointerId = MotionEvent.INVALID_POINTER_ID;
   /**
    * Maps bitmap pixels to view pixels. It is shared with BoundsSnapper and ZoomAnimation, which
    * read and change it.
    */
   Matrix imageMatrix = new Matrix();
   private PointF downPoint = new PointF();
   private PointF lastPoint = new PointF();
   private PointF midPoint = new PointF();
   private int touchMode = 0; // 0: None 1: Drag 2: Zoom
   private String detailUrl = "";
   private String copyrightUrl = "";
   public String photoTitle = "";
   private Animation fadeInAnimation = null;
   private Animation fadeOutAnimation = null;
   private LayoutParams fullLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
   private LayoutParams wrapLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
   private TextView messageView = null;
   private LoadingImageView currentImageView = null;
   private RelativeLayout imageContainer = null;
   /**
    * Finger spacing at the previous pinch event. Each move scales by the ratio of the new spacing
    * to this one.
    */
   private float lastSpan = 1;
   private Bitmap bitmap = null;
   private boolean imageLoaded = false;
   /**
    * The container rectangle in view coordinates, set when an image is fitted.
    */
   RectF viewBounds = new RectF(0, 0, 0, 0);
   /**
    * The bitmap rectangle after imageMatrix is applied, that is, where the image currently sits on
    * screen.
    */
   RectF imageBounds = new RectF(0, 0, 0, 0);
   /**
    * The untransformed bitmap rectangle, used as the source whenever imageBounds is recomputed.
    */
   private RectF baseBounds = new RectF(0, 0, 0, 0);
   /**
    * minScale is the fit-to-view scale and maxScale four times that. Both are set in onImageLoaded
    * and used as snap limits.
    */
   float minScale = 1;
   float maxScale = 1;
   /**
    * Scratch buffer for Matrix.getValues, reused here and by both helper classes.
    */
   float[] matrixValues = new float[9];
   public ArrayList photoList = null;
   
   private final int maxRetries = 3;
   /**
    * Set while a finger is down; BoundsSnapper leaves the matrix alone while it is true.
    */
   boolean userTouching = false;
   private BoundsSnapper snapRunnable = new BoundsSnapper(this);
   Handler handler = new Handler();
   /**
    * Remaining fling strength and per-tick pixel steps. prepareFling sets them and BoundsSnapper
    * consumes them.
    */
   float flingFactor = 0;
   float flingDx = 0;
   float flingDy = 0;
   private ZoomAnimation zoomAnimation = new ZoomAnimation(this);
   private GestureDetector gestureDetector = null;
   private ViewFlipper imageFlipper = null;
   float pendingX = 0;
   float pendingY = 0;
   
   @Override
   public void onArgumentsSet(Bundle arguments)
   {
       // Both values must be present before the view is built, since onFragmentActivityCreated
       // iterates the list and indexes it.
       this.photoList = (ArrayList) arguments.getSerializable("PHOTO_LIST");
       PhotoDetailFragment.currentIndex = arguments.getInt("CURRENT_PHOTO");
   }
   
   @Override
   public View createFragmentView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState)
   {
      rootView = inflater.inflate(Layout.photos_detail_view, container, false);
      return rootView;
   }
   
   @Override
   public void onFragmentActivityCreated(Bundle savedInstanceState)
   {
      this.setHasOptionsMenu(true);
      this.fadeInAnimation = AnimationUtils.loadAnimation(this.getActivity(), Anim.fadein);
      this.fadeOutAnimation = AnimationUtils.loadAnimation(this.getActivity(), Anim.fadeout);
      // Both fades report to onAnimationEnd, which sets the caption's final visibility.
      this.fadeInAnimation.setAnimationListener(this);
      this.fadeOutAnimation.setAnimationListener(this);
      this.gestureDetector = new GestureDetector(this.getActivity(), this);
      this.wrapLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
      this.fullLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
      
      this.imageContainer = (RelativeLayout) this.rootView.findViewById(Id.layout_detail_image);
      this.messageView = (TextView) this.rootView.findViewById(Id.message_text);
      this.imageFlipper = (ViewFlipper) this.rootView.findViewById(Id.image_flipper);
      // The flipper starts wrap-sized and centered while loading; onImageLoaded switches it to
      // full size.
      this.imageFlipper.setLayoutParams(this.wrapLayoutParams);
      
      // Creates one image view per photo, each matrix-scaled and feeding touches and load results
      // back here. The views stay in the flipper, so a revisited photo keeps its drawable.
      for (int i = 0; i < this.photoList.size(); i++)
      {
         LoadingImageView imageView = new LoadingImageView(this.getActivity());
         imageView.setOnTouchListener(this);
         imageView.setLoadImageListener(this);
         imageView.setScaleType(ScaleType.MATRIX);
         this.imageFlipper.addView(imageView);
      }
      
      // Must come before updateForCurrentPhoto, which reads the flipper's current view.
      this.imageFlipper.setDisplayedChild(PhotoDetailFragment.currentIndex);
      updateForCurrentPhoto();
   }
   
   @Override
   public void onImageLoaded(Bitmap image, String url)
   {
      // Ignores null bitmaps and loads whose URL is not the current photo's, such as a late result
      // arriving after a swipe.
      if (image != null && ((PhotoInfo) this.photoList.get(currentIndex)).url.equals(url))
      {
         
         float imageWidth = image.getWidth();
         float imageHeight = image.getHeight();
         
         float containerWidth = this.imageContainer.getWidth();
         float containerHeight = this.imageContainer.getHeight();
         
         float imageOrigX = 0;
         float imageOrigY = 0;
         
         // Fit scale example: a 2000 x 1000 image in a 1080 x 1920 container gives min(0.54, 1.92)
         // = 0.54, so maxScale is 2.16.
         minScale = Math.min((containerWidth / imageWidth), (containerHeight / imageHeight));
         maxScale = 4 * minScale;
         viewBounds.set(0, 0, containerWidth, containerHeight);
         
         baseBounds.set(0, 0, imageWidth, imageHeight);
         imageBounds.set(0, 0, imageWidth, imageHeight);
         
         float scaledImageWidth = imageWidth * minScale;
         float scaledImageHeight = imageHeight * minScale;
         
         // Continuing the example, the scaled image is 1080 x 540. Only Y is offset, by (1920 -
         // 540) / 2 = 690.
         if (scaledImageWidth < containerWidth)
         {
            imageOrigX = (containerWidth - scaledImageWidth) / 2;
         }
         
         if (scaledImageHeight < containerHeight)
         {
            imageOrigY = (containerHeight - scaledImageHeight) / 2;
         }
         
         // Scales first, then translates, so the offset is in view pixels and is not scaled again.
         this.imageMatrix.reset();
         this.imageMatrix.postScale(minScale, minScale);
         this.imageMatrix.postTranslate(imageOrigX, imageOrigY);
         
         // Syncs imageBounds before the snapper or touch code reads it.
         updateImageBounds(this.imageMatrix);
         this.imageFlipper.setLayoutParams(this.fullLayoutParams);
         this.currentImageView.setScaleType(ScaleType.MATRIX);
         this.currentImageView.setImageMatrix(this.imageMatrix);
         
         this.imageLoaded = true;
         
         // Rebuilds the menu, which onCreateOptionsMenu fills only once imageLoaded is true.
         this.getSherlockActivity().supportInvalidateOptionsMenu();
         this.bitmap = image;
         // Clearing this lets BoundsSnapper act on the freshly fitted image.
         this.userTouching = false;
         
      }
   }
   
   @Override
   public void onProgress(int Progress, int TotalSize)
   {
      
   }
   
   private void updateForCurrentPhoto()
   {
      // Touch handling and the menu stay inactive until the new image is fitted.
      this.imageLoaded = false;
      this.detailUrl = ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).id;
      this.copyrightUrl = ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).thumbnailUrl;
      this.photoTitle = ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).title;
      this.messageView.setText(this.photoTitle);
      this.currentImageView = (LoadingImageView) this.imageFlipper.getCurrentView();
      // Shows the loading content unscaled until onImageLoaded switches the view to MATRIX.
      this.currentImageView.setScaleType(ScaleType.CENTER);
      
      if (this.getActivity() instanceof PhotosMainActivity)
      {
         String activityTitle = ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).title;
         ((PhotosMainActivity) this.getActivity()).updateTitleFromPhoto(activityTitle);
      }
      
      // An empty title hides the caption. Otherwise a hidden caption fades in and a visible one
      // stays as it is.
      if (StringUtils.isEmpty(this.photoTitle))
      {
         this.messageView.setVisibility(View.GONE);
      }
      else if (this.messageView.getVisibility() == View.GONE)
      {
         this.messageView.startAnimation(fadeInAnimation);
      }
      
      // A view shown before already holds its drawable, so it is re-fitted directly instead of
      // loaded again. This cast expects a BitmapDrawable.
      if (this.currentImageView.getDrawable() == null)
      {
         this.currentImageView.loadImage(RequestSpec.PRIORITY_HIGH, ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).url, false);
      }
      else
      {
         onImageLoaded(((BitmapDrawable) this.currentImageView.getDrawable()).getBitmap(), ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).url);
      }
      
      // Check whether this photo is already in the media store
      new MediaLookupTask(this).execute(new String[] { this.photoTitle });
   }
   
   private void showNextPhoto()
   {
      if (this.getActivity() != null)
      {
         if (this.photoList != null)
         {
            // Advances only when a later photo exists; with 5 photos, index 4 stops here.
            if (this.photoList.size() - 1 > PhotoDetailFragment.currentIndex)
            {
               // Drops leftover fling momentum so it does not move the next image.
               this.flingFactor = 0;
               this.imageFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getActivity(), Anim.slidein_from_right_anim));
               this.imageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getActivity(), Anim.slideout_to_left_anim));
               // Flips first and then bumps the index, so updateForCurrentPhoto sees the new view
               // and the new index together.
               this.imageFlipper.showNext();
               PhotoDetailFragment.currentIndex++;
               updateForCurrentPhoto();
            }
         }
      }
   }
   
   private void showPreviousPhoto()
   {
      if (this.getActivity() != null)
      {
         if (this.photoList != null)
         {
            // Mirrors showNextPhoto; index 0 stops here.
            if (PhotoDetailFragment.currentIndex > 0)
            {
               this.flingFactor = 0;
               this.imageFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getActivity(), Anim.slidein_from_left_anim));
               this.imageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getActivity(), Anim.slideout_to_right_anim));
               this.imageFlipper.showPrevious();
               PhotoDetailFragment.currentIndex--;
               updateForCurrentPhoto();
            }
         }
      }
   }
   
   @Override
   public void onFragmentPause()
   {
      // Stops the snap loop while paused; onFragmentResume starts it again.
      this.handler.removeCallbacks(this.snapRunnable);
   }
   
   @Override
   public void onFragmentResume()
   {
      // Reset so the restarted loop is not left waiting on a touch that ended while paused.
      this.userTouching = false;
      this.handler.postDelayed(this.snapRunnable, 3);
      // Check whether the photo is already in the media store
      new MediaLookupTask(this).execute(new String[] { ((PhotoInfo) this.photoList.get(PhotoDetailFragment.currentIndex)).title });
   }
   
   private void updateImageBounds(Matrix matrix)
   {
      // Starts from the raw bitmap rectangle each time, so the result depends only on the current
      // matrix.
      imageBounds.set(baseBounds);
      matrix.mapRect(imageBounds);
   }
   
   @Override
   public void onAnimationEnd(Animation animation)
   {
      // Visibility is set only after a fade finishes, so a fading-out caption stays visible while
      // it plays.
      if (animation == this.fadeInAnimation)
      {
         this.messageView.setVisibility(View.VISIBLE);
      }
      else if (animation == this.fadeOutAnimation)
      {
         this.messageView.setVisibility(View.GONE);
      }
   }
   
   void zoomAt(final float scaleFactor, final float pivotX, final float pivotY)
   {
      imageMatrix.getValues(matrixValues);
      float scale = matrixValues[Matrix.MSCALE_X];
      // Applies zoom only while the current scale lies strictly within 0.3 of the limits. With min
      // 0.54 and max 2.16 that is 0.24 to 2.46, so a pinch can overshoot before BoundsSnapper
      // eases back. Outside that band the call changes nothing.
      if (scale > minScale - 0.3f && scale < maxScale + 0.3f)
      {
         imageMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
         currentImageView.setImageMatrix(imageMatrix);
         updateImageBounds(imageMatrix);
      }
   }
   
   void translateImage(float dx, float dy)
   {
      // Post-applied, so dx and dy are in view pixels whatever the current scale.
      imageMatrix.postTranslate(dx, dy);
      currentImageView.setImageMatrix(imageMatrix);
      updateImageBounds(imageMatrix);
   }
   
   private void prepareFling(float velocityX, float velocityY)
   {

      // A 70 dp margin: if any image edge has been pulled this far inside the view, the fling is
      // weakened.
      int bounds = DeviceUtils.dipToPixels(getActivity(), 70);

      if (this.imageBounds.top >= this.viewBounds.top + bounds)
      {
         // Weak fling: half strength and velocity / 120, so 1200 px/s gives 10 px per tick before
         // decay.
         this.flingFactor = 0.5f;
         this.flingDx = velocityX / 120;
         this.flingDy = velocityY / 120;
      }
      else if (this.imageBounds.left >= this.viewBounds.left + bounds)
      {
         this.flingFactor = 0.5f;
         this.flingDx = velocityX / 120;
         this.flingDy = velocityY / 120;
      }
      else if (this.imageBounds.bottom <= this.viewBounds.bottom - bounds)
      {
         this.flingFactor = 0.5f;
         this.flingDx = velocityX / 120;
         this.flingDy = velocityY / 120;
      }
      else if (this.imageBounds.right <= this.viewBounds.right - bounds)
      {
         this.flingFactor = 0.5f;
         this.flingDx = velocityX / 120;
         this.flingDy = velocityY / 120;
      }
      else
      {
         // Full fling: velocity / 50, so 1200 px/s gives 24 px per tick, multiplied by the
         // decaying factor.
         this.flingFactor = 1f;
         this.flingDx = velocityX / 50;
         this.flingDy = velocityY / 50;
      }
   }
   
   @Override
   public boolean onTouch(View v, MotionEvent event)
   {
      try
      {
         // Touches are ignored until the current image is fitted, though the gesture detector
         // below still sees them.
         if (v instanceof LoadingImageView && this.imageLoaded)
         {
            final int action = event.getAction();
            int pointerIdx;

            switch (action & MotionEvent.ACTION_MASK)
            {
               
            case MotionEvent.ACTION_DOWN:
               // Start tracking.
               this.flingFactor = 0f; // Cancel the remains of a previous fling
               // Pauses BoundsSnapper. Clearing the animation stops a running double-tap zoom.
               this.userTouching = true;
               this.currentImageView.clearAnimation();

               // The first finger becomes the one followed for dragging.
               this.activePointerId = event.getPointerId(0);
               pointerIdx = event.findPointerIndex(this.activePointerId);
               this.lastPoint.set(event.getX(pointerIdx), event.getY(pointerIdx));
               this.downPoint.set(event.getX(pointerIdx), event.getY(pointerIdx));
               this.touchMode = 1;
               
               break;
               
            case MotionEvent.ACTION_MOVE:
            {

               if (this.touchMode == 1) // Drag
               {
                  pointerIdx = event.findPointerIndex(this.activePointerId);
                  float x = event.getX(pointerIdx);
                  float y = event.getY(pointerIdx);
                  
                  // If we are off the screen, slow down movement.
                  float dx;
                  float dy;
                  // While the image does not cover the whole view, finger motion is divided by 3,
                  // so a 30 px drag moves the image 10 px.
                  if (! this.imageBounds.contains(this.viewBounds))
                  {
                     dx = (x - this.lastPoint.x) / 3.0f;
                     dy = (y - this.lastPoint.y) / 3.0f;
                  }
                  else
                  {
                     dx = x - this.lastPoint.x;
                     dy = y - this.lastPoint.y;
                  }
                  // Recorded before translating, so the next move is measured from this finger
                  // position.
                  this.lastPoint.set(x, y);
                  translateImage(dx, dy);
               }
               else if (this.touchMode == 2)
               { // Zoom
                  // Ratio of spacings: fingers moving from 200 to 220 px apart give a scale of
                  // 1.1. It is applied about the midpoint fixed at the second touch-down.
                  float span = pointerSpacing(event);
                  float scale = span / lastSpan;
                  lastSpan = span;
                  zoomAt(scale, midPoint.x, midPoint.y);
               }
            }
            break;
            
            case MotionEvent.ACTION_UP:
               // Lifting the last finger hands control back to BoundsSnapper.
               this.activePointerId = MotionEvent.INVALID_POINTER_ID;
               this.userTouching = false;
               break;
               
            case MotionEvent.ACTION_CANCEL:
               this.activePointerId = MotionEvent.INVALID_POINTER_ID;
               this.userTouching = false;
               break;
               
            case MotionEvent.ACTION_POINTER_DOWN:
               // Enters zoom only when the fingers are more than 10 px apart, which keeps the
               // first ratio from dividing by a tiny span.
               lastSpan = pointerSpacing(event);
               if (lastSpan > 10)
               {
                  computeMidpoint(midPoint, event);
                  touchMode = 2;
               }
               break;
               
            case MotionEvent.ACTION_POINTER_UP:
               /*
                * We've had some change in the number of fingers pressed.
                * If the finger with the active id is the one being lifted,
                * choose a different active finger.
                */
               final int pointerId = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
               
               // The value computed above is a pointer index taken from the action bits. If the
               // lifted finger was the tracked one, tracking moves to the other of the first two
               // pointers.
               if (event.getPointerId(pointerId) == activePointerId)
               {
                  int newIndex = (pointerId == 0) ? 1 : 0;
                  lastPoint.x = event.getX(newIndex);
                  lastPoint.y = event.getY(newIndex);
                  activePointerId = event.getPointerId(newIndex);
               }
               
               // lastPoint is re-read from the tracked finger and the mode returns to drag, so the
               // remaining finger continues the pan without a jump.
               int activeIdx = event.findPointerIndex(activePointerId);
               lastPoint.set(event.getX(activeIdx), event.getY(activeIdx));
               this.touchMode = 1;
               break;
            }
         }
      }
      catch (Exception e)
      {
         // Errors are logged and swallowed so the gesture detector still receives the event.
         Logger.error("Error in onTouch event", e);
      }
      
      // Every event is fed to the detector, so flings, taps and double-taps are detected alongside
      // the manual drag and zoom.
      this.gestureDetector.onTouchEvent(event);
      
      // Returning true keeps this view receiving the rest of the gesture.
      return true;
   }
   
   private float pointerSpacing(MotionEvent event)
   {
      // Distance between pointers 0 and 1. Callers use it only once a second pointer is down.
      float xx = event.getX(0) - event.getX(1);
      float yy = event.getY(0) - event.getY(1);
      return FloatMath.sqrt(xx * xx + yy * yy);
   }
   
   private void computeMidpoint(PointF point, MotionEvent event)
   {
      point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      boolean returnValue = false;
      
      // Nothing is handled until an image is loaded. After that any item reports handled, even an
      // id not matched below.
      if (this.imageLoaded)
      {
         if (this.getActivity() != null)
         {
            returnValue = true;
            
            // These ids match those added in onCreateOptionsMenu.
            if (item.getItemId() == 7958610)
            {
               // insertImage returns null when the insert fails. Success sets imageSaved, so the
               // next menu rebuild leaves out the download item.
               if (MediaStore.Images.Media.insertImage(this.getActivity().getContentResolver(), this.bitmap, this.photoTitle, "") == null)
               {
                  Toast.makeText(this.getActivity(), getString(Strings.cant_save_image), Toast.LENGTH_LONG).show();
               }
               else
               {
                  Toast.makeText(this.getActivity(), this.getResources().getString(Strings.image_saved), Toast.LENGTH_LONG).show();
                  PhotoDetailFragment.imageSaved = true;
               }
            }
            else if (item.getItemId() == 7958611)
            {
               Intent i = new Intent(Intent.ACTION_VIEW);
               i.setData(Uri.parse(this.copyrightUrl));
               this.startActivity(i);
            }
            else if (item.getItemId() == 7958612)
            {
               Intent i = new Intent(Intent.ACTION_VIEW);
               i.setData(Uri.parse(this.detailUrl));
               this.startActivity(i);
            }
         }
      }

      return returnValue;
   }
   
   @Override
   public void onCreateOptionsMenu(final Menu menu,
         final MenuInflater inflater)
   {
      if (this.imageLoaded)
      {
         // imageSaved is set by a save here or by MediaLookupTask finding the title in the media
         // store.
         if (!PhotoDetailFragment.imageSaved) // Show if the image is not saved.
         {
            menu.add(0, 7958610, 0, Strings.download_photo).setIcon(Drawable2.menu_download)
                  .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
         }
         
         // Link items appear only when their URL is non-empty.
         if (!StringUtils.isEmpty(this.copyrightUrl))
         {
            menu.add(0, 7958611, 0, Strings.copyright_photo).setIcon(Drawable2.menu_copyright)
                  .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
         }
         
         if (!StringUtils.isEmpty(this.detailUrl))
         {
            menu.add(0, 7958612, 0, Strings.detail_photo).setIcon(Drawable2.menu_info)
                  .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
         }
      }
   }
   
   @Override
   public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
   {
      // A tap toggles the caption by fading it; a photo with no title has no caption to toggle.
      if (!StringUtils.isEmpty(this.photoTitle))
      {
         if (this.messageView.getVisibility() == View.VISIBLE)
         {
            this.messageView.startAnimation(this.fadeOutAnimation);
         }
         else
         {
            this.messageView.startAnimation(this.fadeInAnimation);
         }
      }
      return true;
   }
   
   @Override
   public boolean onDoubleTap(MotionEvent event)
   {
      if (this.imageLoaded)
      {
         this.imageMatrix.getValues(this.matrixValues);
         final float scale = matrixValues[Matrix.MSCALE_X];
         
         // startZoom adds this to the current scale. With min 0.5 and max 2.0, a double tap at 2.0
         // gives -1.5 and aims for 0.5. Below 2.0 the delta is +2.0, and zoomAt stops applying
         // once the scale passes 2.3.
         final float targetScale = (scale < maxScale) ? maxScale : -(maxScale - minScale);
         
         this.zoomAnimation.startZoom(targetScale, event.getX(), event.getY());
         // Starting the animation on the view makes it call applyTransformation each frame, which
         // zooms the shared matrix around the tap point.
         this.currentImageView.startAnimation(zoomAnimation);
      }
      return true;
   }
   
   private void handleSwipe(MotionEvent e1, MotionEvent e2, float velocityX, float swipeMinDistance, float swipeThresholdVelocity)
   {
      // A right-to-left swipe, where start X is greater than end X, goes to the next photo, and
      // left-to-right goes to the previous one. Both need at least swipeMinDistance of travel and
      // a speed of at least swipeThresholdVelocity.
      if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) >= swipeMinDistance && Math.abs(velocityX) >= swipeThresholdVelocity)
      {
         showNextPhoto();
      }
      else if (e1.getX() < e2.getX() && e2.getX() - e1.getX() >= swipeMinDistance && Math.abs(velocityX) >= swipeThresholdVelocity)
      {
         showPreviousPhoto();
      }
   }
   
   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
   {
      try
      {
         // Momentum is always recorded first, so BoundsSnapper carries the image even when the
         // fling also changes photos.
         prepareFling(velocityX, velocityY);
         // When the image overflows both side edges the fling only pans, as with a zoomed image
         // spanning -200..1300 in a 1080-wide view.
         if (viewBounds.right < imageBounds.right && viewBounds.left > imageBounds.left)
         {
            return true; // Both sides of the image are not in view, user is likely trying to fling the image
         }
         
         // A swipe needs at least 150 dp of horizontal travel.
         this.handleSwipe(e1, e2, velocityX, DeviceUtils.dipToPixels(getActivity(), 150), velocityX);
      }
      catch (Exception e)
      {
         Logger.error("Error in onFling()", e);
      }
      return true;
   }
   
   @Override
   public boolean onDown(MotionEvent event)
   {
      return false;
   }
   
   @Override
   public void onLongPress(MotionEvent event)
   {
   }
   
   @Override
   public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
   {
      return false;
   }
   
   @Override
   public void onShowPress(MotionEvent event)
   {
   }
   
   @Override
   public boolean onSingleTapUp(MotionEvent event)
   {
      return false;
   }
   
   @Override
   public boolean onDoubleTapEvent(MotionEvent event)
   {
      return false;
   }
   
   @Override
   public void onAnimationRepeat(Animation animation)
   {
   }
   
   @Override
   public void onAnimationStart(Animation animation)
   {
   }
   
   boolean checkMediaStore(final Uri baseUri, final String imageName)
   {
      // A detached fragment skips the query and reports not saved.
      if (this.getActivity() == null)
      {
         return false;
      }

      // Selects only the title column, for rows whose title equals imageName.
      Cursor cursor = this.getActivity().getContentResolver()
            .query(baseUri, new String[] { MediaStore.Images.Media.TITLE }, MediaStore.Images.Media.TITLE + " = ?", new String[] { imageName }, null);
      // Only the first matching row is checked. A match sets the shared flag to true, and nothing
      // here sets it back to false.
      if (cursor != null && cursor.moveToFirst())
      {
         String foundTitle = cursor.getString(0);
         if (StringUtils.isNotEmpty(foundTitle))
         {
            if (foundTitle.equals(imageName))
            {
               PhotoDetailFragment.imageSaved = true;
            }
         }
      }
      if (cursor != null)
      {
         cursor.close();
      }
      // Returns the shared flag, which MediaLookupTask clears before its first call.
      return PhotoDetailFragment.imageSaved;
   }

   @Override
   public void onFragmentDestroy()
   {
      // On destroy the last fitted bitmap is recycled, unless it is already recycled.
      if (this.bitmap != null)
      {
         if (!this.bitmap.isRecycled())
         {
            this.bitmap.recycle();
         }
      }
   }
}
