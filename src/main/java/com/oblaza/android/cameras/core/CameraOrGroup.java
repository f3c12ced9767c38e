package com.oblaza.android.cameras.core;

import java.io.Serializable;

/**
 * An element of a list of cameras: a camera, or the name of a group heading the cameras after it.
 */
public final class CameraOrGroup implements Serializable {

    private final CameraDescription cameraDescription;
    private final String groupName;

    public CameraOrGroup(CameraDescription cameraDescription) {
        this(cameraDescription, null);
    }

    public CameraOrGroup(String groupName) {
        this(null, groupName);
    }

    private CameraOrGroup(CameraDescription cameraDescription, String groupName) {
        this.cameraDescription = cameraDescription;
        this.groupName = groupName;
    }

    public CameraDescription getCameraDescription() {
        return cameraDescription;
    }

    public String getGroupName() {
        return groupName;
    }
}
