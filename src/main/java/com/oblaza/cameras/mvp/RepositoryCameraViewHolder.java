/*
 * The row operations PresenterCamerasList calls when binding a camera, in the order
 * formatMainView, title, favourites image, camera image.
 */
package com.oblaza.cameras.mvp;

import android.view.View;

import com.oblaza.android.cameras.core.CameraDescription;

/**
 * A row of the cameras grid, filled by {@link PresenterCamerasList}.
 */
public interface RepositoryCameraViewHolder {

    void formatMainView();

    void setTitle(String title);

    void setCameraImageData(CameraDescription cameraDescription, boolean noPreview,
                            View.OnTouchListener onTouchListener, View.OnClickListener onClickListener);

    void setFavoritesImageData(CameraDescription camera);
}
