/*
 * Dagger module that hands the activity and view given at construction to the graph, where
 * PresenterMain's injected constructor takes them.
 */
package com.oblaza.cameras.di.module;

import androidx.fragment.app.FragmentActivity;

import com.oblaza.cameras.mvp.ViewMain;

import dagger.Module;
import dagger.Provides;

@Module
public class MainViewModule {

    private final FragmentActivity activity;

    private final ViewMain view;

    public MainViewModule(FragmentActivity activity, ViewMain view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    FragmentActivity provideActivity() {
        return activity;
    }

    @Provides
    ViewMain provideView() {
        return view;
    }
}
