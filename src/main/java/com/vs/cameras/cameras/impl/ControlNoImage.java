/*
 * Caches one placeholder image, as both a Drawable and a Bitmap, in static fields that init fills.
 * The getters return the fields as they stand, so they give null until init has run with a
 * Context. init loads each field only while it is still null, converting the loaded Drawable into
 * the Bitmap.
 */
package com.vs.cameras.cameras.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garritia.cameras.tennessee.R;
import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.cameras.impl.ControlCamerasUtil;

public class ControlNoImage
{
    public static Drawable getDrawableNoImage()
	{
	    return drawableNoImage;
	}

    public static Bitmap getBitmapNoImage()
    {
        return bitmapNoImage;
    }

    private static Drawable drawableNoImage;

    private static Bitmap bitmapNoImage;

    public static void init(Context context)
	{
	    try
	    {
	        // The null checks make repeated init calls keep the first loaded objects, and the
	        // Drawable must be set first because the Bitmap conversion below reads it.
	        if(drawableNoImage == null)
            {
                drawableNoImage = ContextCompat.getDrawable(context, R.drawable.no_camera_image_found);
            }

            if(bitmapNoImage == null)
            {
                bitmapNoImage = ControlCamerasUtil.drawableToBitmap(drawableNoImage);    
            }
	    }
	    catch (Resources.NotFoundException ex)
	    {
	        // A missing resource is reported and swallowed, so any field not set before the
	        // failure stays null.
	        ControlExceptions.showThrowable(ex);
	    }
	}

}
