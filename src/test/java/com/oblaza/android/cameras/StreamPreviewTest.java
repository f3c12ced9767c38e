/*
 * Checks that a list row reused for another camera stops what it started for its previous camera.
 * Each test binds a row through ListAdapterCameras and makes its video surface available. It then
 * waits for ControlLoadBitmap's source-change pool and the main looper to drain. Finally it
 * rebinds the row and inspects the shadow media players or the timer threads left behind.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.garritia.cameras.tennessee.R;
import com.oblaza.android.cameras.adapters.ListAdapterCameras;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.core.controls.BugHandlerImpl;
import com.oblaza.android.live.comp.ControlLoadBitmap;
import com.oblaza.cameras.mvp.PresenterCamerasList;
import com.vs.cameras.video.TextureVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StreamPreviewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ControlCamerasAllDataCore.setListChangeUri(ControlCamerasAllDataCore.createListChangeUri(context.getPackageName(),
                new ControlCamerasConfiguration(new BugHandlerImpl())));
        // A single-thread executor runs tasks in submission order. Waiting on an empty task
        // submitted later therefore ensures all earlier work has finished.
        ControlLoadBitmap.threadPoolChangeItemSource = Executors.newSingleThreadExecutor();
    }

    @Test
    public void recycledRowStartsOnlyTheStreamOfItsNewCamera() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every shadow media player created, so the test can count them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int id = 1; id <= 2; id++) {
            // Robolectric's shadow player throws on a data source with no registered media info.
            // Each stream gets 1000 ms of media with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(stream(context, id), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ListAdapterCameras adapter = new ListAdapterCameras(new PresenterCamerasList(Arrays.asList(camera(1), camera(2))));
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        ((TextureVideoView) row.findViewById(R.id.VideoViewCameraId)).onSurfaceTextureAvailable(new SurfaceTexture(false), 1, 1);
        adapter.getView(1, row, parent);
        ControlLoadBitmap.threadPoolChangeItemSource.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // Only camera 2's player may exist; camera 1's stream must never start once its row is
        // reused.
        assertEquals(1, players.size());
        assertEquals(stream(context, 2), players.get(0).getDataSource());
    }

    @Test
    public void rowReboundToAnImageCameraStopsPollingItsStream() throws Exception {
        ShadowMediaPlayer.addMediaInfo(stream(context, 1), new ShadowMediaPlayer.MediaInfo(1000, 0));
        CameraDescription image = new CameraDescription(3, "Nashville", "United States", "", 60.0, "Nashville - Image", "", "jpg",
                "http://cams.example/", "3.jpg", "", "", "");
        ListAdapterCameras adapter = new ListAdapterCameras(new PresenterCamerasList(Arrays.asList(camera(1), image)));
        FrameLayout parent = new FrameLayout(context);
        // Threads alive before binding, so only threads created for the row are considered.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());

        View row = adapter.getView(0, null, parent);
        ((TextureVideoView) row.findViewById(R.id.VideoViewCameraId)).onSurfaceTextureAvailable(new SurfaceTexture(false), 1, 1);
        ControlLoadBitmap.threadPoolChangeItemSource.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        List<Thread> polling = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer- plus a number; exactly one new one is
            // expected for the stream camera.
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                polling.add(thread);
            }
        }
        assertEquals(1, polling.size());

        adapter.getView(1, row, parent);
        // Rebinding to the image camera, which has no stream, must end the timer thread within
        // five seconds.
        polling.get(0).join(5000);
        assertFalse(polling.get(0).isAlive());
    }

    private static CameraDescription camera(int id) {
        return new CameraDescription(id, "Nashville", "United States", "", 60.0, "Nashville - Stream " + id, "", "jpg",
                "http://cams.example/", id + ".jpg", "", "", "http://cams.example/" + id + ".m3u8");
    }

    private static DataSource stream(Context context, int id) {
        // Built the same way as the row's stream URI, so it compares equal to the player's data
        // source.
        return DataSource.toDataSource(context, Uri.parse("http://cams.example/" + id + ".m3u8"));
    }
}
