/*
 * Factories for new empty mutable collections, an ArrayList and a HashMap, with their type
 * arguments inferred at the call site.
 */
package com.vs.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ControlObjectsVs {

    private ControlObjectsVs() {
    }

    public static <T> List<T> createListGeneric() {
        return new ArrayList<>();
    }

    public static <K, V> Map<K, V> createMapGeneric() {
        return new HashMap<>();
    }
}
