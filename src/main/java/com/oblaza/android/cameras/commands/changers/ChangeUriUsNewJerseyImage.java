/*
 * Reuses the stream changer for still images by swapping in a pattern for the data-image-url
 * attribute. It applies only to site URLs that end with the image type.
 */
package com.oblaza.android.cameras.commands.changers;

public final class ChangeUriUsNewJerseyImage extends ChangeUriUsNewJerseyStream {

    @Override
    protected String getPattern() {
        return DATA_IMAGE_URL;
    }

    @Override
    public boolean isForStream() {
        return false;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_511NJ_ORG) && url.endsWith(TYPE_IMAGE);
    }

    public static final String TYPE_IMAGE = "type=image";
    /**
     * The second group captures the attribute value between the double quotes.
     */
    public static final String DATA_IMAGE_URL = "(data-image-url=\")([^\"]*)(\")";
}
