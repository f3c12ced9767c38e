/*
 * Loads the current image of one camera, chosen by id, for a widget. It finds the camera in the
 * network list, builds its image URL, fetches the image and decodes it at reduced size. Each
 * failure is raised as an IOException whose message names the step that failed.
 */
package com.oblaza.android.live.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.oblaza.android.cameras.ControlCamerasAllData;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.impl.BugHandler;
import com.oblaza.android.cameras.impl.CommandGetCameraImage;
import com.oblaza.cameras.mvp.DataHelper;
import com.vs.server.common.net.InputStreamSimple;

import java.io.IOException;

/**
 * The current image of one camera.
 */
public class LiveImageView extends ImageView
{
	private final long cameraId;
	/**
	 * Holds the last drawable returned by loadBitmapForWidget; this class never sets it as the
	 * view's image.
	 */
	private BitmapDrawable bitmapDrawable;

	public LiveImageView(Context context, long cameraId)
	{
		super(context);
		this.cameraId = cameraId;
	}

	private CameraDescription findCamera()
	{
		// Fetches the list on every call and returns the first camera with a matching id, or null
		// if none matches.
		for (CameraDescription camera : ControlCamerasAllData.getListCamerasFromNetwork("com.garritia.cameras.tennessee", new DataHelper(getContext())))
		{
			if (camera.getCameraId() == cameraId)
			{
				return camera;
			}
		}
		return null;
	}

	/**
	 * Fetches the camera's current image; call off the main thread.
	 */
	public BitmapDrawable loadBitmapForWidget() throws IOException
	{
		CameraDescription camera = findCamera();
		if (camera == null)
		{
			throw new IOException("No camera with id " + cameraId);
		}

		CommandGetCameraImage command = new CommandGetCameraImage(camera);
		// The image URL is built before the error check and the fetch, and in that order.
		command.createImageUrl();
		if (command.isError())
		{
			throw new IOException("No image url for camera " + cameraId);
		}

		InputStreamSimple simple = command.getInputStreamData(new BugHandler(getContext()));
		if (simple == null)
		{
			throw new IOException("No image for camera " + cameraId);
		}
		// The finally block closes the response whether decoding succeeds or throws.
		try
		{
			if (simple.isStatusError() || simple.getInputStream() == null)
			{
				throw new IOException("No image for camera " + cameraId + ", response " + simple.getResponseCode());
			}
			// A sample size of 4 decodes a 1280×720 image to 320×180, one sixteenth of the pixels.
			Bitmap bitmap = ControlImage.loadBitmapAndSample4(simple.getInputStream());
			if (bitmap == null)
			{
				throw new IOException("Image of camera " + cameraId + " not decoded");
			}
			bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
			return bitmapDrawable;
		} finally
		{
			simple.close();
		}
	}
}
