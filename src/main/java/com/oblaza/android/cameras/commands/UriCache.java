package com.oblaza.android.cameras.commands;

/**
 * A changed URL and the time it was made.
 */
public final class UriCache {

    private final String newUri;
    private final long created;

    UriCache(String newUri, long created) {
        this.newUri = newUri;
        this.created = created;
    }

    public String getNewUri() {
        return newUri;
    }

    long getCreated() {
        return created;
    }
}
