/*
 * Builds backgrounds for the loading springboard, the campus springboard and the About screen.
 * Each method builds resource names from the getResourcePrefix prefix and passes a default id plus
 * those candidate names to ResourceUtils.getDrawableIdOrFallback. The two springboard methods
 * stack a color layer under a logo bitmap. The About method sets a single color. getResourcePrefix
 * reads the current session key, so the session key should already be set before these run.
 */
package com.melnofen.android.central.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.melnofen.android.central.Color;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.LayoutSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.util.ResourceUtils;

public class SpringboardBackgrounds
{
	public static void applySpringboardBackground(Context context, LinearLayout layout)
	{
		String resourceKey = getResourcePrefix();

		int colorID = ResourceUtils.getDrawableIdOrFallback(context, DrawableResources.springboard_bg_color, resourceKey + "loading_springboard_bg_color", resourceKey + "springboard_bg_color", "loading_springboard_bg_color");
		int logoID = ResourceUtils.getDrawableIdOrFallback(context, DrawableResources.about_logo, resourceKey + "loading_springboard_bg_logo", resourceKey + "springboard_background_logo", resourceKey + "about_logo", "loading_springboard_bg_logo", "springboard_background_logo");
    	
        final Resources res = context.getResources();
        Drawable colorDrawable = res.getDrawable(colorID);
        // The logo resource must be a bitmap, because gravity is set on the BitmapDrawable and the
        // cast fails otherwise.
        BitmapDrawable bd = (BitmapDrawable) res.getDrawable( logoID );
        bd.setGravity ( Gravity.CENTER ) ;
        
        // Layer order matters: the color fills first and the centered logo is drawn on top of it.
        layout.setBackgroundDrawable(new LayerDrawable(new Drawable[] { colorDrawable, bd }));
        
	}
	
	public static void applyCampusBackground(Context context, AppDescriptor desc, LinearLayout layout)
	{
		// These defaults apply only when the descriptor returns no layout spec.
		int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		int spacing = 30;
        LayoutSpec originalSpec = desc.createLayoutSpec();
        if(originalSpec != null)
        {
        	gravity = originalSpec.getGravity();
        	// The spec's column value is used as it stands, as the bottom inset in dp for the logo
        	// layer.
        	spacing = originalSpec.getColumns();
        }
		
		String resourceKey = getResourcePrefix();
		int logoID = ResourceUtils.getDrawableIdOrFallback(context, DrawableResources.about_logo, resourceKey + "springboard_background_logo", resourceKey + "about_logo", "springboard_background_logo");
    	
        final Resources res=context.getResources();
		BitmapDrawable bd = (BitmapDrawable) res.getDrawable( logoID );                     
	    bd.setGravity ( gravity ) ;

	    int colorID = ResourceUtils.getDrawableIdOrFallback(context, DrawableResources.springboard_bg_color, resourceKey + "springboard_bg_color");
    	
    	LayerDrawable ld = new LayerDrawable(new android.graphics.drawable.Drawable[]{res.getDrawable(colorID), bd});
    	
        // Inset the logo layer from the bottom: left, top, right, bottom
        int widthInPx = DeviceUtils.dipToPixels(context, spacing);
        // Layer 1 is the logo, so only it is lifted; with the default spacing of 30 it sits 30 dp
        // above the bottom edge while the color still fills the whole view.
        ld.setLayerInset(1, 0, 0, 0, widthInPx);

        layout.setBackgroundDrawable(ld);
	}
	
	public static void applyAboutBackground(Context context, LinearLayout layout)
	{
		// Apply the background color for the About screen
		String resourceKey = getResourcePrefix();

		// The default is 0, so a result above zero means one of the named drawables was found;
		// otherwise the plain color resource below is used.
		int colorID = ResourceUtils.getDrawableIdOrFallback(context, 0, resourceKey + "about_screen_bg_color", resourceKey + "springboard_bg_color", "about_screen_bg_color");
        final Resources res = context.getResources();

        if(colorID > 0)
        {
        	layout.setBackgroundDrawable(res.getDrawable(colorID));
        }
        else
        {
        	layout.setBackgroundColor(res.getColor(Color.about_screen_bg_color));
        }    	
	}
    
    public static String getResourcePrefix()
    {
        // With session key "abc" the prefix is "abc_", giving names like
        // "abc_springboard_bg_color"; a null key would produce "null_" through string
        // concatenation.
        String campusID = DataCallUtil.loadSessionKey();
    	return campusID + "_";
    }
}
