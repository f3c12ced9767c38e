/*
 * Provides the shared loading and caching machinery for camera-URL checkers. Subclasses override
 * loadDataForCheck to fetch a remote list through loadHtml or loadJson. The raw text is cached
 * under getKey(url) and its parsed form (a JsonElement or a Jsoup Document) under
 * getKeyConverted(url). An optional prepare(url) step then turns the parsed form into individual
 * lookup keys. loadDataForCheckAll must run before isValidCameraWithCheck, which otherwise rejects
 * every camera the checker is active for.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.changers.CrunchifyInMemoryCache;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.net.ChangeBuilder;
import com.oblaza.android.cameras.net.ControlCommonLoadData;
import com.oblaza.android.cameras.net.ControlGson;
import com.oblaza.android.cameras.net.HandleStream;
import com.oblaza.android.library.consts.ConstMethodsCameras;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public abstract class AbstractCheckUri implements CheckUri {
    static final int CACHE_MAX_SIZE = 3000;
    static final int CACHE_TIMER_INTERVAL = 10;

    static final int CACHE_TIME_TO_LIVE = 50;
    static final int CACHE_TIME_TO_LIVE_SHORT = 50;

    /**
     * Static, so every subclass and the visionCache view below read and write one store; raw text,
     * parsed trees and prepared ids are told apart only by their keys.
     */
    private static final CrunchifyInMemoryCache<String, Object> cache = new CrunchifyInMemoryCache<>(CACHE_TIME_TO_LIVE, CACHE_TIMER_INTERVAL, CACHE_MAX_SIZE);

    /**
     * Set by loadDataForCheckAll; isValidCameraWithCheck calls isValidCamera only once it is true.
     */
    private boolean loaded = false;

    /**
     * Typed view over the shared cache; each getter casts the stored object, so reading a key with
     * the wrong getter, such as getDocument on a key holding a JsonElement, throws
     * ClassCastException.
     */
    public static VisionCache visionCache = new VisionCache() {
        @Override
        public String get(String key) {
            return (String) cache.get(key);
        }

        @Override
        public void put(String key, String value) {
            cache.put(key, value);
        }

        @Override
        public JsonElement getJsonElement(String key) {
            return (JsonElement) cache.get(key);
        }

        @Override
        public void putJsonElement(String key, JsonElement value) {
            cache.put(key, value);
        }

        @Override
        public Document getDocument(String key) {
            return (Document) cache.get(key);
        }

        @Override
        public void putDocument(String key, Document document) {
            cache.put(key, document);
        }

        @Override
        public boolean isEmpty() {
            return cache.size() == 0;
        }
    };

    /**
     * Raw text goes under the url prefixed with "data" and the parsed form under "converted", so
     * both can be cached for the same url.
     */
    public String getKey(String url) {
        return "data" + url;
    }

    public String getKeyConverted(String url) {
        return "converted" + url;
    }

    /**
     * Two stages, each skipped when its cache entry exists: the raw HTML is fetched (an empty
     * cached string counts as missing), then it is parsed as XML and passed to convertHtmlToJson.
     */
    public void loadHtmlDataToJsonCache(String url) {
        String key = getKey(url);
        String keyConverted = getKeyConverted(url);
        String dataHtml = visionCache.get(key);
        if (ConstMethodsCameras.isEmptyOrNull(dataHtml)) {
            dataHtml = loadHtml(url);
            visionCache.put(key, dataHtml);
        }

        JsonElement dataConverted = visionCache.getJsonElement(keyConverted);
        if (dataConverted == null) {
            JsonElement json = convertHtmlToJson(loadDocument(dataHtml));
            visionCache.putJsonElement(keyConverted, json);
        }
    }

    /**
     * Same two-stage caching, but the parsed Document itself is the converted entry, which prepare
     * implementations read back with getDocument.
     */
    public void loadHtmlDataToCache(String url) {
        String key = getKey(url);
        String keyConverted = getKeyConverted(url);
        String dataHtml = visionCache.get(key);
        if (ConstMethodsCameras.isEmptyOrNull(dataHtml)) {
            dataHtml = loadHtml(url);
            visionCache.put(key, dataHtml);
        }

        Document dataConverted = visionCache.getDocument(keyConverted);
        if (dataConverted == null) {
            Document json = loadDocument(dataHtml);
            visionCache.putDocument(keyConverted, json);
        }
    }

    /**
     * Jsoup's XML parser with an empty base URI: relative links are not resolved and no HTML
     * tree-building rules are applied.
     */
    protected Document loadDocument(String dataHtml) {
        return Jsoup.parse(dataHtml, "", Parser.xmlParser());
    }

    /**
     * Final so prepare always runs after loadHtmlDataToCache, since prepare reads the Document
     * that call has just cached.
     */
    public final void loadHtmlDataToCacheAndPrepare(String url) {
        loadHtmlDataToCache(url);
        prepare(url);
    }

    public void loadJsonDataToCache(String url, ChangeBuilder change) {
        loadJsonDataToCache(url, null, change);
    }

    public void loadJsonDataToCache(String url, String apiKey) {
        loadJsonDataToCache(url, apiKey, null);
    }

    /**
     * Fetches with the optional API key and request changer, then parses with Gson; each stage
     * runs only when its entry is missing or the raw text is empty.
     */
    public void loadJsonDataToCache(String url, String apiKey, ChangeBuilder change) {
        String key = getKey(url);
        String keyConverted = getKeyConverted(url);
        String dataJson = visionCache.get(key);
        if (ConstMethodsCameras.isEmptyOrNull(dataJson)) {
            dataJson = loadJson(url, apiKey, change);
            visionCache.put(key, dataJson);
        }

        JsonElement dataConverted = visionCache.getJsonElement(keyConverted);
        if (dataConverted == null) {
            final JsonElement json = parseJson(dataJson);
            visionCache.putJsonElement(keyConverted, json);
        }
    }

    public void loadJsonDataToCache(String url) {
        loadJsonDataToCache(url, null, null);
    }

    public void loadJsonDataToCacheAndPrepare(String url) {
        loadJsonDataToCache(url, null, null);
        prepare(url);
    }

    public void loadJsonDataToCacheAndPrepare(String url, ChangeBuilder change) {
        loadJsonDataToCache(url, null, change);
        prepare(url);
    }

    @Override
    public final synchronized void loadDataForCheckAll() {
        if (!loaded) {
            try {
                loadDataForCheck();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loaded = true;
    }

    @Override
    public boolean isValidCameraWithCheck(CameraDescription camera) {
        try {
            boolean isActiveForUrl = isActiveForUrl(camera);
            if (isActiveForUrl) {
                if (loaded) {
                    return isValidCamera(camera);
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected JsonElement parseJson(String dataJson) {
        return new Gson().fromJson(dataJson, JsonElement.class);
    }

    protected JsonElement convertHtmlToJson(Document dataJson) {
        return null;
    }

    @Override
    public void loadDataForCheck() {

    }

    public void prepare(String url) {

    }

    /**
     * Reads the UTF-8 response one character at a time; an IOException while reading yields an
     * empty string, and a failure inside ControlCommonLoadData.loadData yields null.
     */
    final String loadHtml(String url) {
        HandleStream<String> handle = inputStream -> {
            StringBuilder theString = new StringBuilder();
            try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {

                int read;
                while ((read = reader.read()) != -1) {
                    theString.append((char) read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return theString.toString();
        };


        String res = null;
        try {
            res = ControlCommonLoadData.loadData(url, handle);
        } catch (Exception e) {
            // a failed load yields null
        }
        return res;
    }

    final String loadJson(String url) {
        return loadJson(url, null, null);
    }

    /**
     * The stream is parsed to a JsonElement and written back out with Gson, so the cache holds
     * re-serialised JSON text; a null parse result or any exception yields null.
     */
    final String loadJson(String url, String apiKey, ChangeBuilder change) {
        HandleStream<String> handle = inputStream -> {
            JsonElement json = ControlGson.loadJsonElement(inputStream);
            if (json == null) {
                return null;
            }
            return new Gson().toJson(json);
        };

        String res = null;
        try {
            res = ControlCommonLoadData.loadData(url, handle, apiKey, change);
        } catch (Exception e) {
            // a failed load yields null
        }
        return res;
    }

    /**
     * Returns capture group 2 of the first match, so patterns put the value in their second group;
     * (id=)(.*?)(&) on "a?id=7&b" gives "7". No match or any exception gives null.
     */
    final String getDataFromPattern(CharSequence text, String pattern) {
        return getDataFromPattern(text, Pattern.compile(pattern));
    }

    private String getDataFromPattern(CharSequence text, Pattern regex) {
        try {
            Matcher matcher = regex.matcher(text);
            if (!matcher.find()) {
                return null;
            }
            return matcher.group(2);

        } catch (Exception e) {
            return null;
        }
    }

    protected final String getAsStringIfExists(JsonElement json, String key) {
        return getAsStringIfExists(json.getAsJsonObject(), key);
    }

    /**
     * The member is returned as a string only when it is present and primitive; a missing member,
     * JSON null, an object or an array gives an empty string, never null.
     */
    protected final String getAsStringIfExists(JsonObject json, String key) {
        final JsonElement value = json.get(key);
        if (value != null) {
            if (value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return "";
    }
}
