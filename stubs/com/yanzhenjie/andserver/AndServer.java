// Stand-in for AndServer's entry point: builds the app's local web server.
package com.yanzhenjie.andserver;

import android.content.Context;

public class AndServer {
    public static Server.Builder webServer(Context context) {
        return new Server.Builder(context);
    }
}
