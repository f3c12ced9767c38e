/*
 * A BaseAdapter for camera list rows that hands the count, the items and the row content to
 * PresenterCamerasList. getView inflates a row binding on first use, stores a new ViewHolder as
 * the row's tag, and reuses that holder when the view is recycled. It then asks the presenter to
 * fill the holder for the position. Every public method is final, so subclasses cannot change this
 * delegation.
 */
package com.oblaza.android.cameras.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garritia.cameras.worldwebcams.databinding.CamLayoutCameraItemBinding;
import com.oblaza.cameras.mvp.PresenterCamerasList;
import com.oblaza.cameras.mvp.RepositoryCameraViewHolder;

public abstract class AbstractListAdapterCamerasMvp<T> extends BaseAdapter {

    private final PresenterCamerasList presenter;

    /**
     * Binding of the most recently inflated row; it is overwritten for each new row and only used
     * as the fallback return below.
     */
    private CamLayoutCameraItemBinding binding = null;

    protected AbstractListAdapterCamerasMvp(PresenterCamerasList presenter) {
        this.presenter = presenter;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder = null;

        if (rowView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = CamLayoutCameraItemBinding.inflate(inflater, parent, false);

            viewHolder = new ViewHolder(this);
            viewHolder.bind(binding);
            rowView = binding.getRoot();

            rowView.setTag(viewHolder);

        } else {
            // Recycled row: its holder is the tag stored when it was inflated.
            Object tag = rowView.getTag();

            if (tag instanceof ViewHolder) {
                viewHolder = (ViewHolder) tag;
            }
        }

        if(viewHolder == null){
            //something has gone wrong - nothing we can do about it, exit gracefully...
            return binding.getRoot();
        }

        //assign the view holder - and the data at this ROW/position
        onBindViewHolder(viewHolder, position);

        return rowView;
    }

    private void onBindViewHolder(RepositoryCameraViewHolder viewHolder, int position){
        // The presenter decides what the row at this position shows and calls back into the holder
        // through RepositoryCameraViewHolder.
        presenter.onBindRepositoryRowViewAtPosition(position, viewHolder);
    }

    public final boolean isBusy() {
        return presenter.isBusy();
    }

    public final void setBusy(boolean busy) {
        presenter.setBusy(busy);
    }

    @Override
    public final int getCount() {
        return presenter.getListCamerasSize();
    }

    @Override
    public final Object getItem(int position) {
        return presenter.getCamera(position);
    }

    public final int getCamerasCount() {
        return presenter.getListCamerasSize();
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids change when the presenter's list changes.
        return position;
    }



}
