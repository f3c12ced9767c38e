/*
 * Turns the city list of the shared camera finder into pager pages, one FragmentGroupOfCameras per
 * city, with the city as the tab title.
 */
package com.oblaza.android.sectionadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblaza.android.cameras.dialogs.CameraFinder;
import com.oblaza.cameras.mvp.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per city of the loaded cameras, titled with the city.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final List<String> groups;

    public SectionsPagerAdapter(FragmentManager fm) {
        // With this behaviour only the visible page's fragment reaches the resumed state; pages
        // kept beside it stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        CameraFinder cameraFinder = DataHelper.getCameraFinder();
        // The finder is read only here; before loadCameraFinder has run it is null, which gives an
        // empty list and so no pages.
        groups = cameraFinder == null ? new ArrayList<>() : cameraFinder.getListCities();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FragmentGroupOfCameras.newInstance(groups.get(position));
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position);
    }
}
