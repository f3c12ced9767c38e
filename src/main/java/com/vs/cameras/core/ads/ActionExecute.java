package com.vs.cameras.core.ads;

/**
 * An action run when an ad closes.
 */
public interface ActionExecute
{
    void execute();
}
