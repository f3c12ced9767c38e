/*
 * Holds one page's cameras and fills grid rows from them. The row count is the list size, and
 * binding a position formats the row, then sets its title, favourite mark and image from the
 * camera at that position.
 */
package com.oblaza.cameras.mvp;

import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;

import java.util.List;

/**
 * The rows of one page of cameras.
 */
public class PresenterCamerasList {

    private final List<CameraDescription> listCameras;

    /**
     * Set and read only by callers; nothing in this class acts on it.
     */
    private boolean busy;

    public PresenterCamerasList(List<CameraDescription> listCameras) {
        this.listCameras = listCameras;
    }

    public int getListCamerasSize() {
        return listCameras.size();
    }

    public CameraDescription getCamera(int position) {
        return listCameras.get(position);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void onBindRepositoryRowViewAtPosition(int position, RepositoryCameraViewHolder viewHolder) {
        CameraDescription camera = getCamera(position);
        viewHolder.formatMainView();
        viewHolder.setTitle(camera.getName());
        viewHolder.setFavoritesImageData(camera);
        // No touch or click listener is passed, and whether the image is previewed follows the
        // DISABLE_AND_HIDE_IMAGES setting.
        viewHolder.setCameraImageData(camera, ControlCamerasConfiguration.DISABLE_AND_HIDE_IMAGES, null, null);
    }
}
