/*
 * Routes messages from the URL changers to two java.util.logging loggers: a detailed one written
 * at FINE level and an exceptions one written at WARNING level.
 */
package com.oblaza.android.cameras.commands;

import java.util.logging.Logger;

/**
 * The loggers of the URL changers.
 */
public final class ControlCustomLoggers {

    private static final Logger LOGGER_CHANGE_NAME_ALL = Logger.getLogger("ChangeNameAll");
    private static final Logger LOGGER_CHANGE_NAME_EXCEPTIONS = Logger.getLogger("ChangeNameExceptions");

    private ControlCustomLoggers() {
    }

    public static void logChangeNameAll(String message) {
        // FINE is below the default INFO threshold, so these messages appear only when the logger
        // or a handler is set to a finer level.
        LOGGER_CHANGE_NAME_ALL.fine(message);
    }

    public static void logChangeNameExceptions(String message) {
        LOGGER_CHANGE_NAME_EXCEPTIONS.warning(message);
    }
}
