package com.oblaza.android.core;

/**
 * Work in three steps: init and updateAfterSlow on the main thread, executeSlow off it (see ControlAction).
 */
public interface Action
{
	void init();

	void executeSlow();

	void updateAfterSlow();
}
