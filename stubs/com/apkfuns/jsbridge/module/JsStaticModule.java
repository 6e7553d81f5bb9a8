// Stand-in for JsBridge's JsStaticModule: base of a module whose @JSBridgeMethod methods a web page calls.
package com.apkfuns.jsbridge.module;

public abstract class JsStaticModule {
}
