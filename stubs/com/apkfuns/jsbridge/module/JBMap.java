// Stand-in for JsBridge's JBMap: the parameters a web page passed to a module method.
package com.apkfuns.jsbridge.module;

public interface JBMap {
    String getString(String key);

    /** A number parameter; an absent one reads 0. */
    default long getLong(String key) {
        String value = getString(key);
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }

    default int getInt(String key) {
        return (int) getLong(key);
    }
}
