/*
 * Supplies preview bitmaps for a camera to the image loader, retrying the camera's own image and
 * falling back to a placeholder. getBitmap starts at attempt 1 and calls itself with the attempt
 * count raised by one after each failure: a null stream, a status error, a missing input stream,
 * an image that will not decode, or a thrown error. It waits one second before attempts 4 to 6.
 * After attempt 6, or at once when the command reports an error, control passes to
 * getBitmapNoImage, which counts its own attempts from 1 the same way and returns null past 6.
 * Each opened stream is closed before returning or retrying.
 */
package com.oblaza.android.cameras.dialogs;

import android.content.Context;
import android.graphics.Bitmap;

import com.loopj.android.image.BitmapLoader;
import com.vs.cameras.core.controls.ControlExceptions;
import com.vs.server.common.net.InputStreamSimple;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.impl.BugHandler;
import com.oblaza.android.cameras.impl.CommandGetCameraImage;
import com.oblaza.android.live.comp.ControlImage;

import java.io.InputStream;
import java.io.InterruptedIOException;

class BitmapLoaderPreview implements BitmapLoader {

    /**
     * Used to build a fresh image command on every attempt, both for the camera image and for the
     * placeholder download.
     */
    private final CameraDescription cameraDescription;
    /**
     * May be null; it is called only when the command reports an error, not when the retries run
     * out.
     */
    private final BadImageCallback badImageCallback;

    public BitmapLoaderPreview(CameraDescription cameraDescription, BadImageCallback badImageCallback) {
        this.cameraDescription = cameraDescription;
        this.badImageCallback = badImageCallback;
    }

    @Override
    public Bitmap getBitmap(Context context, String url) {

        // Attempts are counted from 1, so the limits below mean attempts 1 to 6 are made.
        final int initAttempt = 1;
        return getBitmap(context, url, initAttempt);
    }

    private Bitmap getBitmap(Context context, String url, int attemtNumber) {

        // Six attempts at most: attempt 7 abandons the camera image and asks for the placeholder,
        // so the worst case waits three seconds here before falling back.
        if(6 < attemtNumber)
            return getBitmapNoImage(context, url, 1);

        // later attempts wait a second before retrying
        if (3 < attemtNumber) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted wait is reported and the attempt goes ahead anyway.
                ControlExceptions.showInterruptedException(e);
            }
        }
        InputStreamSimple streamForImage = null;
        try {
            final CommandGetCameraImage command = new CommandGetCameraImage(cameraDescription);
            command.createImageUrl();

            // A command error is not retried: the callback is told, and the placeholder is
            // returned straight away.
            if (command.isError()) {
                if (null != badImageCallback)
                    badImageCallback.execute();
                return getBitmapNoImage(context, url, 1);
            }

            final BugHandler bugHandler = new BugHandler(context);
            streamForImage = command.getInputStreamData(bugHandler);
            if (streamForImage == null) {
                return getBitmap(context, url, attemtNumber + 1);
            }

            if (streamForImage.isStatusError()) {
                streamForImage.close();
                return getBitmap(context, url, attemtNumber + 1);
            }

            final InputStream inputStream = streamForImage.getInputStream();
            if (inputStream == null) {
                streamForImage.close();
                return getBitmap(context, url, attemtNumber + 1);
            }

            // A null bitmap means the data could not be decoded, and it counts as one more failed
            // attempt.
            Bitmap bitmap = ControlImage.loadBitmapAndSample4(inputStream);
            if (bitmap == null) {
                streamForImage.close();
                return getBitmap(context, url, attemtNumber + 1);
            }

            // The stream is closed on the success path too, before the bitmap is handed back.
            streamForImage.close();
            return bitmap;

        } catch (Throwable e) {
            // Any throwable, including errors, is reported and then treated as a failed attempt,
            // so the recursion ends only with a bitmap or when the attempts run out.
            if (e instanceof InterruptedIOException)
                ControlExceptions.showInterruptedIOException((InterruptedIOException) e);
            else
                ControlExceptions.showThrowable(e);
            if (null != streamForImage)
                streamForImage.close();
            return getBitmap(context, url, attemtNumber + 1);
        }
    }

    private Bitmap getBitmapNoImage(Context context, String url, int attemtNumber) {

        // Past six placeholder attempts null is returned, leaving the loader without any image.
        if(6 < attemtNumber)
            return null;

        if (3 < attemtNumber) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                ControlExceptions.showThrowable(e);
            }
        }
        InputStreamSimple streamForImage = null;
        try {
            try {
                // The bundled drawable is tried first on every attempt; this attempt downloads the
                // placeholder over the network only if that call throws.
                return ControlLoadPreviewImage.getBitmapDrawableDefaultNoImage(context);
            } catch (Exception e) {
                ControlExceptions.showThrowable(e);
            }

            // fall back to downloading the placeholder image
            final CommandGetCameraImage command = new CommandGetCameraImage(cameraDescription);
            command.createImageUrl();

            final BugHandler bugHandler = new BugHandler(context);
            // The fixed placeholder address replaces the camera's own image address for this
            // stream.
            streamForImage = command.getInputStreamData(bugHandler, "http://www.camera-images.example/images/nopreviewimagefound.png");
            if (streamForImage == null) {
                return getBitmapNoImage(context, url, attemtNumber + 1);
            }

            final InputStream inputStream = streamForImage.getInputStream();
            if (inputStream == null) {
                streamForImage.close();
                return getBitmapNoImage(context, url, attemtNumber + 1);
            }

            Bitmap bitmap = ControlImage.loadBitmapAndSample4(inputStream);
            if (bitmap == null) {
                streamForImage.close();
                return getBitmapNoImage(context, url, attemtNumber + 1);
            }

            streamForImage.close();
            return bitmap;
        } catch (Throwable e) {
            ControlExceptions.showThrowable(e);
            if (null != streamForImage)
                streamForImage.close();
            return getBitmapNoImage(context, url, attemtNumber + 1);
        }

    }
}
