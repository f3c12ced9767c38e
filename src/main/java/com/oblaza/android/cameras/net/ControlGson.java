/*
 * Parses a UTF-8 stream into a Gson JSON tree and returns null instead of throwing when the
 * content is malformed.
 */
package com.oblaza.android.cameras.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class ControlGson {

    private ControlGson() {
    }

    /**
     * The JSON read from the stream, null when it is not JSON.
     */
    public static JsonElement loadJsonElement(InputStream inputStream) {
        try {
            // The stream is not closed here; the caller still owns it and must close it.
            return JsonParser.parseReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
