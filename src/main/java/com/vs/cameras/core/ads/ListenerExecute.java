package com.vs.cameras.core.ads;

/**
 * What to do once an ad has been closed or skipped.
 */
public interface ListenerExecute
{
    void execute();
}
