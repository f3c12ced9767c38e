/*
 * Base class for changers that turn a camera page URL into a direct image source URL. A subclass
 * implements changeCameraUriReal. The final changeCameraUri runs it up to three times, logs each
 * attempt, replaces a null result with a placeholder URL, and returns the input URL unchanged once
 * all three attempts fail. Static helpers fetch pages either through an OkHttp client or through a
 * URL-connection path picked by ControlCamerasConfiguration, and decode the body as ISO-8859-1,
 * UTF-8 or windows-1250, with repeated attempts. Per-instance caches hold raw text, parsed JSON,
 * jsoup documents and extracted image sources under caller-chosen keys, and loads are synchronized
 * on a per-key mutex.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vs.common.util.BugHandler;
import com.vs.server.common.net.ControlGetByUrlConnection;
import com.vs.server.common.util.ConvertUtilCameras;
import com.oblaza.android.cameras.commands.ControlCustomLoggers;
import com.oblaza.android.cameras.commands.CustomTask;
import com.oblaza.android.cameras.commands.FunctionLoadData;
import com.oblaza.android.cameras.commands.FunctionLoadDocument;
import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.commands.IdMutexProvider;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.library.consts.ConstMethodsCameras;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class AbstractChangeUri implements ChangeUri {

    public static final boolean errorImagesFromDrawable = true;

    /**
     * Returned by getSrcChanged whenever a subclass's changeCameraUriReal yields null.
     */
    public static final String URL_FULL_NO_IMAGE_FOUND = "http://www.image-server.example/visionimages/noimagefound.png";
    /**
     * Sentinel the regex helpers return for "no match"; isNotFoundImage treats it and null the
     * same way.
     */
    public static final String NO_IMAGE_FOUND = "noimagefound.png";
    public static final String SET_COOKIE = "Set-Cookie";
    private static final String WINDOWS_1250 = "windows-1250";

    /**
     * Default lifetime passed to every cache through getCacheTimeToLive; the interval and max size
     * below are passed to each cache unchanged.
     */
    static final int CACHE_TIME_TO_LIVE = 50;
    static final int CACHE_MAX_SIZE = 3000;
    static final int CACHE_TIME_TO_LIVE_SHORT = 10;
    static final int CACHE_TIME_TO_LIVE_EXTRA_SHORT = 2;
    static final int CACHE_TIMER_INTERVAL = 10;


    /**
     * Hands out the lock objects that getJsonElement, getHtmlDocument and getHtmlString
     * synchronize on, one per cache key.
     */
    protected final IdMutexProvider mutexProvider = new IdMutexProvider();
    /**
     * These initializers call the overridable getCacheTimeToLive while the base class is being
     * constructed, so an override runs before the subclass's own fields are set and must not
     * depend on them. This cache holds the (possibly modified) downloaded text, and all three
     * keyed loaders share it.
     */
    protected final CrunchifyInMemoryCache<String, String> cache = new CrunchifyInMemoryCache<>(getCacheTimeToLive(), CACHE_TIMER_INTERVAL, CACHE_MAX_SIZE);
    /**
     * Parsed JSON per key; filled by getJsonElement either from a fresh download or by re-parsing
     * text already in cache.
     */
    protected final CrunchifyInMemoryCache<String, JsonElement> cacheJsonElement = new CrunchifyInMemoryCache<>(getCacheTimeToLive(), CACHE_TIMER_INTERVAL, CACHE_MAX_SIZE);
    /**
     * Parsed jsoup documents per key; filled by getHtmlDocument in the same way as
     * cacheJsonElement.
     */
    protected final CrunchifyInMemoryCache<String, Document> cacheDocument = new CrunchifyInMemoryCache<>(getCacheTimeToLive(), CACHE_TIMER_INTERVAL, CACHE_MAX_SIZE);
    /**
     * Extracted image URLs. Keys are "srckey" plus the page URL, so they are separate from the
     * keys of the other caches.
     */
    protected final CrunchifyInMemoryCache<String, String> cacheSrc = new CrunchifyInMemoryCache<>(getCacheTimeToLive(), CACHE_TIMER_INTERVAL, CACHE_MAX_SIZE);


    /**
     * Blocks for the given number of seconds (converted to milliseconds). If interrupted, it
     * prints the stack trace and returns early.
     */
    protected void sleep(int seconds) {
        try {
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Override hook for cache lifetime. It is read exactly once per cache, during construction, so
     * changing its result later has no effect on existing caches.
     */
    protected int getCacheTimeToLive() {
        return CACHE_TIME_TO_LIVE;
    }

    private static final String UA = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324";


    static final String ISO_8859_1 = "ISO-8859-1";
    
    static final String UTF_8 = "UTF-8";

    /**
     * Makes up to four fetches: two in the try block, where a null stream triggers the second. If
     * anything in the try throws, including decoding, two more follow in the catch. An exception
     * raised inside the catch propagates. Returns null only when every fetch it made gave no
     * stream. Decodes as ISO-8859-1.
     */
    static String getHtmlDataIso(final String url, HttpClientWrapper httpClient, String urlReferer) throws IOException {
        InputStream is = null;
        try {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, ISO_8859_1);
            }
        } catch (Exception e) {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, ISO_8859_1);
            }
        }
    }

    /**
     * Same four-attempt pattern as getHtmlDataIso, but decodes the body as UTF-8.
     */
    static String getHtmlDataUtf(final String url, HttpClientWrapper httpClient, String urlReferer) throws IOException {
        InputStream is = null;
        try {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        } catch (Exception e) {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        }
    }
    
    /**
     * Four-attempt UTF-8 fetch that goes through getPageStreamApiKey, so a non-null ocpApiKey is
     * sent as a subscription-key header. This is the fetch that getJsonElement, getHtmlDocument
     * and getHtmlString use on a cache miss.
     */
    static String getHtmlDataUtf(final String url, HttpClientWrapper httpClient, String urlReferer, String ocpApiKey) throws IOException {
        InputStream is = null;
        try {
            is = getPageStreamApiKey(url, httpClient, urlReferer, ocpApiKey);
            if (is == null) {
                is = getPageStreamApiKey(url, httpClient, urlReferer, ocpApiKey);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        } catch (Exception e) {
            is = getPageStreamApiKey(url, httpClient, urlReferer, ocpApiKey);
            if (is == null) {
                is = getPageStreamApiKey(url, httpClient, urlReferer, ocpApiKey);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        }
    }
    
    /**
     * Four-attempt UTF-8 fetch that POSTs paramsPost as a JSON body on every attempt.
     */
    static String getHtmlDataUtfPost(final String url, HttpClientWrapper httpClient, String urlReferer, String paramsPost) throws IOException {
        InputStream is = null;
        try {
            is = getPageStream(url, httpClient, urlReferer, paramsPost);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer, paramsPost);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        } catch (Exception e) {
            is = getPageStream(url, httpClient, urlReferer, paramsPost);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer, paramsPost);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, UTF_8);
            }
        }
    }

    /**
     * Same four-attempt pattern, decoding the body as windows-1250.
     */
    static String getHtmlData1250(final String url, HttpClientWrapper httpClient, String urlReferer) throws IOException {
        InputStream is = null;
        try {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, WINDOWS_1250);
            }
        } catch (Exception e) {
            is = getPageStream(url, httpClient, urlReferer);
            if (is == null) {
                is = getPageStream(url, httpClient, urlReferer);
            }
            if (is == null) {
                return null;
            } else {
                return ConvertUtilCameras.convertStream(is, WINDOWS_1250);
            }
        }
    }

    /**
     * Uses the URL-connection helper when the configuration marks this URL for either
     * URL-connection mode. Otherwise it goes through OkHttp, where a failed call becomes a null
     * stream rather than an exception.
     */
    static InputStream getPageStream(final String url, HttpClientWrapper httpClient, String urlReferer) throws IOException {
        if (ControlCamerasConfiguration.useUrlConnection(url) || ControlCamerasConfiguration.useUrlConnectionWithoutProxy(url)) {
            return ControlGetByUrlConnection.getInputStreamData(httpClient, url, urlReferer);
        } else {
            return getStream(getResponse(url, httpClient, urlReferer));
        }
    }
    
    /**
     * On the URL-connection path the subscription key is only honoured when non-null. In that case
     * the request is built here with a JSON-friendly Accept header and an optional referer, and
     * only the stream part of the helper's result is kept. A null key falls back to the plain
     * URL-connection fetch.
     */
    static InputStream getPageStreamApiKey(final String url, HttpClientWrapper httpClient, String urlReferer, String ocpApimSubscriptionKey) throws IOException {
        if (ControlCamerasConfiguration.useUrlConnection(url) || ControlCamerasConfiguration.useUrlConnectionWithoutProxy(url)) {
            if (ocpApimSubscriptionKey != null) {
                Request.Builder requestBuilder = new Request.Builder().url(url).header("Accept", "application/json, text/javascript, */*; q=0.01")
                        .header("Ocp-Apim-Subscription-Key", ocpApimSubscriptionKey);
                if (urlReferer != null) {
                    requestBuilder = requestBuilder.header("referer", urlReferer);
                }
                return ControlGetByUrlConnection.getInputStreamAndDate(httpClient, requestBuilder.build()).getInputStream();
            }
            // No key given, so this fetch is identical to getPageStream.
            return ControlGetByUrlConnection.getInputStreamData(httpClient, url, urlReferer);
        } else {
            // The OkHttp path adds the same key headers inside getResponseApiKey.
            return getStream(getResponseApiKey(url, httpClient, urlReferer, ocpApimSubscriptionKey));
        }
    }
    
    /**
     * POST requests always go through OkHttp; unlike the GET variants, the configuration's
     * URL-connection choice is not consulted.
     */
    static InputStream getPageStream(final String url, HttpClientWrapper httpClient, String urlReferer, String body) throws IOException {
            return getStream(getResponse(url, httpClient, urlReferer, body));
    }

    /**
     * Maps a missing response or missing body to null, and otherwise wraps OkHttp's body byte
     * stream in a BufferedInputStream. The response is not checked for success, so an error page's
     * body is returned like any other.
     */
    static InputStream getStream(Response response) {
        if (response == null) {
            return null;
        }
        InputStream is = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            is = responseBody.byteStream();
        }
        if (is == null) {
            return null;
        } else {
            return new BufferedInputStream(is);
        }
    }
    
    /**
     * Builds a GET with an optional referer and, when a key is given, the Accept and
     * Ocp-Apim-Subscription-Key headers. The fixed User-Agent is always set. OkHttp's execute does
     * not throw on HTTP error codes, so only transport failures reach the catch, which prints them
     * and leaves the result null.
     */
    static Response getResponseApiKey(String url, HttpClientWrapper httpClient, String urlReferer, String ocpApimSubscriptionKey) {
        Response response = null;
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (urlReferer != null) {
            requestBuilder = requestBuilder.header("referer", urlReferer);
        }

        if (ocpApimSubscriptionKey != null) {
            requestBuilder = requestBuilder.header("Accept", "application/json, text/javascript, */*; q=0.01");
            requestBuilder = requestBuilder.header("Ocp-Apim-Subscription-Key", ocpApimSubscriptionKey);
        }

        Request request = requestBuilder.header("User-Agent", UA).build();

        try {
            response = httpClient.getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            System.err.println(AbstractChangeUri.class.getName() + ": IOException: " + url);
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Plain GET with optional referer and the fixed User-Agent. An IOException is logged through
     * showExceptionStackTrace and turns into a null result, which the callers treat as a reason to
     * retry.
     */
    static Response getResponse(String url, HttpClientWrapper httpClient, String urlReferer) {
        Response response = null;
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (urlReferer != null) {
            requestBuilder = requestBuilder.header("referer", urlReferer);
        }
        Request request = requestBuilder.header("User-Agent", UA).build();

        try {
            response = httpClient.getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            showExceptionStackTrace(e, AbstractChangeUri.class.getName() + ": IOException: " + url + " -> ");
        }
        
        
        return response;
    }

    /**
     * Renders the full stack trace into a string so that it is written to standard error in one
     * println, right after the given prefix.
     */
    public static void showExceptionStackTrace(Exception e, String preText) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        String stackTrace = errors.toString();

        System.err.println(preText + stackTrace);
    }

    /**
     * POST variant: sends paramsPost as the body with media type application/json, plus the
     * optional referer and the User-Agent. Transport failures are printed and give null.
     */
    static Response getResponse(String url, HttpClientWrapper httpClient, String urlReferer, String paramsPost) {
        Response response = null;
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (urlReferer != null) {
            requestBuilder = requestBuilder.header("referer", urlReferer);
        }

        Request request = requestBuilder.header("User-Agent", UA).post(RequestBody.create(paramsPost, MediaType.parse("application/json"))).build();
        try {
            response = httpClient.getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            System.err.println(AbstractChangeUri.class.getName() + ": IOException: " + url);
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Stores the task in a static field on ChangeUriTasks, so it applies to every changer instance
     * and runs before every attempt of changeCameraUri and changeCameraUriAndCookie.
     */
    public static void setCustomTaskBeforeChange(CustomTask customTaskBeforeChangeArg) {
        ChangeUriTasks.customTaskBeforeChange = customTaskBeforeChangeArg;
    }

    /**
     * Overwritten at the start of each attempt of changeCameraUri and changeCameraUriAndCookie, so
     * the pattern helpers report to whichever handler the most recent call supplied.
     */
    BugHandler bugHandler;

    final void setBugHandler(BugHandler bugHandler) {
        this.bugHandler = bugHandler;
    }


    /**
     * Tries up to three times. Each attempt re-assigns bugHandler, reruns the shared pre-change
     * task and calls getSrcChanged. Throwable is caught, so Errors also lead to a retry. Example:
     * attempt 1 throws and attempt 2 returns null, so getSrcChanged gives URL_FULL_NO_IMAGE_FOUND
     * and the log says "change 2". Only after the third failure is the exception sent to the
     * handler and fullUrl returned as it was.
     */
    @Override
    public final String changeCameraUri(String fullUrl, HttpClientWrapper httpClient, String urlReferer, BugHandler bugHandler) {
        String src = null;
        try {

            this.bugHandler = bugHandler;

            executeCustomTaskBeforeChange();

            src = getSrcChanged(fullUrl, httpClient, urlReferer);
            ControlCustomLoggers.logChangeNameAll("changeCameraUri " + fullUrl + " change 1 to " + src);
            return src;
        } catch (Throwable e) {
            try {
                ControlCustomLoggers.logChangeNameExceptions("changeCameraUri " + fullUrl + " exception on try 1");
                this.bugHandler = bugHandler;
                executeCustomTaskBeforeChange();
                src = getSrcChanged(fullUrl, httpClient, urlReferer);
                ControlCustomLoggers.logChangeNameAll("changeCameraUri " + fullUrl + " change 2 to " + src);
                return src;
            } catch (Throwable e1) {
                try {
                    ControlCustomLoggers.logChangeNameExceptions("changeCameraUri " + fullUrl + " exception on try 2");
                    this.bugHandler = bugHandler;
                    executeCustomTaskBeforeChange();
                    src = getSrcChanged(fullUrl, httpClient, urlReferer);
                    ControlCustomLoggers.logChangeNameAll("changeCameraUri " + fullUrl + " change 3 to " + src);
                    return src;
                } catch (Throwable e2) {
                    ControlCustomLoggers.logChangeNameExceptions("changeCameraUri " + fullUrl + " exception on try 3");
                    sendExceptionAsEvent(e2);
                    return fullUrl;
                }
            }
        }

    }

    /**
     * Turns a null from the subclass into URL_FULL_NO_IMAGE_FOUND, so changeCameraUri returns null
     * only if the subclass itself returns that constant's opposite, which it cannot; its result is
     * never null.
     */
    private String getSrcChanged(String fullUrl, HttpClientWrapper httpClient, String urlReferer) throws Throwable {
        String src = changeCameraUriReal(fullUrl, httpClient, urlReferer);
        return src == null ? URL_FULL_NO_IMAGE_FOUND : src;
    }

    /**
     * Does nothing when no handler has been set.
     */
    final void sendExceptionAsEvent(Throwable e2) {
        if (bugHandler != null) {
            bugHandler.sendExceptionAsEvent(e2);
        }
    }

    /**
     * Reads the static task set by setCustomTaskBeforeChange. An exception thrown by the task
     * counts as a failed attempt in the retry loops.
     */
    private void executeCustomTaskBeforeChange() {
        if (ChangeUriTasks.customTaskBeforeChange != null) {
            ChangeUriTasks.customTaskBeforeChange.execute();
        }
    }

    /**
     * Same three-attempt structure as changeCameraUri, but it calls changeCameraUriAndCookieReal
     * directly, so a null from that method is returned as-is and not replaced by the placeholder.
     * The same cookies buffer is passed to every attempt.
     */
    @Override
    public final String changeCameraUriAndCookie(String fullUrl, StringBuffer cookies, HttpClientWrapper httpClient, String urlReferer, BugHandler bugHandler) {
        String src = null;
        try {
            this.bugHandler = bugHandler;
            executeCustomTaskBeforeChange();
            src = changeCameraUriAndCookieReal(fullUrl, cookies, httpClient, urlReferer);
            ControlCustomLoggers.logChangeNameAll("changeCameraUriReal " + fullUrl + " change 1 to " + src);
            return src;
        } catch (Throwable e) {
            try {
                ControlCustomLoggers.logChangeNameExceptions("changeCameraUriReal " + fullUrl + " exception on try 1");
                this.bugHandler = bugHandler;
                executeCustomTaskBeforeChange();
                src = changeCameraUriAndCookieReal(fullUrl, cookies, httpClient, urlReferer);
                ControlCustomLoggers.logChangeNameAll("changeCameraUriReal " + fullUrl + " change 2 to " + src);
                return src;
            } catch (Throwable e1) {
                try {
                    ControlCustomLoggers.logChangeNameExceptions("changeCameraUriReal " + fullUrl + " exception on try 2");
                    this.bugHandler = bugHandler;
                    executeCustomTaskBeforeChange();
                    src = changeCameraUriAndCookieReal(fullUrl, cookies, httpClient, urlReferer);
                    ControlCustomLoggers.logChangeNameAll("changeCameraUriReal " + fullUrl + " change 3 to " + src);
                    return src;
                } catch (Throwable e2) {
                    ControlCustomLoggers.logChangeNameExceptions("changeCameraUriReal " + fullUrl + " exception on try 3");
                    sendExceptionAsEvent(e2);
                    return fullUrl;
                }
            }
        }
    }

    public String noChange(String fullUrl) {
        return fullUrl;
    }
    
    /**
     * Default returns the URL unchanged and ignores the cookies buffer; a subclass overrides it to
     * take part in changeCameraUriAndCookie.
     */
    String changeCameraUriAndCookieReal(String fullUrl, StringBuffer cookies, HttpClientWrapper httpClient, String urlReferer) throws Throwable {
        return fullUrl;
    }


    /**
     * Subclass hook. Returning null yields the placeholder URL, and throwing triggers another
     * attempt, up to three in total.
     */
    protected abstract String changeCameraUriReal(String fullUrl, HttpClientWrapper httpClient, String urlReferer) throws Throwable;
    
    
    /**
     * Compiles the pattern on every call. Null input returns null, not the sentinel. Otherwise a
     * null capture group 2 from a match is mapped to NO_IMAGE_FOUND.
     */
    String getImageFromPattern(final String stringFrom, String pattern) {
        if (stringFrom == null) {
            return null;
        }
        String img = getImageFromPattern(stringFrom, Pattern.compile(pattern));
        return img == null ? NO_IMAGE_FOUND : img;
    }

    final boolean isNotFoundImage(final String img) {
        return NO_IMAGE_FOUND.equals(img) || img == null;
    }

    /**
     * Returns capture group 2 of the first match, or the sentinel when nothing matches. A pattern
     * with fewer than two groups makes group(2) throw. That exception, like any other, is sent
     * straight to bugHandler, and the sentinel is returned.
     */
    String getImageFromPattern(final String stringFrom, Pattern pattern) {
        if (stringFrom == null) {
            return null;
        }
        try {
            Matcher matcher = pattern.matcher(stringFrom);
            if (matcher.find()) {
                return matcher.group(2);
            } else {
                return NO_IMAGE_FOUND;
            }
        } catch (Exception e) {
            bugHandler.sendExceptionAsEvent(e);
            return NO_IMAGE_FOUND;
        }

    }
    
    /**
     * Like getImageFromPattern, but returns group 2 of the last match. Example: input "a1 a2" with
     * pattern "(a)(\\d)" matches twice and yields "2".
     */
    final String getLastImageFromPattern(final CharSequence stringFrom, String pattern) {
        String img = getLastImageFromPattern(stringFrom, Pattern.compile(pattern));
        return img == null ? NO_IMAGE_FOUND : img;
    }
    /**
     * Keeps only the group 2 of the final match. If that group did not take part in the final
     * match, the result is the sentinel even when earlier matches captured something.
     */
    private String getLastImageFromPattern(final CharSequence stringFrom, Pattern pattern) {
        
        try {
            Matcher matcher = pattern.matcher(stringFrom);
            if (matcher.find()) {
                String img = matcher.group(2);
                while(matcher.find()){
                    img = matcher.group(2);
                }
                if(img == null){
                    return NO_IMAGE_FOUND;
                }else{
                    return img;
                }
            } else {
                return NO_IMAGE_FOUND;
            }
        } catch (Exception e) {
            bugHandler.sendExceptionAsEvent(e);
            return NO_IMAGE_FOUND;
        }

    }
    
    /**
     * Returns null instead of the sentinel, both when nothing matches and when matching throws, so
     * callers must null-check rather than use isNotFoundImage alone.
     */
    final String getDataFromPattern(final CharSequence stringFrom, String pattern) {
        return getDataFromPattern(stringFrom, Pattern.compile(pattern));
    }

    private String getDataFromPattern(final CharSequence stringFrom, Pattern pattern) {

        
        String img = null;
        try {
        	
            Matcher matcher = pattern.matcher(stringFrom);
            if (matcher.find()) {
            	
                img = matcher.group(2);
            } 
        } catch (Exception e) {
            bugHandler.sendExceptionAsEvent(e);
            img = null;
        }
		return img;

    }

    /**
     * Takes the value after src=, stopping at the next double quote. Example: for img
     * src="cam.jpg", group 1 is src=", group 2 is cam.jpg, and cam.jpg is returned. Because the
     * quote after src= is optional, src=cam.jpg" also yields cam.jpg.
     */
    final String getImageFromPatternSrc(final String stringFrom) {
        return getImageFromPattern(stringFrom, "(src=[\"]*)([^\"]*?)([\"])");
    }

    @Override
    public boolean isForStream() {
        return false;
    }
    
    /**
     * Never returns null: null input becomes the parse of an empty string, which is an empty jsoup
     * document.
     */
    final Document loadHtmlDocument(String htmlData){
        if(htmlData == null){
            return Jsoup.parse("");
        }
        return Jsoup.parse(htmlData);
    }
    
    /**
     * Gson throws JsonSyntaxException on malformed input, and this is not caught here, so it
     * propagates out of getJsonElement.
     */
    protected JsonElement parseJson(String jsonData){
        return new Gson().fromJson(jsonData, JsonElement.class);
    }
    
    /**
     * Under the key's mutex it looks in three places in order: the parsed-JSON cache, then the
     * text cache (re-parsed without running the modifier again), then the network via the
     * key-aware UTF-8 fetch. The modifier runs only on freshly downloaded text, and only its
     * output is cached. A null download, null modifier output or null parse returns null without
     * caching, so the next call fetches again. The url is only used on a miss, so two URLs given
     * the same key share one entry.
     */
    public JsonElement getJsonElement(HttpClientWrapper httpClient, String urlReferer, String key, String url, String apiKey,
            Function<String, String> functionNeedToModifyJsonData) throws IOException {
        synchronized (mutexProvider.getMutex(key)) {
            JsonElement je = cacheJsonElement.get(key);
            if (je != null) {
                return je;
            }
            String jsonCDataStr = cache.get(key);
            // An empty string counts as missing, so cached empty text is fetched again.
            if(ConstMethodsCameras.isEmptyOrNull(jsonCDataStr)){
                jsonCDataStr = getHtmlDataUtf(url, httpClient, urlReferer, apiKey);
                if (jsonCDataStr == null) {
                    return null;
                }
                String jsonCDataStrModified = functionNeedToModifyJsonData.apply(jsonCDataStr);
                if(jsonCDataStrModified == null){
                    return null;
                }
                je = parseJson(jsonCDataStrModified);
                if(je == null){
                    return null;
                }
                cache.put(key, jsonCDataStrModified);
                cacheJsonElement.put(key, je);
                return je;
            }else{
                JsonElement je2 = parseJson(jsonCDataStr);
                if(je2 == null){
                    return null;
                }
                
                cacheJsonElement.put(key, je2);
                return je2;
            }
        }
    }

    
    /**
     * Same three-stage lookup as getJsonElement, but it parses with jsoup into cacheDocument. The
     * raw text cache is shared with getJsonElement and getHtmlString, so a key must refer to the
     * same content in every loader that uses it.
     */
    public Document getHtmlDocument(HttpClientWrapper httpClient, String urlReferer, String key, String url, String apiKey,
            Function<String, String> functionNeedToModifyHtmlData) throws IOException {
        synchronized (mutexProvider.getMutex(key)) {
            Document d = cacheDocument.get(key);
            if (d != null) {
                return d;
            }
            String htmlCDataStr = cache.get(key);
            if(ConstMethodsCameras.isEmptyOrNull(htmlCDataStr)){
                htmlCDataStr = getHtmlDataUtf(url, httpClient, urlReferer, apiKey);
                if (htmlCDataStr == null) {
                    return null;
                }
                String htmlCDataStrModified = functionNeedToModifyHtmlData.apply(htmlCDataStr);
                if(htmlCDataStrModified == null){
                    return null;
                }
                d = loadHtmlDocument(htmlCDataStrModified);
                // loadHtmlDocument never returns null, so on this path a failed fetch or a null
                // from the modifier is the only way to get null.
                if(d == null){
                    return null;
                }
                cache.put(key, htmlCDataStrModified);
                cacheDocument.put(key, d);
                return d;
            }else{
                Document d2 = loadHtmlDocument(htmlCDataStr);
                if(d2 == null){
                    return null;
                }
                cacheDocument.put(key, d2);
                return d2;
            }
        }
    }

    
    /**
     * Text-only variant of the keyed loader: returns cached text, or else downloads it, applies
     * the modifier and caches the result. A null at either step returns null and leaves the cache
     * untouched.
     */
    public String getHtmlString(HttpClientWrapper httpClient, String urlReferer, String key, String url, String apiKey,
            Function<String, String> functionNeedToModifyHtmlData) throws IOException {
        synchronized (mutexProvider.getMutex(key)) {
            String htmlCDataStr = cache.get(key);
            if(ConstMethodsCameras.isEmptyOrNull(htmlCDataStr)){
                htmlCDataStr = getHtmlDataUtf(url, httpClient, urlReferer, apiKey);
                if (htmlCDataStr == null) {
                    return null;
                }
                String htmlCDataStrModified = functionNeedToModifyHtmlData.apply(htmlCDataStr);
                if(htmlCDataStrModified == null){
                    return null;
                }
                cache.put(key, htmlCDataStrModified);
                return htmlCDataStrModified;
            }
            
            return htmlCDataStr;
        }
    }
    
    /**
     * A null input returns a literal fallback URL, which is not URL_FULL_NO_IMAGE_FOUND. A cached
     * source for "srckey" + url is returned without looking at je. A null from the extractor is
     * not cached, so the extractor runs again on the next call.
     */
    public final String getUrlImage(String url, JsonElement je, BiFunction<String, JsonElement, String> functionGetImageFromJson) {
        if(je == null){
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }
        String srcImg = cacheSrc.get("srckey" + url);
        if (srcImg != null) {
            return srcImg;
        }
        srcImg = functionGetImageFromJson.apply(url, je);
        if (srcImg != null) {
            cacheSrc.put("srckey" + url, srcImg);
            return srcImg;
        } else {
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }

    }
    
    /**
     * Same caching and fallback rules as the JSON overload, with a jsoup document as input.
     */
    public final String getUrlImage(String url, Document doc, BiFunction<String, Document, String> functionGetImageFromHtml) {
        if(doc == null){
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }
        String srcImg = cacheSrc.get("srckey" + url);
        if (srcImg != null) {
            return srcImg;
        }
        srcImg = functionGetImageFromHtml.apply(url, doc);
        if (srcImg != null) {
            cacheSrc.put("srckey" + url, srcImg);
            return srcImg;
        } else {
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }

    }
    
    /**
     * Document overload whose extractor also gets the HTTP client and referer, so it can make
     * further requests. Whatever it throws propagates to the caller.
     */
    public final String getUrlImage(String url, Document doc, FunctionLoadDocument functionGetImageFromHtml, HttpClientWrapper httpClient, String urlReferer) throws Throwable {
        if(doc == null){
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }
        String srcImg = cacheSrc.get("srckey" + url);
        if (srcImg != null) {
            return srcImg;
        }
        srcImg = functionGetImageFromHtml.apply(url, doc, httpClient, urlReferer);
        if (srcImg != null) {
            cacheSrc.put("srckey" + url, srcImg);
            return srcImg;
        } else {
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }

    }
    
    /**
     * String-input overload with an extractor that can make further requests. A null docStr
     * returns the fallback, and exceptions from the extractor propagate.
     */
    public final String getUrlImage(String url, String docStr, FunctionLoadData functionGetImageFromHtml, HttpClientWrapper httpClient, String urlReferer) throws Throwable {
        if(docStr == null){
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }
        String srcImg = cacheSrc.get("srckey" + url);
        if (srcImg != null) {
            return srcImg;
        }
        srcImg = functionGetImageFromHtml.apply(url, docStr, httpClient, urlReferer);
        if (srcImg != null) {
            cacheSrc.put("srckey" + url, srcImg);
            return srcImg;
        } else {
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }

    }
    
    
    /**
     * Extracts from raw text with a plain BiFunction. Cache hits and the null fallback behave as
     * in the other overloads.
     */
    public final String getUrlImage(String url, String docStr, BiFunction<String, String, String> functionGetImageFromHtml) {
        if(docStr == null){
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }
        String srcImg = cacheSrc.get("srckey" + url);
        if (srcImg != null) {
            return srcImg;
        }
        srcImg = functionGetImageFromHtml.apply(url, docStr);
        if (srcImg != null) {
            cacheSrc.put("srckey" + url, srcImg);
            return srcImg;
        } else {
            return "http://www.pictures-site.example/visionimages/noimagefound.png";
        }

    }
    
    
    /**
     * True only for null or zero length; a string of spaces counts as non-empty.
     */
    protected boolean isEmptyOrNull(CharSequence aString) {
        if (aString == null) {
            return true;
        }
        if (StringUtils.isEmpty(aString)) {
            return true;
        }

        return false;

    }

    /**
     * Default is false; subclasses that work through changeCameraUriAndCookie override this.
     */
    @Override
    public boolean isActiveForUrlAndCookie(String urlFull) {
        return false;
    }
    
    /**
     * The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
     * otherwise.
     */
    protected final String getAsStringIfExists(JsonElement jsonElement, String key){
        return getAsStringIfExists(jsonElement.getAsJsonObject(), key);
    }
    
    /**
     * Returns "" when the key is absent or holds JSON null, an array or an object. Numbers and
     * booleans are returned as their text, for example 42 becomes "42".
     */
    protected final String getAsStringIfExists(JsonObject jsonObject, String key){
        JsonElement jsonElementResult = jsonObject.get(key);
        if(jsonElementResult == null || !jsonElementResult.isJsonPrimitive()){
            return "";
        }
        return jsonElementResult.getAsString();
    }

    /**
     * Default is false; a subclass overrides it for URLs that serve an MJPEG stream.
     */
    @Override
    public boolean isMjpgForUrl(String url) {
        return false;
    }

}
