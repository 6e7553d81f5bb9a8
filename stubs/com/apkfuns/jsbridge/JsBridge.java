// Stand-in for JsBridge's JsBridge: gives a web page the @JSBridgeMethod methods of the loaded modules.
package com.apkfuns.jsbridge;

import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The page calls JsBridge.name(params, resolve, reject); injectJs defines these functions, each sends
 * {"method","params","id"} through prompt(), which the host hands to callJsPrompt. A module's answer
 * goes back to the page's resolve/reject functions of that call.
 */
public class JsBridge {
    private final JsStaticModule[] modules;

    private JsBridge(JsStaticModule[] modules) {
        this.modules = modules;
    }

    public static JsBridge loadModule(JsStaticModule... modules) {
        return new JsBridge(modules);
    }

    public void injectJs(WebView webView) {
        StringBuilder js = new StringBuilder("window.JsBridge={n:0,cb:{},back:function(i,k,a){var c=this.cb[i];if(c&&c[k])c[k].apply(null,a)}};");
        for (JsStaticModule module : modules) {
            for (Method method : module.getClass().getMethods()) {
                if (!method.isAnnotationPresent(JSBridgeMethod.class)) continue;
                js.append("JsBridge.").append(method.getName()).append("=function(p,ok,err){var i=++JsBridge.n;JsBridge.cb[i]=[ok,err];")
                        .append("return prompt(JSON.stringify({method:'").append(method.getName()).append("',params:p||{},id:i}))};");
            }
        }
        webView.evaluateJavascript(js.toString(), null);
    }

    /** Runs the module method the message names; answers "true", or "false" when no module has it. */
    public String callJsPrompt(String message, WebView webView) {
        try {
            JSONObject call = new JSONObject(message);
            JSONObject params = call.optJSONObject("params");
            JBMap map = key -> params == null || params.isNull(key) ? null : params.optString(key);
            int id = call.optInt("id");
            for (JsStaticModule module : modules) {
                for (Method method : module.getClass().getMethods()) {
                    if (method.isAnnotationPresent(JSBridgeMethod.class) && method.getName().equals(call.getString("method"))) {
                        method.invoke(module, map, answer(webView, id, 0), answer(webView, id, 1));
                        return "true";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "false";
    }

    private static JBCallback answer(WebView webView, int id, int kind) {
        return args -> {
            String js = "JsBridge.back(" + id + "," + kind + "," + new JSONArray(java.util.Arrays.asList(args)) + ")";
            webView.post(() -> webView.evaluateJavascript(js, null));
        };
    }
}
