package com.oblaza.android.live.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.garritia.cameras.tennessee.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ControlLoadBitmap {

    private static final int POOL_SIZE = 4;

    /** Runs the loading of the cameras' images and streams. */
    public static ExecutorService threadPoolChangeItemSource = Executors.newFixedThreadPool(POOL_SIZE);

    private ControlLoadBitmap() {
    }

    /** Drops the loads still waiting or running and starts a new pool for the next ones. */
    public static synchronized void restartPool(Context context) {
        threadPoolChangeItemSource.shutdownNow();
        threadPoolChangeItemSource = Executors.newFixedThreadPool(POOL_SIZE);
    }

    /** The app icon, round; null if it can't be decoded. */
    public static RoundedBitmapDrawable getRoundedBitmapDrawable(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (bitmap == null) {
            return null;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }
}
