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
		loadJsonDataToCache("https://dotfeeds.state.ma.us/api/trafficland1?type=json&rand=");
	}

	@Override
	public boolean isActiveForUrl(CameraDescription description)
	{
		return ChangeUriUsMassdot.isActiveForUrlStatic(description.getUrl());
	}

	@Override
	public boolean isValidCamera(CameraDescription description)
	{
		String cameraKey = getDataFromPattern(description.getUrl(), "(id=)(.*?)(\\&)");

		if (ConstMethodsCameras.isEmptyOrNull(cameraKey))
		{
			return false;
		} else if (ConstMethodsCameras.isEmptyOrNull("https://dotfeeds.state.ma.us/api/trafficland1?type=json&rand="))
		{
			return false;
		}

		String urlConverted = getKeyConverted("https://dotfeeds.state.ma.us/api/trafficland1?type=json&rand=");
		if (visionCache.getJsonElement(urlConverted) == null)
		{
			loadJsonDataToCache("https://dotfeeds.state.ma.us/api/trafficland1?type=json&rand=");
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
