/*
 * Drives a repeating loop on the fragment's handler. While no finger is down, each tick moves the
 * shared image matrix a tenth of the way toward a legal position and scale, plus any decaying
 * fling momentum. Each tick recomputes the target from the fragment's current bounds and matrix.
 * It then scales and translates through the fragment, which refreshes imageBounds for the next
 * tick.
 */
package com.melnofen.android.photos.detail;

import android.graphics.Matrix;

/**
 * Eases the image back into the viewport and the scale limits, applying any remaining fling movement.
 */
class BoundsSnapper implements Runnable
{
   final PhotoDetailFragment owner;
   
   /**
    * These are paired edge coordinates for each axis. Only target minus start is used, as the
    * remaining distance to travel.
    */
   float targetX = 0;
   float targetY = 0;
   float velocityX = 0;
   float velocityY = 0;
   float startX = 0;
   float startY = 0;
   /**
    * These are absolute scales read from MSCALE_X. run converts them to a ratio because postScale
    * multiplies the current scale.
    */
   float targetScale = 0;
   float startScale = 0;
   float previousScale = 0;
   float nextScale = 0;
   float scaleStep = 0;
   
   BoundsSnapper(PhotoDetailFragment owner)
   {
      this.owner = owner;
   }

   /**
    * Determine what the snap target is while considering if the image is smaller or larger than the view port.
    * 
    */
   public void computeSnapTarget()
   {
      // Keep the center point of the bitmap at the center point of the view.
      if (this.owner.imageBounds.width() < this.owner.viewBounds.width())
      {
         // Image is smaller than the view, center it
         this.targetX = (this.owner.imageBounds.left + (this.owner.viewBounds.right - this.owner.imageBounds.right)) / 2 + this.owner.viewBounds.left;
         // With the view at 0..1000 and the image at 100..500, the target is (100 + 500) / 2 =
         // 300, which leaves 300 px on each side.
         this.startX = this.owner.imageBounds.left;
      }
      else if (this.owner.imageBounds.left > this.owner.viewBounds.left)
      {
         // Snap to the left
         this.targetX = this.owner.viewBounds.left;
         // A gap shows at the left, so the image's left edge is driven to the view's left edge.
         this.startX = this.owner.imageBounds.left;
      }
      else if (this.owner.imageBounds.right < this.owner.viewBounds.right)
      {
         // Snap to the right
         this.targetX = this.owner.viewBounds.right;
         // The right edges are paired here, so the gap on the right closes.
         this.startX = this.owner.imageBounds.right;
      }
      else
      {
         // Stay put
         this.targetX = this.owner.imageBounds.left;
         this.startX = this.owner.imageBounds.left;
      }
      
      if (this.owner.imageBounds.height() < this.owner.viewBounds.height())
      {
         // Image is smaller than the view, center it
         this.targetY = (this.owner.imageBounds.top + (this.owner.viewBounds.bottom - this.owner.imageBounds.bottom)) / 2 + this.owner.viewBounds.top;
         this.startY = this.owner.imageBounds.top;
      }
      else if (this.owner.imageBounds.top > this.owner.viewBounds.top)
      {
         this.targetY = this.owner.viewBounds.top;
         this.startY = this.owner.imageBounds.top;
      }
      else if (this.owner.imageBounds.bottom < this.owner.viewBounds.bottom)
      {
         this.targetY = this.owner.viewBounds.bottom;
         this.startY = this.owner.imageBounds.bottom;
      }
      else
      {
         // Stay put
         this.targetY = this.owner.imageBounds.top;
         this.startY = this.owner.imageBounds.top;
      }
      
      this.velocityX = 0;
      this.velocityY = 0;
      
      // The shown scaling calls use equal X and Y factors, so the X scale stands for both axes.
      this.owner.imageMatrix.getValues(this.owner.matrixValues);
      this.startScale = this.owner.matrixValues[Matrix.MSCALE_X];
      this.previousScale = this.startScale;
      this.nextScale = 0;
      this.scaleStep = 0;
      
      // Clamps to the range set in onImageLoaded. Within that range the scale target is the
      // current scale, so the scale does not change.
      if (this.startScale < this.owner.minScale)
      {
         this.targetScale = this.owner.minScale;
      }
      else if (this.startScale > this.owner.maxScale)
      {
         this.targetScale = this.owner.maxScale;
      }
      else
      {
         this.targetScale = this.startScale;
      }
   }

   @Override
   public void run()
   {
      // While a finger is down the loop keeps polling but leaves the matrix alone.
      if (!this.owner.userTouching)
      {
         this.computeSnapTarget();

         // At scale 1.0 with minScale 1.5, the next scale is 1.05, applied as the ratio 1.05 about
         // the view center.
         this.nextScale = this.startScale + ((this.targetScale - this.startScale) * 0.1f);
         this.scaleStep = this.nextScale / this.previousScale;
         this.previousScale = this.nextScale;
         this.owner.imageMatrix.postScale(this.scaleStep, this.scaleStep, this.owner.viewBounds.centerX(), this.owner.viewBounds.centerY());

         // An edge 100 px from its target moves 10 px on this tick.
         this.velocityX = (this.targetX - this.startX) * 0.1f;
         this.velocityY = (this.targetY - this.startY) * 0.1f;
         
         // Momentum decays by 0.03 per tick, so a factor of 1 lasts about 33 ticks. Once it drops
         // below zero it is clamped to 0.
         this.owner.flingFactor -= 0.03f;
         if (this.owner.flingFactor >= 0)
         {
            this.velocityX += (this.owner.flingFactor * this.owner.flingDx);
            this.velocityY += (this.owner.flingFactor * this.owner.flingDy);
         }
         else
         {
            this.owner.flingFactor = 0;
         }
         this.owner.translateImage(this.velocityX, this.velocityY);
      }
      // The loop is reposted on every tick; onFragmentPause removes it.
      this.owner.handler.postDelayed(this, 3);
   }
}
