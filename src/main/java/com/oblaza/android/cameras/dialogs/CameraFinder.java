package com.oblaza.android.cameras.dialogs;

import com.oblaza.android.cameras.core.CameraDescription;

import java.util.List;

/**
 * The lookups of the loaded cameras by group (city) and by name.
 */
public interface CameraFinder {

    List<String> getListCities();

    int getNoOfCamerasForGroup(String group);

    List<String> getListCamerasForDialogForGroup(String group);

    CameraDescription getCameraForName(String name);

    CameraDescription getCameraForId(long cameraId);
}
