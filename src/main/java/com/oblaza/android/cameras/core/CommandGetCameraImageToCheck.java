/*
 * Builds the image source URL for one camera and keeps it, with the random value used, for later
 * referer and rewrite checks. createImageSource() gets the camera URL from
 * ControlGetCountryCode.getUrlAndChange and appends a random number when the URL ends in '?' or
 * '='. It then stores both results in fields. src starts as "", so the two checks should run after
 * createImageSource, or they test an empty string.
 */
package com.oblaza.android.cameras.core;

import com.vs.common.util.BugHandler;
import com.oblaza.android.cameras.commands.CommandCreateRefererAndCookie;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.net.ControlGetCountryCode;
import com.oblaza.android.library.consts.ControlObjectsCameras;

final
public class CommandGetCameraImageToCheck {

    private final CameraDescription currentCamera;

    private final CommandCreateRefererAndCookie commandCreateRefererAndCookie;

    private double unique;

    private String src = "";

    public CommandGetCameraImageToCheck(CameraDescription currentCamera, BugHandler bugHandler) {
        super();
        this.currentCamera = currentCamera;
        this.commandCreateRefererAndCookie = new CommandCreateRefererAndCookie(bugHandler);
    }

    /**
     * Example: a URL ending "img.jpg?t=" becomes "img.jpg?t=0.4213", while "img.jpg" stays
     * unchanged; a random value is drawn and returned either way. src1 must be non-null.
     */
    public static double createImageSource(CameraDescription currentCamera, StringBuffer builder) {
        double unique = Math.random();
        String src1 =  ControlGetCountryCode.getUrlAndChange(currentCamera);
        String srcMain = src1;
        // a random value is appended when the url ends with a parameter placeholder
        if (((!src1.isEmpty()) && ('?' == src1.charAt(src1.length() - 1)))
                ||
            ((!src1.isEmpty()) && ('=' == src1.charAt(src1.length() - 1)))
           ) {
            srcMain += (unique);
        }

        // Clears the buffer, so any earlier contents are replaced rather than appended to.
        builder.setLength(0);
        builder.append(srcMain);
        return unique;
    }

    public final boolean isRefererNeeded() {
        return getCommandCreateRefererAndCookie().isRefererNeeded(getSrc());
    }

    public final boolean isChangeSrcNeeded() {
        return ControlCamerasAllDataCore.isChangeSrcNeeded(getSrc());
    }

    public final void createImageSource() {
        final StringBuffer builder = ControlObjectsCameras.createStringBuffer();
        setUnique(createImageSource(currentCamera, builder));
        setSrc(builder.toString());
    }

    public final CommandCreateRefererAndCookie getCommandCreateRefererAndCookie() {
        return commandCreateRefererAndCookie;
    }

    public final String getSrc() {
        return src;
    }

    public final void setSrc(String src) {
        this.src = src;
    }

    public double getUnique() {
        return unique;
    }

    public final void setUnique(double unique) {
        this.unique = unique;
    }
}
