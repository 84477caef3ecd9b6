/*
 * Animates a double-tap zoom over 400 ms with deceleration, driving the fragment's shared matrix
 * through zoomAt around a fixed focus point. startZoom must run before the animation starts, since
 * it captures the starting scale from the matrix.
 */
package com.melnofen.android.photos.detail;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

class ZoomAnimation extends Animation
{
   final PhotoDetailFragment owner;

   float targetScale = 0;
   float startScale = 0;
   float previousScale = 0;
   float currentScale = 0;
   float scaleFactor = 0;
   PointF focusPoint = new PointF();
   

   ZoomAnimation(PhotoDetailFragment owner)
   {
      this.owner = owner;
   }

   public void startZoom(float targetScale, float centerX, float centerY)
   {
      // Keeps the final state applied after the animation ends.
      this.setFillAfter(true);
      this.setDuration(400);
      this.setInterpolator(new DecelerateInterpolator());
      this.owner.imageMatrix.getValues(this.owner.matrixValues);
      this.startScale = this.owner.matrixValues[Matrix.MSCALE_X];
      this.previousScale = this.startScale;
      this.currentScale = 0;
      this.scaleFactor = 0;
      // The argument is a delta: a start of 1.0 plus 2.0 gives a target of 3.0.
      this.targetScale = this.startScale + targetScale;
      this.focusPoint.set(centerX, centerY);
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation t)
   {
      this.currentScale = this.startScale + ((this.targetScale - this.startScale) * interpolatedTime);
      // zoomAt multiplies the matrix, so each frame applies only the change since the last one.
      // Going from 1.5 to 2.0 applies 2.0 / 1.5 ≈ 1.33.
      this.scaleFactor = this.currentScale / this.previousScale;
      this.previousScale = this.currentScale;
      this.owner.zoomAt(this.scaleFactor, this.focusPoint.x, this.focusPoint.y);
   }
}
