/*
 * Checks that a camera URL names a camera present in a JSON feed, fetched from a fixed address
 * with an API key and kept in the shared visionCache. isValidCamera pulls the camera id out of the
 * URL and loads the feed only when the cache lacks it. It then asks the changer class to find that
 * id in the JSON.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsCaliforniaSantaClara;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.library.consts.ConstMethodsCameras;

public class CheckUriUsCaliforniaSantaClara extends AbstractCheckUri
{
	@Override
	public void loadDataForCheck()
	{
		loadJsonDataToCache(ChangeUriUsCaliforniaSantaClara.HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE, ChangeUriUsCaliforniaSantaClara.API_KEY);
	}

	@Override
	public boolean isActiveForUrl(CameraDescription description)
	{
		return ChangeUriUsCaliforniaSantaClara.isActiveForUrlStatic(description.getUrl());
	}

	@Override
	public boolean isValidCamera(CameraDescription description)
	{
		String cameraKey = getDataFromPattern(description.getUrl(), ChangeUriUsCaliforniaSantaClara.ID_PARAMETER);

		// A URL without an id, or an empty feed address, fails before any cache lookup or network
		// load.
		if (ConstMethodsCameras.isEmptyOrNull(cameraKey))
		{
			return false;
		} else if (ConstMethodsCameras.isEmptyOrNull(ChangeUriUsCaliforniaSantaClara.HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE))
		{
			return false;
		}

		String urlConverted = getKeyConverted(ChangeUriUsCaliforniaSantaClara.HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE);
		// The cache is keyed by the converted URL, so the same key is read again after loading; if
		// the load fails the entry stays null and the camera counts as invalid.
		if (visionCache.getJsonElement(urlConverted) == null)
		{
			loadJsonDataToCache(ChangeUriUsCaliforniaSantaClara.HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE);
		}

		JsonElement jsonElement = visionCache.getJsonElement(urlConverted);
		if (jsonElement == null)
		{
			return false;
		} else
		{
			return ChangeUriUsCaliforniaSantaClara.getCameraFor(cameraKey, jsonElement) != null;
		}
	}
}
