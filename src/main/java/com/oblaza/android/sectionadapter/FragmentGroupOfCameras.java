/*
 * Shows one group of cameras as a page. The group name in the arguments selects the cameras, which
 * fill a grid through a presenter and a list adapter. A header above the grid shows the group name
 * and its camera count.
 */
package com.oblaza.android.sectionadapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garritia.cameras.worldwebcams.databinding.LayoutGroupOfCamerasBinding;
import com.oblaza.android.cameras.adapters.ListAdapterCameras;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.dialogs.CameraFinder;
import com.oblaza.cameras.mvp.DataHelper;
import com.oblaza.cameras.mvp.PresenterCamerasList;

import java.util.ArrayList;
import java.util.List;

/**
 * A page: the cameras of one city in a grid.
 */
public class FragmentGroupOfCameras extends Fragment {

    private static final String GROUP = "group";

    /**
     * The group is stored in the arguments bundle, so it survives the fragment being recreated.
     */
    static FragmentGroupOfCameras newInstance(String group) {
        FragmentGroupOfCameras fragment = new FragmentGroupOfCameras();
        Bundle arguments = new Bundle();
        arguments.putString(GROUP, group);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutGroupOfCamerasBinding binding = LayoutGroupOfCamerasBinding.inflate(inflater, container, false);

        String group = requireArguments().getString(GROUP);
        List<CameraDescription> cameras = new ArrayList<>();
        int count = 0;
        CameraFinder cameraFinder = DataHelper.getCameraFinder();
        // When no finder is available, the page shows an empty grid and a count of 0.
        if (cameraFinder != null) {
            for (String name : cameraFinder.getListCamerasForDialogForGroup(group)) {
                // Each name from the group's list is looked up again to get its full description,
                // keeping the list's order.
                cameras.add(cameraFinder.getCameraForName(name));
            }
            // The count is asked of the finder separately, so it is not derived from the size of
            // the grid's list.
            count = cameraFinder.getNoOfCamerasForGroup(group);
        }

        // For example, group "Paris" with a count of 12 shows as "Paris (12)".
        binding.groupOfCamerasHeader.TextViewSearchFilterSubtitle.setText(group + " (" + count + ")");
        binding.GridViewAppCameras.setAdapter(new ListAdapterCameras(new PresenterCamerasList(cameras)));
        return binding.getRoot();
    }
}
