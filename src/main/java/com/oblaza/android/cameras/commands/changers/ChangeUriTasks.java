package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.CustomTask;

/**
 * The task every changer runs before it changes a URL (set through AbstractChangeUri.setCustomTaskBeforeChange).
 */
public final class ChangeUriTasks {

    static CustomTask customTaskBeforeChange;

    private ChangeUriTasks() {
    }
}
