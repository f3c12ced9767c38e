/*
 * Application entry point. onCreate builds the dependency graph, which other code reaches through
 * get(context).component(). It then runs app-wide setup of the trust managers, the no-image
 * placeholder and the ads.
 */
package com.oblaza.android.core;

import android.app.Application;
import android.content.Context;

import com.oblaza.cameras.di.component.AppComponent;
import com.oblaza.cameras.di.component.DaggerAppComponent;
import com.oblaza.cameras.mvp.DataHelper;
import com.oblaza.library.net.ControlTrustManagerCameras;
import com.vs.cameras.cameras.impl.ControlNoImage;
import com.vs.cameras.core.ads.ControlAds;

public class MainApplication extends Application {

    private AppComponent appComponent;

    public static MainApplication get(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    public AppComponent component() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is created before the other setup steps, so component() returns null only
        // if it is called before onCreate has run.
        appComponent = DaggerAppComponent.factory().create(new DataHelper(this));
        ControlTrustManagerCameras.initTrustManagers();
        ControlNoImage.init(this);
        ControlAds.initApplication(this);
    }
}
