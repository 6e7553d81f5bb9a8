// Stand-in for AndServer's HandlerAdapter: a part of the server that answers some requests.
package com.yanzhenjie.andserver.framework.handler;

import com.yanzhenjie.andserver.http.HttpRequest;

public interface HandlerAdapter {
    /** Whether this adapter answers the request. */
    boolean intercept(HttpRequest request);

    RequestHandler getHandler(HttpRequest request);
}
