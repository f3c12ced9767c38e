package com.oblaza.android.cameras.core;

import java.io.Serializable;

/**
 * A camera as an item of a list: its name and its description.
 */
public final class CameraDescriptionNameAndGroup implements Serializable {

    private final CameraDescription cameraDescription;

    public CameraDescriptionNameAndGroup(CameraDescription cameraDescription) {
        this.cameraDescription = cameraDescription;
    }

    public String getName() {
        return cameraDescription.getName();
    }

    public CameraDescription getCameraDescription() {
        return cameraDescription;
    }
}
