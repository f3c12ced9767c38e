// Stand-in for loopj's android-smart-image-view (not served): loads an image off the main thread into a SmartImageView.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ControlSmartImageView {

    private static final ExecutorService threadPool = Executors.newFixedThreadPool(4);

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ControlSmartImageView() {
    }

    /** Runs the loader on a pool thread and sets the bitmap it returns on the view on the main thread. */
    public static void loadImageFromStreamAndSample2(final SmartImageView view, final String url, final BitmapLoader loader) {
        final Context context = view.getContext();
        threadPool.execute(() -> {
            final Bitmap bitmap = loader.getBitmap(context, url);
            if (bitmap != null) {
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }
}
