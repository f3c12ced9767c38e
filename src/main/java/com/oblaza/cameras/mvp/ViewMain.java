/*
 * What PresenterMain calls on the main screen: setting it up, setting up its menu and showing the
 * loaded cameras.
 */
package com.oblaza.cameras.mvp;

public interface ViewMain {

    void init();

    void initMenu();

    void updateData();
}
