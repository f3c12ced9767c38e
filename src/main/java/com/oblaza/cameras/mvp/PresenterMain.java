package com.oblaza.cameras.mvp;

import androidx.fragment.app.FragmentActivity;

import com.oblaza.android.cameras.ControlCamerasAllData;
import com.oblaza.android.cameras.forms.AsyncTaskServerCameras;
import com.oblaza.cameras.events.EventLoadedServerCameras;
import com.vs.cameras.core.ads.ControlAds;

import javax.inject.Inject;

/**
 * Presenter of the main screen: the camera list and the ad shown on leaving.
 */
public class PresenterMain {

    private final ViewMain view;

    private final FragmentActivity activity;

    private final DataHelper dataHelper;

    @Inject
    public PresenterMain(ViewMain view, FragmentActivity activity, DataHelper dataHelper) {
        this.view = view;
        this.activity = activity;
        this.dataHelper = dataHelper;
    }

    public void init() {
        view.init();
    }

    public void initMenu() {
        view.initMenu();
    }

    public void register() {
        dataHelper.register(this);
    }

    public void unregister() {
        dataHelper.unregister(this);
    }

    public void loadServerCamerasDataIfNeeded() {
        if (ControlCamerasAllData.isNeedReload() || DataHelper.getCameraFinder() == null) {
            new AsyncTaskServerCameras(dataHelper).execute();
        } else {
            view.updateData();
        }
    }

    void onEvent(EventLoadedServerCameras event) {
        view.updateData();
    }

    /**
     * Starts the interstitial flow; it ends by finishing the activity.
     * @return true, the flow takes care of the back key
     */
    public boolean isShowAd() {
        ControlAds.showCustomOnStartStatic(activity, activity::finish);
        return true;
    }
}
