package com.oblaza.android.live.comp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class ControlImage {

    private static final int SAMPLE_SIZE = 4;

    private ControlImage() {
    }

    /** Decodes the image of the stream at a quarter of its width and height; null if it is no image. */
    public static Bitmap loadBitmapAndSample4(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
