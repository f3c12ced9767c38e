/*
 * Adapts one page's list of camera descriptions for display. All behaviour comes from the generic
 * MVP list adapter, which receives the presenter holding the cameras.
 */
package com.oblaza.android.cameras.adapters;

import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.cameras.mvp.PresenterCamerasList;

/**
 * The cameras of one page.
 */
public class ListAdapterCameras extends AbstractListAdapterCamerasMvp<CameraDescription> {

    public ListAdapterCameras(PresenterCamerasList presenter) {
        super(presenter);
    }
}
