/*
 * Functional hook deriving a string from a URL, fetched HTML, client and referer.
 */
package com.oblaza.android.cameras.commands;

@FunctionalInterface
public interface FunctionLoadData {
    public abstract String apply(String url, String html, HttpClientWrapper client, String referer) throws Throwable;
}
