/*
 * Entry points for showing a camera preview in a SmartImageView. Both public loadImage overloads
 * reach loadRealPreviewIfNotBusy. That method does nothing when busy and otherwise hands the view,
 * the url and a BitmapLoaderPreview to ControlSmartImageView, so the bitmap itself comes from the
 * camera command. The no-image helper is what BitmapLoaderPreview tries first as its placeholder.
 */
package com.oblaza.android.cameras.dialogs;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.loopj.android.image.ControlSmartImageView;
import com.loopj.android.image.SmartImageView;
import com.garritia.cameras.tennessee.R;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.impl.ControlCamerasUtil;

public final class ControlLoadPreviewImage {
    
    /**
     * Busy defaults to false here, so this overload always starts a load.
     */
    public static void loadImage(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, String url, BadImageCallback badImageCallback) {
        loadImage(cameraDescription, smartImageViewCameraImage, url, false, true, badImageCallback);
    }
    
    public static void loadImage(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, String url, boolean isBusy, BadImageCallback badImageCallback) {
        loadImage(cameraDescription, smartImageViewCameraImage, url, isBusy, true, badImageCallback);
    }
    
    // the fit flag is currently not used
    private static void loadImage(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, String url, boolean busy, boolean fit, BadImageCallback badImageCallback) {
        loadRealPreviewIfNotBusy(cameraDescription, smartImageViewCameraImage, url, busy, badImageCallback);
    }

    /**
     * Package-private so the Picasso callbacks in this package can reuse the same busy check.
     */
    static void loadRealPreviewIfNotBusy(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, String url, boolean busy, BadImageCallback badImageCallback) {
        // When busy, the view is left as it is: no placeholder and no callback call.
        if (busy) {
            return;
        }
        loadRealPreview(cameraDescription, smartImageViewCameraImage, url, badImageCallback);
    }

    private static void loadRealPreview(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, final String url, BadImageCallback badImageCallback) {
        ControlSmartImageView.loadImageFromStreamAndSample2(smartImageViewCameraImage, url, new BitmapLoaderPreview(cameraDescription, badImageCallback));
    }


    /**
     * Converts the bundled no-preview drawable to a bitmap; BitmapLoaderPreview returns it
     * directly and downloads a placeholder only if this throws.
     */
    static Bitmap getBitmapDrawableDefaultNoImage(Context context) {
        return ControlCamerasUtil.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.no_preview_image_found));
    }
          
}
