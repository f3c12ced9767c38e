/*
 * Passes the application to the AppBrain SDK's init method so it is set up app-wide.
 */
package com.oblaza.android.core.adds;

import android.app.Application;

import com.appbrain.AppBrain;

public final class ControlAppBrain
{

    public static void initAppBrain(Application application)
    {
        AppBrain.init(application);
    }

}
