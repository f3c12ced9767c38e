/*
 * Reuses the parent's session flow but asks the relay for the `IMAGE` format instead of `M3U8`,
 * and reports a still image. It claims only relay URLs ending in `image=true`.
 */
package com.oblaza.android.cameras.commands.changers;

public class ChangeUriOzolioImage extends ChangeUriOzolioStream {

    @Override
    public boolean isForStream() {
        return false;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_RELAY_OZOLIO_COM) && url.endsWith(IMAGE_TRUE);
    }

    @Override
    protected String getType() {
        return IMAGE;
    }

    public static final String HTTPS_RELAY_OZOLIO_COM = "https://relay.ozolio.com";
    public static final String IMAGE = "IMAGE";
    public static final String IMAGE_TRUE = "image=true";

}
