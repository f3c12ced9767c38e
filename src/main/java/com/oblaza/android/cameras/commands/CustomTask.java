/*
 * A unit of work with no arguments and no result, run through execute.
 */
package com.oblaza.android.cameras.commands;

public interface CustomTask {
    void execute();
}
