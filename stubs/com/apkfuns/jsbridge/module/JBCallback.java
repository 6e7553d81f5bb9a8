// Stand-in for JsBridge's JBCallback: a JavaScript function handed to a module method.
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
