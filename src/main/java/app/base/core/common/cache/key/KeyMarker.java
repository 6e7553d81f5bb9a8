package app.base.core.common.cache.key;

/**
 * 用于标记sharedPreference的key
 */
public interface KeyMarker {
}
