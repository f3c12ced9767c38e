/*
 * Checks that a camera URL names a camera listed on an HTML page whose script passes the camera
 * array to LoadCameras. The page is fetched into the shared visionCache. convertHtmlToJson
 * overrides the base conversion so that this array, not the whole page, is parsed as JSON.
 * isValidCamera loads the page only when the cache lacks it, then searches the JSON for the id
 * taken from the URL.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsWashingtonDcDot;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.library.consts.ConstMethodsCameras;

import org.jsoup.nodes.Document;

public class CheckUriUsWashingtonDcDot extends AbstractCheckUri
{
	@Override
	public void loadDataForCheck()
	{
		loadHtmlDataToJsonCache(ChangeUriUsWashingtonDcDot.HTTP_APP_DDOT_DC_GOV_PAGE);
	}

	public String getJsonFromHtml(String html)
	{
		String data;
		// Extract the camera array passed to LoadCameras([...]) in the page script
		html = html.replace("LoadCameras(<?php echo json_encode($collection);?>);", "");
		// The lazy class stops at the first closing bracket, so the array contents must not
		// contain ']'.
		data = getDataFromPattern(html, "(LoadCameras\\(\\[)([^\\]]*?)(\\])");

		if (data != null)
		{
			// The brackets are put back around the captured contents so they parse as a JSON
			// array; no match gives null.
			return "[" + data + "]";
		} else
		{
			return data;
		}
	}

	@Override
	protected JsonElement convertHtmlToJson(Document document)
	{
		String jsonStr = getJsonFromHtml(document.html());
		return parseJson(jsonStr);
	}

	@Override
	public boolean isActiveForUrl(CameraDescription description)
	{
		return ChangeUriUsWashingtonDcDot.isActiveForUrlStatic(description.getUrl());
	}

	@Override
	public boolean isValidCamera(CameraDescription description)
	{
		String cameraKey = getDataFromPattern(description.getUrl(), ChangeUriUsWashingtonDcDot.ID_PARAMETER);

		if (ConstMethodsCameras.isEmptyOrNull(cameraKey))
		{
			return false;
		} else if (ConstMethodsCameras.isEmptyOrNull(ChangeUriUsWashingtonDcDot.HTTP_APP_DDOT_DC_GOV_PAGE))
		{
			return false;
		}

		String urlConverted = getKeyConverted(ChangeUriUsWashingtonDcDot.HTTP_APP_DDOT_DC_GOV_PAGE);
		// A missing entry triggers a fetch through the HTML path, which stores the converted JSON
		// under the same key.
		if (visionCache.getJsonElement(urlConverted) == null)
		{
			loadHtmlDataToJsonCache(ChangeUriUsWashingtonDcDot.HTTP_APP_DDOT_DC_GOV_PAGE);
		}

		JsonElement jsonElement = visionCache.getJsonElement(urlConverted);
		if (jsonElement == null)
		{
			return false;
		} else
		{
			return ChangeUriUsWashingtonDcDot.getCameraFor(cameraKey, jsonElement) != null;
		}
	}
}
