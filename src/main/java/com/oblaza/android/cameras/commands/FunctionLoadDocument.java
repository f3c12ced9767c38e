/*
 * Functional hook deriving a string from a URL, parsed jsoup Document, client and referer.
 */
package com.oblaza.android.cameras.commands;

import org.jsoup.nodes.Document;

@FunctionalInterface
public interface FunctionLoadDocument {
    public abstract String apply(String url, Document document, HttpClientWrapper client, String referer) throws Throwable;
}
