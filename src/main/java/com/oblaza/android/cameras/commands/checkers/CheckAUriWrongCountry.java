/*
 * Rejects cameras restricted to one country when ControlGetCountryCode.changeToSnapshot returns
 * true for them; cameras with no such restriction are left alone and nothing is preloaded.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.net.ControlGetCountryCode;
import com.oblaza.android.library.consts.ConstMethodsCameras;

public class CheckAUriWrongCountry extends AbstractCheckUri {
    @Override
    public void loadDataForCheck() {

    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return !ConstMethodsCameras.isEmptyOrNull(camera.getOnlyFromCountry());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        return !ControlGetCountryCode.changeToSnapshot(camera);
    }
}
