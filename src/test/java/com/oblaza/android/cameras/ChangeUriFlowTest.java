/*
 * Exercises the changers that turn a camera's page or player address into an image or stream
 * address, and checks the proxy clients' host-name verification. A MockWebServer is set as both
 * HTTP and HTTPS proxy and answers canned pages by matching request text. Every other request,
 * including each HTTPS CONNECT, gets 503, and CONNECTs are counted. Setup installs the change-URI
 * list and referer map for the worldwide package before each test. The helpers imageUrl and camera
 * wrap CommandGetCameraImage, so a test only supplies addresses.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.commands.changers.ChangeUriSouthKoreaTraffic;
import com.oblaza.android.cameras.commands.changers.ChangeUriWetter;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.impl.CommandGetCameraImage;
import com.oblaza.android.core.controls.BugHandlerImpl;
import com.vs.android.enums.ControlProxyMainDataCameras;
import com.vs.server.common.net.ControlHttpClientCameras;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChangeUriFlowTest {

    /**
     * Package name for which the changer list and referer map are built.
     */
    private static final String WORLDWIDE = "com.garritia.cameras.worldwebcams";
    private static final String TEEINFO = "http://balticroads.teeinfo.ee/?getstationdata=1&mapstation=";

    private final MockWebServer web = new MockWebServer();
    /**
     * Counts HTTPS tunnel attempts; read by the retry test.
     */
    private final AtomicInteger tunnelRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                // Station 42's page holds a relative image path; station 43's holds none.
                if (line.contains("mapstation=42")) {
                    return new MockResponse().setBody("<html><body><img src=\"cam/42.jpg\"></body></html>");
                }
                if (line.contains("mapstation=43")) {
                    return new MockResponse().setBody("<html><body>Station offline</body></html>");
                }
                if (line.contains("/korea.json")) {
                    return new MockResponse().setBody("{\"response\":{\"data\":[{\"cctvurl\":\"http://cams.example/k.jpg\"}]}}");
                }
                // A reply with a header result code and no response object.
                if (line.contains("/quota.json")) {
                    return new MockResponse().setBody("{\"header\":{\"resultCode\":\"9\"}}");
                }
                if (line.contains("/wetter.html")) {
                    return new MockResponse().setBody("<html><head><meta property=\"og:image\" content=\"http://cams.example/w.jpg\"></head></html>");
                }
                // Through a proxy, an HTTPS request first sends CONNECT. Answering it with 503
                // refuses the tunnel, so no HTTPS site is reached through this server.
                if ("CONNECT".equals(request.getMethod())) {
                    tunnelRequests.incrementAndGet();
                }
                return new MockResponse().setResponseCode(503);
            }
        });
        web.start();
        // Both schemes go to the same server, so plain fetches are answered while secure ones are
        // refused and counted.
        useProxy("http", web);
        useProxy("https", web);
        ControlCamerasConfiguration configuration = new ControlCamerasConfiguration(new BugHandlerImpl());
        ControlCamerasAllDataCore.setListChangeUri(ControlCamerasAllDataCore.createListChangeUri(WORLDWIDE, configuration));
        ControlCamerasAllDataCore.setMapChangeReferer(ControlCamerasAllDataCore.createMapChangeReferer(WORLDWIDE, configuration));
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    @Test
    public void imageChangerResolvesThePageToItsImage() {
        // The relative cam/42.jpg is resolved against the page's host, giving that host followed
        // by /cam/42.jpg.
        assertEquals("http://balticroads.teeinfo.ee/cam/42.jpg", imageUrl(camera(TEEINFO + "42&maptime=", "")));
    }

    @Test
    public void streamChangerResolvesTheStreamAddress() throws Exception {
        // The client's static SSL factory and trust manager are set to trust a certificate made
        // for the stream host, so the TLS handshake with the mock site succeeds. These statics
        // stay set after the test.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("ipcamlive.com").build();
        HandshakeCertificates trusting = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        ControlHttpClientCameras.sslSocketFactory = trusting.sslSocketFactory();
        ControlHttpClientCameras.trustManager = trusting.trustManager();
        try (MockWebServer site = new MockWebServer()) {
            // The true flag makes the site act as a tunnelling proxy. The first queued response
            // answers the CONNECT and then switches the socket to TLS; the second answers the
            // request sent inside the tunnel.
            site.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
            site.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
            site.enqueue(new MockResponse().setBody("{\"details\":{\"address\":\"https://s7.ipcamlive.com/\",\"streamid\":\"harbour42\"}}"));
            site.start();
            useProxy("https", site);

            CameraDescription camera = camera("", "https://ipcamlive.com/player/player.php?alias=harbour&stream=true");
            // The expected address is the reply's address, then streams/, the streamid and
            // /stream.m3u8, giving the s7 host plus streams/harbour42/stream.m3u8.
            assertEquals("https://s7.ipcamlive.com/streams/harbour42/stream.m3u8", new CommandGetCameraImage(camera).getStream());
        }
    }

    @Test
    public void pageWithoutMatchGivesTheNoImageUrl() {
        assertTrue(imageUrl(camera(TEEINFO + "43&maptime=", "")).endsWith("/visionimages/noimagefound.png"));
    }

    @Test
    public void cachedPageIsParsedAgainWhenItsParsedFormHasExpired() throws Exception {
        HttpClientWrapper client = new HttpClientWrapper(new OkHttpClient());
        ChangeUriSouthKoreaTraffic traffic = new ChangeUriSouthKoreaTraffic();
        String korea = "https://openapi.its.go.kr/cctvInfo?type=its";
        // getHtmlString gets the API address and, separately, the mock JSON address, with noChange
        // as the transform. The expected image URL exists only in that JSON, and the API host
        // itself would get a 503 on CONNECT, so the result shows that changeCameraUri used the
        // text stored here.
        traffic.getHtmlString(client, null, korea, "http://cams.example/korea.json", null, traffic::noChange);
        assertEquals("http://cams.example/k.jpg", traffic.changeCameraUri(korea, client, null, new BugHandlerImpl()));

        ChangeUriWetter wetter = new ChangeUriWetter();
        String page = "https://www.wetter.com/hd-live-webcams/wien/";
        // Same check for the page changer, whose expected image is the og:image content of the
        // stored page.
        wetter.getHtmlString(client, null, page, "http://cams.example/wetter.html", null, wetter::noChange);
        assertEquals("http://cams.example/w.jpg", wetter.changeCameraUri(page, client, null, new BugHandlerImpl()));
    }

    @Test
    public void trafficReplyWithoutResponseGivesTheNoImageUrl() throws Exception {
        HttpClientWrapper client = new HttpClientWrapper(new OkHttpClient());
        ChangeUriSouthKoreaTraffic traffic = new ChangeUriSouthKoreaTraffic();
        String korea = "https://openapi.its.go.kr/cctvInfo?type=ex";
        traffic.getHtmlString(client, null, korea, "http://cams.example/quota.json", null, traffic::noChange);
        // With no response object, the changer gives the no-image address instead of throwing.
        assertTrue(traffic.changeCameraUri(korea, client, null, new BugHandlerImpl()).endsWith("/visionimages/noimagefound.png"));
    }

    @Test
    public void failingFetchIsTriedAgainThenTheOriginalUrlKept() {
        String url = "https://www.skylinewebcams.com/en/webcam/united-states/tennessee/nashville/broadway.html?type=image";
        // Every try fails at the refused CONNECT, and the changer returns url unchanged.
        assertEquals(url, imageUrl(camera(url, "")));
        // two fetches in each of the changer's three tries
        assertEquals(6, tunnelRequests.get());
    }

    @Test
    public void proxyClientsCheckTheServerHostName() {
        // OkHostnameVerifier.INSTANCE is OkHttp's default verifier, so the proxy client keeps the
        // standard host-name check.
        assertSame(OkHostnameVerifier.INSTANCE, ControlHttpClientCameras
                .getThreadSafeClientCameraWithProxy(web.getHostName(), web.getPort(), "user", "password").getHttpClient().hostnameVerifier());
        // The static multiple-proxy settings are switched on for this call only. The finally
        // resets multipleProxy but leaves currentHost and currentPort set.
        ControlProxyMainDataCameras.multipleProxy = true;
        ControlProxyMainDataCameras.currentHost = web.getHostName();
        ControlProxyMainDataCameras.currentPort = String.valueOf(web.getPort());
        try {
            assertSame(OkHostnameVerifier.INSTANCE, ControlHttpClientCameras.getThreadSafeClientCamera().getHttpClient().hostnameVerifier());
        } finally {
            ControlProxyMainDataCameras.multipleProxy = false;
        }
    }

    /**
     * createImageUrl must run before getSrcUri, which returns the address it settled on.
     */
    private static String imageUrl(CameraDescription camera) {
        CommandGetCameraImage command = new CommandGetCameraImage(camera);
        command.createImageUrl();
        return command.getSrcUri();
    }

    /**
     * The whole address goes in as url with the following address part empty, and stream is passed
     * through, so each test varies just these two.
     */
    private static CameraDescription camera(String url, String stream) {
        return new CameraDescription(1, "City", "Country", "", 60.0, "Camera", "", "jpg", url, "", "", "", stream);
    }

    private static void useProxy(String scheme, MockWebServer server) {
        // scheme.proxyHost and scheme.proxyPort are the JVM properties that the default proxy
        // selector reads for that scheme.
        System.setProperty(scheme + ".proxyHost", server.getHostName());
        System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
    }
}
