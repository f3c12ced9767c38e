package com.oblaza.cameras.di.component;

import com.oblaza.cameras.mvp.DataHelper;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The application's graph: the one DataHelper all screens share.
 */
@Component
public interface AppComponent {

    DataHelper dataHelper();

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance DataHelper dataHelper);
    }
}
