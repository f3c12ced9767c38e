/*
 * Picasso callback that goes on to load the camera's real preview through ControlLoadPreviewImage,
 * whatever the outcome of the first load, unless the busy flag given at construction is set.
 */
package com.oblaza.android.cameras.dialogs;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Callback;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;

class CallbackLoadPreview implements Callback {
    
    private final CameraDescription cameraDescription;
    private final SmartImageView smartImageViewCameraImage;
    private final String url;
    /**
     * Fixed at construction; when true, neither callback method loads anything.
     */
    private final boolean busy;
    private final BadImageCallback badImageCallback;

    public CallbackLoadPreview(CameraDescription cameraDescription, SmartImageView smartImageViewCameraImage, String url, boolean busy, BadImageCallback badImageCallback) {
        this.cameraDescription = cameraDescription;
        this.smartImageViewCameraImage = smartImageViewCameraImage;
        this.url = url;
        this.busy = busy;
        this.badImageCallback = badImageCallback;
    }

    /**
     * Success and failure continue the same way, so the first load is only a step before the real
     * preview.
     */
    @Override
    public void onSuccess() {
        ControlLoadPreviewImage.loadRealPreviewIfNotBusy(cameraDescription, smartImageViewCameraImage, url, busy, badImageCallback);        
    }

    /**
     * The exception is ignored; a failed first load still leads to the real preview.
     */
    @Override
    public void onError(Exception e) {
        ControlLoadPreviewImage.loadRealPreviewIfNotBusy(cameraDescription, smartImageViewCameraImage, url, busy, badImageCallback);
    }
}
