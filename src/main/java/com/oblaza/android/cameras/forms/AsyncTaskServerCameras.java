/*
 * Runs the server camera load off the main thread: the camera list, then the camera finder data,
 * both for the same fixed package name and through the given DataHelper. When both finish,
 * onPostExecute posts EventLoadedServerCameras on the main thread.
 */
package com.oblaza.android.cameras.forms;

import android.os.AsyncTask;

import com.oblaza.android.cameras.ControlCamerasAllData;
import com.oblaza.cameras.events.EventLoadedServerCameras;
import com.oblaza.cameras.mvp.DataHelper;

public class AsyncTaskServerCameras extends AsyncTask<Void, Void, Void> {

    /**
     * Static, so shared by all instances; true from the start of doInBackground until the event is
     * posted.
     */
    private static boolean started;

    private final DataHelper dataHelper;

    public AsyncTaskServerCameras(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        started = true;
        ControlCamerasAllData.getListCamerasFromNetwork("com.garritia.cameras.tennessee", dataHelper);
        dataHelper.loadCameraFinder("com.garritia.cameras.tennessee");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        dataHelper.postEvent(new EventLoadedServerCameras());
        started = false;
    }

}
