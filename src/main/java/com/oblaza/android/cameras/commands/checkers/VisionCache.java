/*
 * Stores fetched data under a URL key in three forms (parsed JSON, jsoup documents and raw
 * strings) for the checkers to share.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;

import org.jsoup.nodes.Document;

public interface VisionCache
{
	boolean isEmpty();

	JsonElement getJsonElement(String url);

	Document getDocument(String url);

	String get(String url);

	void putJsonElement(String url, JsonElement jsonElement);

	void putDocument(String url, Document document);

	void put(String url, String html);

}
