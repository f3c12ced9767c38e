package com.garritia.cameras.tennessee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.oblaza.android.cameras.forms.ActivityShowCamerasMain;
import com.oblaza.android.cameras.forms.ActivityShowCamerasMain2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/** Starts the app as its launcher does and lets the camera list load. */
final class AppStart {

    private AppStart() {
    }

    static ActivityShowCamerasMain2 startMain() throws InterruptedException {
        // The launcher activity is built first. Its next started intent, with its extras, starts
        // the main screen.
        ActivityShowCamerasMain splash = Robolectric.buildActivity(ActivityShowCamerasMain.class).setup().get();
        ActivityShowCamerasMain2 main = Robolectric
                .buildActivity(ActivityShowCamerasMain2.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        finishLoading();
        return main;
    }

    /** Waits until AsyncTask's serial executor has run the camera list task, then delivers its result. */
    static void finishLoading() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this one runs only after the camera list
        // task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails after 60 s instead of hanging.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // Idling the main looper delivers the task's result to the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
