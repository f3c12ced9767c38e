/*
 * Supplies the HTTP side of fetching a camera image. Address rewriting and referer choice are
 * delegated to a CommandCreateRefererAndCookie. An OkHttp request is built from the fields the
 * core class resolved, and the response is read. createRequest must run before either fetch
 * method, since both use the request it stores; the core class's public fetch methods call it
 * first. MJPEG sources are reduced to their first frame as a byte stream, and subclasses can
 * answer the placeholder no-image address locally.
 */
package com.oblaza.android.cameras.commands;

import com.vs.android.enums.ControlProxyMainDataCameras;
import com.vs.common.util.BugHandler;
import com.vs.server.common.net.ControlHttpClientCameras;
import com.vs.server.common.net.ControlHttpClientStreamData;
import com.vs.server.common.net.InputStreamData;
import com.vs.server.common.net.InputStreamSimple;
import com.oblaza.android.cameras.commands.changers.AbstractChangeUri;
import com.oblaza.android.cameras.core.CameraDescription;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;

public abstract class CommandGetCameraImageCommon extends CommandGetCameraImageCore {

    private final CommandCreateRefererAndCookie commandCreateRefererAndCookie;
    /**
     * Client captured once at construction and used unless multiple proxies are active.
     */
    private final HttpClientWrapper httpclient;
    private Request httpRequest;

    protected CommandGetCameraImageCommon(CameraDescription currentCamera, BugHandler bugHandler) {
        super(currentCamera, bugHandler);
        httpclient = ControlHttpClientCameras.getThreadSafeClientCamera();
        commandCreateRefererAndCookie = new CommandCreateRefererAndCookie(super.getBugHandler());
    }

    /**
     * With multiple proxies, a fresh lookup is made on each call instead of reusing the stored
     * client, so each request uses whatever client the lookup returns at that moment.
     */
    private HttpClientWrapper getHttpclient() {
        if (ControlProxyMainDataCameras.isMultipleProxy()) {
            return ControlHttpClientCameras.getThreadSafeClientCamera();
        } else {
            return httpclient;
        }
    }

    @Override
    public String createReferer() {
        return commandCreateRefererAndCookie.createReferer(src);
    }

    @Override
    public String createUriAndCookie(String uri, StringBuffer cookie) {
        return commandCreateRefererAndCookie.createUriAndCookie(uri, cookie, httpRequest, getHttpclient(), referer);
    }

    @Override
    public String changeSrcIfNeeded(String uri) {
        return commandCreateRefererAndCookie.changeSrcIfNeeded(uri, getHttpclient(), referer);
    }

    public final String changeStreamIfNeeded(final String str) {
        return commandCreateRefererAndCookie.changeStreamIfNeeded(str, getHttpclient(), referer);
    }

    @Override
    public InputStreamData getInputStreamAndDate() throws IOException {
        // When the source is the placeholder and the subclass has a local no-image, that image is
        // returned. If building it throws, the stack trace is printed and the normal network fetch
        // runs instead.
        if (srcUri.equals("http://www.images-primary.example/visionimages/noimagefound.png") && isHaveNoImage()) {
            try {
                return getDefaultNoImageInputStreamData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isMjpeg()) {
            // Only the first frame of the MJPEG stream is used as the image
            InputStreamData inputStreamAndDateWithoutBuffer = ControlHttpClientStreamData.getInputStreamAndDateWithoutBuffer(getHttpclient(), httpRequest);
            ByteArrayInputStream bi;
            byte[] segment = new byte[0];
            // Without a response, the result is an empty stream with no date, length or code. With
            // a response but no body, the empty segment is returned along with the response's
            // metadata.
            if (inputStreamAndDateWithoutBuffer != null) {
                InputStream inputStream = inputStreamAndDateWithoutBuffer.getInputStream();
                if (inputStream != null) {
                    final ControlMjpg pMjpeg = new ControlMjpg(inputStream);
                    pMjpeg.parse();
                    segment = pMjpeg.getSegment();
                }
                bi = new ByteArrayInputStream(segment);

                // Date, length and code come from the HTTP response, so the length is not the size
                // of the extracted frame.
                return new InputStreamData(inputStreamAndDateWithoutBuffer.getDate(), bi, inputStreamAndDateWithoutBuffer.getContentLength(), inputStreamAndDateWithoutBuffer.getResponseCode(), null);
            } else {
                bi = new ByteArrayInputStream(segment);

                return new InputStreamData(null, bi, null, null, null);
            }
        } else {
            return ControlHttpClientStreamData.getInputStreamAndDate(getHttpclient(), httpRequest);
        }
    }

    @Override
    public InputStreamSimple getInputStreamDataSimple() throws IOException {
        // Same branching as getInputStreamAndDate, except that the default no-image stream is
        // returned without a fallback and the MJPEG path wraps only the frame bytes.
        if (srcUri.equals("http://www.images-primary.example/visionimages/noimagefound.png") && isHaveNoImage()) {
            return getDefaultNoImageInputStream();
        } else if (isMjpeg()) {
            InputStream inputStreamDataWithoutBuffer = ControlHttpClientCameras.getInputStreamDataWithoutBuffer(getHttpclient(), httpRequest);
            ControlMjpg pMjpeg = new ControlMjpg(inputStreamDataWithoutBuffer);
            pMjpeg.parse();
            byte[] segment = pMjpeg.getSegment();
            ByteArrayInputStream bi = new ByteArrayInputStream(segment);
            return new InputStreamSimple(bi);
        } else {
            return ControlHttpClientCameras.getInputStreamData(getHttpclient(), httpRequest);
        }
    }

    @Override
    protected void createRequest() {
        // The changers' missing-image marker is mapped to the placeholder address, which
        // getInputStreamAndDate and getInputStreamDataSimple recognise.
        if (AbstractChangeUri.NO_IMAGE_FOUND.equals(srcUri)) {
            srcUri = "http://www.images-primary.example/visionimages/noimagefound.png";
        }
        // Only spaces are percent-encoded: "a b.jpg" becomes "a%20b.jpg", and every other
        // character reaches the builder as it is.
        srcUri = srcUri.replace(" ", "%20");
        final Request.Builder builder = new Request.Builder().url(srcUri);
        // Each header is set under both its lowercase and capitalised name. A null referer or
        // cookie leaves that header out.
        if (referer != null) {
            builder.header("referer", referer);
            builder.header("Referer", referer);
        }
        if (cookie != null) {
            builder.header("Cookie", cookie);
            builder.header("cookie", cookie);
        }
        // Connection close and a fixed desktop browser User-Agent are sent on every request.
        builder.header("Connection", "close");
        builder.header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.100 Safari/537.36");
        httpRequest = builder.build();
    }

    /**
     * Subclass hooks for the placeholder case: whether a local image exists, and that image in
     * each of the two result types.
     */
    protected abstract boolean isHaveNoImage();

    protected abstract InputStreamSimple getDefaultNoImageInputStream();

    protected abstract InputStreamData getDefaultNoImageInputStreamData();
}
