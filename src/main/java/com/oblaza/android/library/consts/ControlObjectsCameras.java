package com.oblaza.android.library.consts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ControlObjectsCameras {

    private ControlObjectsCameras() {
    }

    public static <T> List<T> createListGeneric() {
        return new ArrayList<>();
    }

    public static <K, V> Map<K, V> createMapGeneric() {
        return new HashMap<>();
    }

    public static StringBuffer createStringBuffer() {
        return new StringBuffer();
    }

    /**
     * The list kept under the key, a new empty one put there when there is none.
     */
    public static <K, T> List<T> createOrGetList(Map<K, List<T>> map, K key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = createListGeneric();
            map.put(key, list);
        }
        return list;
    }
}
