package app.base.core.common.cache.history;

public interface HistoryCacheKeys {// 历史页面缓存 key 前缀
    /**
     * Prefix only; a suffix is appended to form each page's cache key.
     */
    String HISTORY_CACHE_KEY_PREFIX = "key_history_cache_";
}
