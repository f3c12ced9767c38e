/*
 * Checks that a camera URL names a camera present in a JSON feed fetched from a fixed address and
 * held in the shared visionCache. The id is pulled with the same id pattern, and looked up with
 * the same camera search, as the Santa Clara checker. The feed is loaded only when the cache has
 * no entry for it.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsCaliforniaSantaClara;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsMassdot;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.library.consts.ConstMethodsCameras;

public class CheckUriUsMassdot extends AbstractCheckUri
{
	@Override
	public void loadDataForCheck()
	{
		loadJsonDataToCache(ChangeUriUsMassdot.HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON);
	}

	@Override
	public boolean isActiveForUrl(CameraDescription description)
	{
		return ChangeUriUsMassdot.isActiveForUrlStatic(description.getUrl());
	}

	@Override
	public boolean isValidCamera(CameraDescription description)
	{
		String cameraKey = getDataFromPattern(description.getUrl(), ChangeUriUsCaliforniaSantaClara.ID_PARAMETER);

		if (ConstMethodsCameras.isEmptyOrNull(cameraKey))
		{
			return false;
		} else if (ConstMethodsCameras.isEmptyOrNull(ChangeUriUsMassdot.HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON))
		{
			return false;
		}

		String urlConverted = getKeyConverted(ChangeUriUsMassdot.HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON);
		// The lookup key comes from the converted feed URL, so the load fills exactly the entry
		// read back on the next line.
		if (visionCache.getJsonElement(urlConverted) == null)
		{
			loadJsonDataToCache(ChangeUriUsMassdot.HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON);
		}

		JsonElement jsonElement = visionCache.getJsonElement(urlConverted);
		// Null here means the load failed, so the camera is reported invalid.
		if (jsonElement == null)
		{
			return false;
		} else
		{
			return ChangeUriUsCaliforniaSantaClara.getCameraFor(cameraKey, jsonElement) != null;
		}
	}
}
