/*
 * Gathers the links to individual webcam pages from a listing page, and accepts a camera whose
 * URL, minus its type query, is one of them. loadDataForCheck downloads and parses the page,
 * prepare stores each link as its own key in the shared cache, and isFound looks them up.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.oblaza.android.cameras.commands.changers.ChangeUriSkylineStream;
import com.oblaza.android.cameras.core.CameraDescription;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CheckUriSkyline extends AbstractCheckUri {
    @Override
    public void loadDataForCheck() {
        loadHtmlDataToCacheAndPrepare("https://www.skylinewebcams.com/en/webcam.html");
    }

    @Override
    public void prepare(String url) {
        String keyConverted = getKeyConverted(url);
        Document document = visionCache.getDocument(keyConverted);

        Elements webcams = document.select("div.cam-light");
        for (Element webcam : webcams) {
            Element parent = webcam.parent();
            // only webcams wrapped in a link are collected
            if (parent.nodeName().equalsIgnoreCase("a")) {
                if (parent != null) {
                    String data = parent.attr("href");
                    // Relative hrefs are prefixed with the site's base URL, so "en/x.html" becomes
                    // that base followed by "en/x.html".
                    if (!data.startsWith("http")) {
                        data = "https://www.skylinewebcams.com/" + data;
                    }
                    visionCache.put(data, data);
                }
            }
        }
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriSkylineStream.isActiveForUrlStatic(camera.getStream());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        String url = camera.getUrl();
        // Only the exact suffixes "?type=stream" and "?type=image" are removed, so the rest must
        // equal a stored link character for character.
        url = url.replace("?type=stream", "").replace("?type=image", "");
        return isFound(url);
    }

    private boolean isFound(String url) {
        if (visionCache.isEmpty()) {
            loadDataForCheck();
        }

        return visionCache.get(url) != null;
    }
}
