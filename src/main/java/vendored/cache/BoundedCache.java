package vendored.cache;

import android.util.LruCache;

/**
 * Holds at most maxSize entries; the least recently used one goes first.
 */
public class BoundedCache<K, V> extends LruCache<K, V> {

    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
