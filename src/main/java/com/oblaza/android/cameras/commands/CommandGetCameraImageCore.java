/*
 * Holds the state of one camera image fetch and fixes the order in which it is resolved.
 * createImageUrl builds the source from the camera description, turns it into a request address
 * with an optional cookie, and picks a referer. The fetch methods then build the request and read
 * the data through subclass hooks. src, srcUri, cookie and referer are fields written here and
 * read by the subclass when it builds the request. The fetch methods resolve srcUri lazily if it
 * is still null and report every failure to the given BugHandlerCore, returning null instead of
 * throwing.
 */
package com.oblaza.android.cameras.commands;

import com.vs.common.util.BugHandler;
import com.vs.server.common.net.InputStreamData;
import com.vs.server.common.net.InputStreamSimple;
import com.oblaza.android.cameras.commands.changers.AbstractChangeUri;
import com.oblaza.android.cameras.commands.changers.ChangeUri;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.core.CommandGetCameraImageToCheck;
import com.oblaza.android.library.consts.ConstMethodsCameras;
import com.oblaza.android.library.consts.ControlObjectsCameras;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CommandGetCameraImageCore {
    protected final CameraDescription currentCamera;
    /**
     * Raw image source built from the camera; it stays empty until createImageUrl runs.
     */
    String src;
    private final BugHandler bugHandler;
    String cookie;
    String referer;
    private double unique;
    /**
     * Request address derived from src. Null means it is not yet resolved or resolution failed.
     */
    String srcUri;


    CommandGetCameraImageCore(CameraDescription currentCamera, BugHandler bugHandler) {
        this.src = "";
        this.currentCamera = currentCamera;
        this.bugHandler = bugHandler;
    }

    protected abstract String createUriAndCookie(String uri, StringBuffer cookie);

    protected abstract String changeSrcIfNeeded(String uri);

    protected abstract String createReferer();

    /**
     * Checks the raw src, not the rewritten srcUri, against each changer's MJPEG rule.
     */
    final boolean isMjpeg() {
        List<ChangeUri> listChangeUri = ControlCamerasAllDataCore.getListChangeUri();
        for (ChangeUri changeUri : listChangeUri) {
            if (changeUri.isMjpgForUrl(src)) {
                return true;
            }
        }
        return false;
    }

    public CameraDescription getCurrentCamera() {
        return currentCamera;
    }

    /**
     * The cookie-producing rewrite is tried first. On success, the original string becomes the
     * referer and an empty cookie is stored as null. Otherwise the cookie is cleared, the referer
     * is left as it was, and the plain rewrite runs, which returns the input unchanged when no
     * changer applies.
     */
    private String createUri(String str) {
        StringBuffer cookie = new StringBuffer();

        String uri = createUriAndCookie(str, cookie);
        if (uri != null) {
            referer = str;
            String cookieStr = cookie.toString();
            this.cookie = ConstMethodsCameras.isEmptyOrNull(cookieStr) ? null : cookieStr;
        } else {
            this.cookie = null;
            uri = changeSrcIfNeeded(str);
        }
        return uri;
    }

    public final String getStream() {
        // Stream addresses go through the source rewrite here, not through the stream-only
        // changeStreamIfNeeded.
        return changeSrcIfNeeded(currentCamera.getStream());
    }

    /**
     * The source must exist before createUri runs. createReferer runs last, so it overwrites any
     * referer createUri set. An exception is only reported, leaving srcUri and referer as far as
     * they got.
     */
    public final void createImageUrl() {
        createImageSource();
        try {
            srcUri = createUri(src);
            referer = createReferer();
        } catch (Exception e) {
            getBugHandler().sendExceptionAsEvent(e);
        }
    }

    private void createImageSource() {
        StringBuffer src = ControlObjectsCameras.createStringBuffer();
        // The helper fills the buffer with the source and returns the unique value, which is
        // stored alongside it.
        double unique = CommandGetCameraImageToCheck.createImageSource(currentCamera, src);
        this.setUnique(unique);
        this.src = src.toString();
    }

    public final InputStreamData getInputStreamAndDate(BugHandlerCore bugHandlerCore) {
        // Lazy path for when createImageUrl was not called or failed. Spaces in src are encoded
        // and written back before resolving.
        if (srcUri == null) {
            try {
                src = src.replace(" ", "%20");
                srcUri = createUri(src);
            } catch (Exception e) {
                bugHandlerCore.sendException(e);
                return null;
            }
        }

        if (srcUri == null) {
            return null;
        }

        // The request is rebuilt on every fetch from the current srcUri, cookie and referer.
        try {
            createRequest();
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }

        // Failures are sorted by type for reporting, and every branch returns null.
        try {
            return getInputStreamAndDate();
        } catch (SocketTimeoutException sto) {
            bugHandlerCore.sendSocketTimeoutException(sto);
            return null;
        } catch (UnknownHostException uh) {
            bugHandlerCore.sendUnknownHostException(uh);
            return null;
        } catch (IllegalStateException is) {
            bugHandlerCore.sendIllegalStateException(is);
            return null;
        } catch (SSLPeerUnverifiedException e) {
            bugHandlerCore.sendSSLPeerUnverifiedException(e);
            return null;
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }
    }

    protected abstract void createRequest();

    protected abstract InputStreamData getInputStreamAndDate() throws Exception;

    public InputStreamSimple getInputStreamData(BugHandlerCore bugHandlerCore) {
        // A resolution failure is reported but does not return here; the null check below ends the
        // call.
        if (srcUri == null) {
            try {
                srcUri = createUri(src);
            } catch (Exception e) {
                bugHandlerCore.sendException(e);
            }
        }

        if (srcUri == null) {
            return null;
        }

        try {
            createRequest();
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }

        try {
            return getInputStreamDataSimple();
        } catch (SocketTimeoutException stoExc) {
            bugHandlerCore.sendSocketTimeoutException(stoExc);
            return null;
        } catch (UnknownHostException unkno) {
            bugHandlerCore.sendUnknownHostException(unkno);
            return null;
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }
    }

    /**
     * Resolves the given string instead of src, overwriting srcUri, the cookie and possibly the
     * referer for later calls.
     */
    public InputStreamSimple getInputStreamData(BugHandlerCore bugHandlerCore, String str) {
        try {
            srcUri = createUri(str);
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }

        if (srcUri == null) {
            return null;
        }

        try {
            createRequest();
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }

        try {
            return getInputStreamDataSimple();
        } catch (UnknownHostException e) {
            bugHandlerCore.sendUnknownHostException(e);
            return null;

        } catch (SocketTimeoutException e) {
            bugHandlerCore.sendSocketTimeoutException(e);
            return null;
        } catch (Exception e) {
            bugHandlerCore.sendException(e);
            return null;
        }
    }

    protected abstract InputStreamSimple getInputStreamDataSimple() throws Exception;

    public final String getSrc() {
        return src;
    }

    public final String getSrcUri() {
        return srcUri;
    }

    public final BugHandler getBugHandler() {
        return bugHandler;
    }

    public double getUnique() {
        return unique;
    }

    private void setUnique(double unique) {
        this.unique = unique;
    }

    /**
     * True when srcUri is unresolved, when it is one of the known no-image placeholder addresses,
     * or when it is the changers' missing-image marker.
     */
    public boolean isError() {
        if (srcUri == null) {
            return true;
        }
        if ("http://www.images-primary.example/visionimages/nopreviewimagefound.png".equals(srcUri)) {
            return true;
        }
        if ("http://www.images-primary.example/visionimages/noimagefound.png".equals(srcUri)) {
            return true;
        }
        if ("http://www.images-legacy.example/visionimages/noimagefound.png".equals(srcUri)) {
            return true;
        }
        if (AbstractChangeUri.NO_IMAGE_FOUND.equals(srcUri)) {
            return true;
        }

        return false;
    }
}
