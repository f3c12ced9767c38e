/*
 * Reuses the live-stream changer for still images. It requests the snapshot file instead of the
 * stream, and it applies only to player URLs that end with the image flag.
 */
package com.oblaza.android.cameras.commands.changers;

public final class ChangeUriIpCamLiveImage extends ChangeUriIpCamLiveStream {

    @Override
    protected String getFile() {
        return SNAPSHOT_JPG;
    }

    @Override
    public boolean isForStream() {
        return false;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_IPCAMLIVE_COM_PLAYER) && url.endsWith(IMAGE_TRUE);
    }

    public static final String IMAGE_TRUE = "image=true";
    public static final String SNAPSHOT_JPG = "/snapshot.jpg";
}
