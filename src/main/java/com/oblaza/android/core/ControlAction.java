package com.oblaza.android.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ControlAction
{
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Call on the main thread: runs init now, executeSlow on a background thread, then updateAfterSlow on the main thread.
	 */
	public static void execute(final Action action)
	{
		action.init();
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(() ->
		{
			action.executeSlow();
			handler.post(action::updateAfterSlow);
		});
	}
}
