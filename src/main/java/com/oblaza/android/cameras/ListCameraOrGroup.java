/*
 * Holds a list of CameraOrGroup and a Base64 text of its Java-serialized contents. That text is
 * computed on an AsyncTask after construction and after each clearAndAdd. getData returns the
 * cached text when it is ready and otherwise serializes synchronously. data is reset to null
 * before each task starts, so text for a previous list is never returned.
 */
package com.oblaza.android.cameras;

import android.os.AsyncTask;
import android.util.Base64;

import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.cameras.core.CameraOrGroup;
import com.oblaza.android.library.consts.ControlObjectsCameras;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class ListCameraOrGroup {

    /**
     * The Serializable casts below rely on the list created here implementing Serializable.
     */
    private final List<CameraOrGroup> list = ControlObjectsCameras.createListGeneric();

    private String data = null;

    public List<CameraOrGroup> getList() {
        return list;
    }
    /**
     * Contents are replaced in place, so callers holding the result of getList see the new items.
     */
    public void clearAndAdd(List<CameraOrGroup> newList) {
        list.clear();
        list.addAll(newList);
        createData();
    }

    public String getData() {
        String localData = data;
        // The field is read once into a local because the background task may assign it between a
        // check and a return.
        return localData == null ? toBase64((Serializable) list) : localData;
    }

    public ListCameraOrGroup() {
        createData();
    }

    private void createData() {
        data = null;
        // Clearing data first makes getData fall back to fresh serialization until this task
        // finishes.
        new AsyncTaskCamerasToString(this).execute();
    }

    void createDataReal() {
        data = toBase64((Serializable) list);
    }

    /**
     * A static nested class holds the outer object through an explicit field rather than an
     * implicit outer reference.
     */
    static class AsyncTaskCamerasToString extends AsyncTask<String, Void, Void> {
        private final ListCameraOrGroup listCameraOrGroup;

        public AsyncTaskCamerasToString(ListCameraOrGroup listCameraOrGroup) {
            this.listCameraOrGroup = listCameraOrGroup;
        }

        @Override
        protected Void doInBackground(String... strings) {
            listCameraOrGroup.createDataReal();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Writes the object with ObjectOutputStream and encodes the bytes with Base64.DEFAULT, which
     * inserts line breaks. On IOException the error is reported and an empty string is returned.
     */
    public static String toBase64(Serializable object) {
        try (
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos)
        ){
            oos.writeObject( object );
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            ControlExceptions.showThrowable(e);
        }
        return "";
    }
}
