/*
 * Opens a viewing session on the relay and returns the media source it hands back. The camera URL
 * is fetched as JSON, and the session id and first output id are read from it. An open command
 * built from those ids and `getType` is then fetched, and its `output.source` is the result. If
 * that source does not check as existing, the whole sequence restarts after `sleep(3)` with a new
 * session, for at most five attempts. Each checked failure returns the fixed not-found image URL
 * rather than null.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.net.Control404Util;

import java.io.IOException;

public class ChangeUriOzolioStream extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url){
        return url.startsWith(HTTPS_RELAY_OZOLIO_COM) && url.endsWith(STREAM_TRUE);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // Attempts are numbered from 1; the number only limits retries.
        return changeCameraUriRealTry(cameraUri, httpClientWrapper, urlReferer, 1);
    }

    private String changeCameraUriRealTry(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer,
                                          int tryNo) throws IOException {
        // A null body means the session description could not be read, so no ids can be taken.
        String json = getHtmlDataUtf(cameraUri, httpClientWrapper, urlReferer);
        if (json == null) {
            return "http://www.imagehost.example/visionimages/noimagefound.png";
        }

        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        String idSession = getIdSession(jsonObject);
        if (isNotFoundImage(idSession)) return "http://www.imagehost.example/visionimages/noimagefound.png";
        String idOutput = getIdOutput(jsonObject);
        if (isNotFoundImage(idOutput)) return "http://www.imagehost.example/visionimages/noimagefound.png";

        // E.g. session `abc`, output `7` and type `M3U8` give the open command ending in
        // `oid=abc&output=7&format=M3U8`.
        String streamUri = HTTPS_RELAY_OZOLIO_COM_SES_API_CMD_OPEN_OID +
                idSession + "&output="+idOutput+"&format=" + getType();

        json = getHtmlDataUtf(streamUri, httpClientWrapper, urlReferer);
        if (json == null) {
            return "http://www.imagehost.example/visionimages/noimagefound.png";
        }

        String ret = getSource(json);
        if (isNotFoundImage(ret)) {
            return "http://www.imagehost.example/visionimages/noimagefound.png";
        }

        // A source that checks as existing ends the attempts at once.
        if (Control404Util.isExists(ret)) {
            return ret;
        }

        // The limit is checked after the existence test, so attempts 1 to 4 can retry and attempt
        // 5 is the last.
        if (tryNo > 4) return "http://www.imagehost.example/visionimages/noimagefound.png";

        // source not reachable yet, wait and open a new session
        sleep(3);

        // Each retry starts from the camera URL again, so a new session and output id are read
        // rather than reusing the old ones.
        return changeCameraUriRealTry(cameraUri, httpClientWrapper, urlReferer, ++tryNo);
    }

    /**
     * Public and static, so the open response can be parsed without an instance. It expects both
     * `output` and `source` to be present in the JSON.
     */
    public static String getSource(String json) {
        return JsonParser.parseString(json).getAsJsonObject()
                .get(OUTPUT)
                .getAsJsonObject()
                .get(SOURCE)
                .getAsString();
    }

    private String getIdSession(JsonObject jsonObject) {
        return jsonObject.get(SESSION)
                .getAsJsonObject()
                .get(ID).getAsString();
    }

    private String getIdOutput(JsonObject jsonObject) {
        // Only the first output is used; an empty array yields null, which the caller turns into
        // the not-found image.
        JsonArray outputsArray = jsonObject.get(OUTPUTS).getAsJsonArray();
        if (outputsArray == null) {
            return null;
        }
        if (outputsArray.size() == 0) {
            return null;
        }
        JsonObject output = outputsArray.get(0).getAsJsonObject();
        return output.get(ID).getAsString();
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    /**
     * Subclasses override this to choose the format sent to the relay; this class asks for `M3U8`.
     */
    protected String getType() {
        return M_3_U_8;
    }

    public static final String HTTPS_RELAY_OZOLIO_COM = "https://relay.ozolio.com";
    public static final String HTTPS_RELAY_OZOLIO_COM_SES_API_CMD_OPEN_OID = "https://relay.ozolio.com/ses.api?cmd=open&oid=";
    public static final String M_3_U_8 = "M3U8";
    public static final String STREAM_TRUE = "stream=true";

    public static final String SESSION = "session";
    public static final String ID = "id";
    public static final String OUTPUT = "output";
    public static final String OUTPUTS = "outputs";
    public static final String SOURCE = "source";
    public static final String FORMAT = "format";
}
