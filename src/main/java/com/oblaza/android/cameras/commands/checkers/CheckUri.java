/*
 * Contract for a camera checker: loadDataForCheckAll prepares data once, then
 * isValidCameraWithCheck filters cameras through isActiveForUrl and isValidCamera.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.oblaza.android.cameras.core.CameraDescription;

public interface CheckUri {
    void loadDataForCheck();

    boolean isActiveForUrl(CameraDescription camera);

    boolean isValidCamera(CameraDescription camera);

    boolean isValidCameraWithCheck(CameraDescription camera);

    void loadDataForCheckAll();
}
