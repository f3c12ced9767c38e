/*
 * Camera image command whose no-image fallbacks are built from the ControlNoImage placeholder
 * bitmap, encoded to JPEG again on each request. The two fallback methods differ only in the
 * wrapper: one adds date, length and status metadata, the other is a bare stream.
 */
package com.oblaza.android.cameras.impl;

import android.graphics.Bitmap;

import com.vs.cameras.cameras.impl.ControlNoImage;
import com.vs.server.common.net.InputStreamData;
import com.vs.server.common.net.InputStreamSimple;
import com.oblaza.android.cameras.commands.CommandGetCameraImageCommon;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.core.controls.BugHandlerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class CommandGetCameraImage extends CommandGetCameraImageCommon {

    public CommandGetCameraImage(CameraDescription camera) {
        super(camera, new BugHandlerImpl());
    }

    /**
     * Constant false for this command; subclasses cannot change it since the method is final.
     */
    @Override
    public final boolean isHaveNoImage() {
        return false;
    }

    @Override
    public InputStreamData getDefaultNoImageInputStreamData() {

        Bitmap bitmap = ControlNoImage.getBitmapNoImage();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the whole encoded image is held in memory as a
        // byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        ByteArrayInputStream streamInput = new ByteArrayInputStream(bytes);

        Date now = new Date();
        // The metadata reports the current time, the byte count as a decimal string and status
        // "200"; for example 5120 bytes gives "5120".
        int contentLength = bytes.length;
        String textLength = "" + contentLength;
        return new InputStreamData(now,
                streamInput, textLength, HttpURLConnection.HTTP_OK + "", null);
    }


    @Override
    public InputStreamSimple getDefaultNoImageInputStream() {

        Bitmap bitmap = ControlNoImage.getBitmapNoImage();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        ByteArrayInputStream streamInput = new ByteArrayInputStream(bytes);

        return new InputStreamSimple(streamInput);
    }

    public boolean isStreamSet() {
        return this.currentCamera.isStreamSet();
    }
}
