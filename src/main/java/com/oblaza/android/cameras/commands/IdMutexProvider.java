/*
 * Hands out one lock object per string key, so callers working on the same key synchronize on the
 * same object.
 */
package com.oblaza.android.cameras.commands;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * One lock object per key.
 */
public final class IdMutexProvider {

    private final ConcurrentMap<String, Object> mutexes = new ConcurrentHashMap<>();

    public Object getMutex(String key) {
        Object mutex = mutexes.get(key);
        if (mutex == null) {
            Object newMutex = new Object();
            // putIfAbsent settles races: if two threads create objects for the same key at once,
            // both get whichever object was stored first.
            mutex = mutexes.putIfAbsent(key, newMutex);
            if (mutex == null) {
                mutex = newMutex;
            }
        }
        return mutex;
    }
}
