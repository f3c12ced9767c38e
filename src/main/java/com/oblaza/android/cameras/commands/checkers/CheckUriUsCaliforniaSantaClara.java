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
		loadJsonDataToCache("https://amsecommon.azure-api.net/trafficland/live/?", "YOUR_API_KEY");
	}

	@Override
	public boolean isActiveForUrl(CameraDescription description)
	{
		return ChangeUriUsCaliforniaSantaClara.isActiveForUrlStatic(description.getUrl());
	}

	@Override
	public boolean isValidCamera(CameraDescription description)
	{
		String cameraKey = getDataFromPattern(description.getUrl(), "(id=)(.*?)(\\&)");

		if (ConstMethodsCameras.isEmptyOrNull(cameraKey))
		{
			return false;
		} else if (ConstMethodsCameras.isEmptyOrNull("https://amsecommon.azure-api.net/trafficland/live/?"))
		{
			return false;
		}

		String urlConverted = getKeyConverted("https://amsecommon.azure-api.net/trafficland/live/?");
		if (visionCache.getJsonElement(urlConverted) == null)
		{
			loadJsonDataToCache("https://amsecommon.azure-api.net/trafficland/live/?");
		}

		JsonElement jsonElement = visionCache.getJsonElement(urlConverted);
		if (jsonElement == null)
		{
			return false;
		} else
		{
			return ChangeUriUsCaliforniaSantaClara.getCameraFor2(cameraKey, jsonElement) != null;
		}
	}
}
