/*
 * Tests camera data and preview loading against the local stub server. Before each test the server
 * starts as proxy and the server camera list is loaded by running the loading AsyncTask and
 * waiting for it; after each test the server stops and the proxy is cleared. The tests cover the
 * list's order and filtering, the image URL built for a camera, and whether a preview shows the
 * fetched image or, for broken or missing images, the placeholder drawable.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.garritia.cameras.server.LocalServer;
import com.garritia.cameras.tennessee.R;
import com.loopj.android.image.SmartImageView;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.dialogs.ControlLoadPreviewImage;
import com.oblaza.android.cameras.forms.AsyncTaskServerCameras;
import com.oblaza.android.cameras.impl.CommandGetCameraImage;
import com.oblaza.cameras.mvp.DataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraDataTest {

    private LocalServer server;
    private Context context;

    @Before
    public void loadCameras() throws Exception {
        server = LocalServer.start();
        server.useAsHttpProxy();
        context = RuntimeEnvironment.getApplication();
        // get blocks until the task has a result, so the static camera list is filled before a
        // test reads it. It throws TimeoutException after 30 seconds.
        new AsyncTaskServerCameras(new DataHelper(context)).execute().get(30, TimeUnit.SECONDS);
    }

    @After
    public void stopServer() {
        server.stop();
        LocalServer.clearHttpProxy();
    }

    @Test
    public void serverListLoadedSortedByCityWithoutWrongCountryCamera() {
        List<String> names = new ArrayList<>();
        for (CameraDescription camera : ControlCamerasAllData.getListCameras()) {
            names.add(camera.getName());
        }
        // The expected order is by city and then by camera name; the stub's camera for a wrong
        // country must be absent.
        assertEquals(Arrays.asList("Memphis - Beale Street", "Memphis - Mud Island",
                "Nashville - Broadway", "Nashville - Riverfront"), names);
    }

    @Test
    public void previewShowsTheFetchedImageOfAUrlWithRandomSuffix() throws Exception {
        CameraDescription beale = ControlCamerasAllData.getListCameras().get(0);
        CommandGetCameraImage command = new CommandGetCameraImage(beale);
        // The URL carries a random suffix, read back through getUnique, so the expected string can
        // only be formed after createImageUrl.
        command.createImageUrl();
        assertEquals("http://webcam.bluffcity-cams.example/beale.jpg?t=" + command.getUnique(), command.getSrcUri());

        Bitmap bitmap = loadPreview(beale);
        // Previews are expected at a quarter of the stub image's size: 640 by 480 gives 160 by
        // 120.
        assertEquals(640 / 4, bitmap.getWidth());
        assertEquals(480 / 4, bitmap.getHeight());
    }

    @Test
    public void badImageIsRetriedThenThePlaceholderShown() throws Exception {
        // This camera points at broken.jpg on the stub host, which the test expects to be retried
        // as a bad image before the placeholder shows.
        CameraDescription broken = new CameraDescription(9, "Memphis", "United States", "", 60.0, "Memphis - Broken",
                "", "jpg", "http://webcam.bluffcity-cams.example/", "broken.jpg", "", "", "");
        long start = System.currentTimeMillis();
        Bitmap bitmap = loadPreview(broken);
        // the fourth to sixth tries each wait a second
        assertTrue(System.currentTimeMillis() - start >= 3000);
        Bitmap placeholder = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.no_preview_image_found)).getBitmap();
        // sameAs compares size, config and pixels, so the view must show exactly the placeholder's
        // bitmap.
        assertTrue(placeholder.sameAs(bitmap));
    }

    @Test
    public void cameraWithoutImageAddressShowsThePlaceholderAfterOneBadImageCall() throws Exception {
        // With an empty base address this camera has no image address; exactly one bad-image call
        // is expected.
        CameraDescription noImage = new CameraDescription(10, "Memphis", "United States", "", 60.0, "Memphis - No Image",
                "", "jpg", "", "noimagefound.png", "", "", "");
        // A lambda may only capture effectively final locals, so the count is kept in a mutable
        // holder.
        AtomicInteger badImages = new AtomicInteger();
        Bitmap bitmap = loadPreview(noImage, badImages::incrementAndGet);
        assertEquals(1, badImages.get());
        Bitmap placeholder = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.no_preview_image_found)).getBitmap();
        assertTrue(placeholder.sameAs(bitmap));
    }

    @Test
    public void cameraLimitedToAnotherCountryShowsItsServerSnapshot() {
        CameraDescription canadaOnly = new CameraDescription(11, "Memphis", "United States", "", 60.0, "Memphis - Canada Only",
                "", "jpg", "http://webcam.bluffcity-cams.example/", "beale.jpg", "", "Canada", "");
        CommandGetCameraImage command = new CommandGetCameraImage(canadaOnly);
        command.createImageUrl();
        // With Canada as the country limit, the URL is expected to switch to the server snapshot
        // path named by the camera id, 11.
        assertEquals("http://snapshots.webcams-app.example/webcams/11.jpg", command.getSrcUri());
    }

    private Bitmap loadPreview(CameraDescription camera) throws InterruptedException {
        return loadPreview(camera, null);
    }

    /**
     * Loads through the app's preview loader into a fresh view. It then polls up to 400 times at
     * 50 ms, 20 seconds in all, idling the main looper so a delivered image is set. If no bitmap
     * arrives, the cast or getBitmap call fails the test.
     */
    private Bitmap loadPreview(CameraDescription camera, BadImageCallback badImageCallback) throws InterruptedException {
        SmartImageView view = new SmartImageView(context, null);
        ControlLoadPreviewImage.loadImage(camera, view, camera.getUrl(), badImageCallback);
        for (int i = 0; i < 400 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
