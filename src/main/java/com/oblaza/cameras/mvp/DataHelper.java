package com.oblaza.cameras.mvp;

import android.content.Context;

import com.oblaza.android.cameras.comp.ControlCamerasList;
import com.oblaza.android.cameras.dialogs.CameraFinder;
import com.oblaza.cameras.events.EventLoadedServerCameras;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's camera data: the bundled camera list, the cameras by city for the pages, and the
 * presenters told when the list has been loaded.
 */
public class DataHelper {

    private static final String CAMERAS_JSON = "cameras.json";

    private static volatile CameraFinder cameraFinder;

    private final Context context;

    private final List<PresenterMain> presenters = new ArrayList<>();

    public DataHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The camera list bundled with the app (assets/cameras.json).
     */
    public InputStream getCamerasInputStream() throws IOException {
        return context.getAssets().open(CAMERAS_JSON);
    }

    /**
     * Sorts the loaded cameras by city for the pages. Asks ip-api for the country: call it off the main thread.
     */
    public void loadCameraFinder(String packageName) {
        cameraFinder = new ControlCamerasList(packageName, true);
    }

    /**
     * The cameras by city, null until {@link #loadCameraFinder} has run.
     */
    public static CameraFinder getCameraFinder() {
        return cameraFinder;
    }

    void register(PresenterMain presenter) {
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    void unregister(PresenterMain presenter) {
        presenters.remove(presenter);
    }

    public void postEvent(EventLoadedServerCameras event) {
        for (PresenterMain presenter : new ArrayList<>(presenters)) {
            presenter.onEvent(event);
        }
    }
}
