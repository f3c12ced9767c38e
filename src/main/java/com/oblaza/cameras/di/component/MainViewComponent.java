/*
 * Dagger component that injects the main camera screen, taking its bindings from MainViewModule
 * and from the application's AppComponent.
 */
package com.oblaza.cameras.di.component;

import com.oblaza.android.cameras.forms.ActivityShowCamerasMain2;
import com.oblaza.cameras.di.module.MainViewModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MainViewModule.class)
public interface MainViewComponent {

    void inject(ActivityShowCamerasMain2 activity);
}
