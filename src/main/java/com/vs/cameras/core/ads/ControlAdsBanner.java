package com.vs.cameras.core.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.oblaza.android.cameras.config.ControlCamerasConfiguration;

public final class ControlAdsBanner
{

    /**
     * The banner slot of a screen: hidden when ads or banners are turned off; no banner SDK is bundled,
     * so no banner is added to it.
     */
    public static void addAdMob(ViewGroup layout, Activity activity)
    {
        if (ControlCamerasConfiguration.DISABLE_ADS || ControlCamerasConfiguration.DISABLE_BANNER_ADS_ONLY)
        {
            layout.setVisibility(View.GONE);
        }
    }

}
