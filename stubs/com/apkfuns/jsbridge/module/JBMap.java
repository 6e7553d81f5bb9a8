// Stand-in for JsBridge's JBMap: the parameters a web page passed to a module method.
package com.apkfuns.jsbridge.module;

public interface JBMap {
    String getString(String key);
}
