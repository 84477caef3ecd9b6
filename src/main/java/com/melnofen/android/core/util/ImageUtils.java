/*
 * Bitmap helpers. getInSampleSize decodes only an image's bounds from a stream to choose a
 * power-of-two downsampling factor that brings the larger side near maxDimension, and it closes
 * the stream it is given. scaleBitmap resizes to fit inside a box while keeping the aspect ratio.
 * cropBitmap cuts a square whose side depends on the aspect ratio and a percentage, placed by
 * numeric location codes.
 */
package com.melnofen.android.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.melnofen.logging.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
  /**
   * Public and mutable; each getInSampleSize call reads its current value.
   */
  public static int maxDimension = 400;

  public static int getInSampleSize(InputStream iStream){
    int inSampleSize = 1;
    try{
      //Buffer the input stream before decoding its bounds.
      BufferedInputStream bIStream = new BufferedInputStream(iStream,
                                                             4096);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is kept;
      // FullSkipInputStream lets skips made during decoding complete.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(new FullSkipInputStream(bIStream), null, options);

      if (options.outHeight > maxDimension || options.outWidth > maxDimension) {
          // The exponent is the rounded log base 0.5 of maxDimension over the larger side, e.g.
          // 1600 gives 0.25, exponent 2, size 4; 1000 gives 0.4, about 1.32 rounded to 1, size 2,
          // leaving a side of 500, above the limit.
          inSampleSize = (int) Math.pow(2, (int)Math.round(Math.log(maxDimension / (double)Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
      }
    }catch(Exception e){
      // On any error the factor stays 1.
      Logger.error("Error in getinSampleSize",e);
    }finally{
      if(iStream!=null){
        try{
          iStream.close();
        } catch (IOException e){
          Logger.error("Error closing input stream in getinSampleSize", e);
        }
      }
    }
    return inSampleSize;
  }

  public static synchronized Bitmap scaleBitmap(Bitmap bitmap, int boundaryWidth, int boundaryHeight) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    float widthRatio = (float)boundaryWidth / (float)width;
    float heightRatio = (float)boundaryHeight / (float)height;

    // The smaller ratio makes the whole bitmap fit, e.g. 800x600 into 400x400 gives 0.5 and
    // 400x300.
    float scale = Math.min(widthRatio, heightRatio);
    return Bitmap.createScaledBitmap(bitmap, (int)(width * scale), (int)(height * scale), true);
  }

  public static Bitmap cropBitmap(final Bitmap bitmap, final int xLoc, final int yLoc, int percentage) {
    Bitmap croppedBitmap = null;

    if (percentage > 100 || percentage <= 0) {
      // Any percentage outside 1 to 100 becomes 75.
      percentage = 75;
    }

    int width  = bitmap.getWidth();
    int height = bitmap.getHeight();

    float width_by_height = (float)width / (float)height;
    float height_by_width = (float)1/width_by_height;
    // The ratio is (200 - percentage) / 100, e.g. 75 gives 1.25.
    float percentageRatio = (float)((100  - percentage) + 100) / 100.0F;

    int nh = 0, nw = 0;

    Logger.info("Got percentage <" + percentage + ">, pR <" + percentageRatio + ">, wbh <" + width_by_height + ">");

    // Figure out the crop
    if(width_by_height >= 1.0){
      Logger.info("wbh >= 1.0");
      // landscape or square picture
      if(width_by_height < percentageRatio){
        nw = (int)((percentage/100.0) * height);
        nh = nw;
        Logger.info("less than ratio. new w <" + nw + "> h <" + nh + ">");
      }else{
        nh = height;
        nw = height;
        Logger.info("more than ratio. new w <" + nh + "> h <" + nw + ">");
      }
    }else if(height_by_width > 1.0){
      Logger.info("hbw >= 1.0");
      // Portrait mirrors the landscape rule using width, e.g. 1000x1200 gives a 750 side.
      if(height_by_width < percentageRatio){
        nw = (int)((percentage/100.0) * width);
        nh = nw;
        Logger.info("less than ratio. new w <" + nw + "> h <" + nh + ">");
      }else{
        nh = width;
        nw = width;
        Logger.info("more than ratio. new w <" + nh + "> h <" + nw + ">");
      }
    }

    int x = 0, y = 0 ;
    // Unknown x codes center the crop, while unknown y codes fall back to the top, so the two
    // defaults differ.
    switch(xLoc){
      case 200: // left
        x = 0;
        break;
      case 1000: // right
        x = (width - nw);
        break;
      case 500: // center
        x = (width - nw) / 2;
        break;
      default:
        x = (width - nw) / 2;
        break;
    }

    switch(yLoc){
      case 100: // top
        y = 0;
        break;
      case 900: // bottom
        y = (height - nh);
        break;
      case 500: // center
        y = (height - nh) / 2;
        break;
      default:
        y = 0;
    }

    Logger.info("Original bitmap dimensions-  w <" + width + ">, h <" + height + ">");
    Logger.info("Cropping bitmap factors-  x0 <" + x + ">, y0 <" + y + ">, w <" + nw + ">, h <" + nh + ">");
    // crop it!
    if(x == 0 && y == 0){
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      croppedBitmap = Bitmap.createBitmap(pixels, 0, width, nw, nh, bitmap.getConfig());
    }else{
      Matrix matrix = new Matrix();
      croppedBitmap = Bitmap.createBitmap(bitmap, x, y, nw, nh, matrix, true);
    }

    Logger.info("Cropped bitmap- w<" + croppedBitmap.getWidth() + ">, h<" + croppedBitmap.getHeight() + ">");
    return croppedBitmap;
  }
}
