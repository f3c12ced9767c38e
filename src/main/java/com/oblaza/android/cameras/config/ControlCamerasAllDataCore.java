/*
 * Holds three process-wide static tables: a string-to-string referer map, a list of CheckUri rules
 * and a list of ChangeUri rules. The create methods build each table by having
 * ControlCamerasConfiguration fill a fresh generic collection for a package name. They only return
 * the new collection, so a caller must pass it to the matching setter before the getters or
 * isChangeSrcNeeded see anything but null. isChangeSrcNeeded scans the stored ChangeUri list and
 * reports whether any rule applies to a source URL.
 */
package com.oblaza.android.cameras.config;

import com.oblaza.android.cameras.commands.changers.ChangeUri;
import com.oblaza.android.cameras.commands.checkers.CheckUri;
import com.oblaza.android.library.consts.ControlObjectsCameras;

import java.util.List;
import java.util.Map;

public final class ControlCamerasAllDataCore {

    private ControlCamerasAllDataCore() {
    }

    /**
     * Null until setMapChangeReferer is called, and static, so every caller in the process shares
     * whatever was set last.
     */
    private static Map<String, String> mapChangeReferer;

    private static List<CheckUri> listCheckUri;

    private static List<ChangeUri> listChangeUri;

    public static List<CheckUri> getListCheckUri() {
        return listCheckUri;
    }

    public static void setListCheckUri(List<CheckUri> listCheckUri) {
        ControlCamerasAllDataCore.listCheckUri = listCheckUri;
    }

    public static Map<String, String> getMapChangeReferer() {
        return mapChangeReferer;
    }

    public static void setMapChangeReferer(Map<String, String> mapChangeReferer) {
        ControlCamerasAllDataCore.mapChangeReferer = mapChangeReferer;
    }

    public static List<ChangeUri> getListChangeUri() {
        return listChangeUri;
    }

    public static void setListChangeUri(List<ChangeUri> listChangeUri) {
        ControlCamerasAllDataCore.listChangeUri = listChangeUri;
    }

    public static Map<String, String> createMapChangeReferer(String packageName, ControlCamerasConfiguration controlCamerasConfiguration) {
        Map<String, String> map = ControlObjectsCameras.createMapGeneric();
        controlCamerasConfiguration.initChangeReferer(packageName, map);
        return map;
    }

    /**
     * Unlike the other two create methods, this one needs no configuration instance because
     * initCheckUri is called statically.
     */
    public static List<CheckUri> createListCheckUri(String packageName) {
        List<CheckUri> list = ControlObjectsCameras.createListGeneric();
        ControlCamerasConfiguration.initCheckUri(packageName, list);
        return list;
    }

    public static List<ChangeUri> createListChangeUri(String packageName, ControlCamerasConfiguration controlCamerasConfiguration) {
        List<ChangeUri> list = ControlObjectsCameras.createListGeneric();
        controlCamerasConfiguration.initChangeUri(packageName, list);
        return list;
    }

    /**
     * Precondition: setListChangeUri must have been called, since a null list fails in the for
     * loop; an empty list gives false. Returns true at the first rule active for the URL, either
     * with cookie or by URL alone.
     */
    public static final boolean isChangeSrcNeeded(String src) {
        final List<ChangeUri> list = getListChangeUri();
        for (ChangeUri changeUri : list) {
            // Either match returns true, so checking the cookie variant first changes which calls
            // run, not the result.
            final boolean activeForUrlAndCookie = changeUri.isActiveForUrlAndCookie(src);
            if (activeForUrlAndCookie) {
                return true;
            }
            final boolean activeForUrl = changeUri.isActiveForUrl(src);
            if (activeForUrl) {
                return true;
            }
        }
        return false;
    }

}
