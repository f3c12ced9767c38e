/*
 * Single-method callback interface whose execute takes nothing and returns nothing.
 */
package com.oblaza.android.cameras.commands;

public interface BadImageCallback {
    void execute();
}
