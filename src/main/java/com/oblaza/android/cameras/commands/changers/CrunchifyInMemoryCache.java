/*
 * Caches values in memory with a time to live and a size cap. Entries sit in an access-ordered
 * LinkedHashMap, so a put that pushes the count past maxItems evicts the least recently read or
 * written entry. Expired entries are removed lazily: by get for the key asked for, by put at most
 * once per interval, and on every size call. All public methods synchronize on the cache.
 */
package com.oblaza.android.cameras.commands.changers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An in-memory cache whose entries expire a while after they were put, holding at most maxItems
 * (the least recently used entry goes first). Expired entries are swept on put once per interval, and on size.
 */
public class CrunchifyInMemoryCache<K, V> {

    private final long timeToLiveMillis;
    private final long timerIntervalMillis;
    private final Map<K, CacheObject<V>> cacheMap;
    private long lastCleanUp = System.currentTimeMillis();

    public CrunchifyInMemoryCache(long timeToLiveSeconds, long timerIntervalSeconds, final int maxItems) {
        this.timeToLiveMillis = timeToLiveSeconds * 1000;
        this.timerIntervalMillis = timerIntervalSeconds * 1000;
        // The third argument, true, orders iteration by access, which removeEldestEntry relies on
        // to drop the least recently used entry.
        this.cacheMap = new LinkedHashMap<K, CacheObject<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, CacheObject<V>> eldest) {
                // Checked after each insert. With maxItems 2, putting a third key evicts one
                // entry, so the size stays 2.
                return size() > maxItems;
            }
        };
    }

    public synchronized void put(K key, V value) {
        cleanUpIfDue();
        cacheMap.put(key, new CacheObject<>(value));
    }

    public synchronized V get(K key) {
        // In an access-ordered map this read also marks the entry as most recently used, even if
        // it then turns out to be expired.
        CacheObject<V> cacheObject = cacheMap.get(key);
        if (cacheObject == null) {
            return null;
        }
        if (isExpired(cacheObject, System.currentTimeMillis())) {
            cacheMap.remove(key);
            return null;
        }
        return cacheObject.value;
    }

    public synchronized int size() {
        cleanUp(System.currentTimeMillis());
        return cacheMap.size();
    }

    private void cleanUpIfDue() {
        long now = System.currentTimeMillis();
        // With a 60-second interval, puts within a minute of the last sweep skip the scan over all
        // entries.
        if (now - lastCleanUp >= timerIntervalMillis) {
            cleanUp(now);
        }
    }

    private void cleanUp(long now) {
        lastCleanUp = now;
        Iterator<CacheObject<V>> iterator = cacheMap.values().iterator();
        while (iterator.hasNext()) {
            if (isExpired(iterator.next(), now)) {
                iterator.remove();
            }
        }
    }

    private boolean isExpired(CacheObject<V> cacheObject, long now) {
        // The comparison is strictly greater. With a 30-second time to live, an entry is still
        // returned at exactly 30,000 ms of age and expires at 30,001.
        return now - cacheObject.created > timeToLiveMillis;
    }

    private static final class CacheObject<V> {
        private final long created = System.currentTimeMillis();
        private final V value;

        CacheObject(V value) {
            this.value = value;
        }
    }
}
