/*
 * Holds a string helper that treats null and the empty string alike as empty.
 */
package com.oblaza.android.library.consts;

public final class ConstMethodsCameras {

    private ConstMethodsCameras() {
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.isEmpty();
    }
}
