// Stand-in for AndServer's RequestHandler: answers one request by filling the response.
package com.yanzhenjie.andserver.framework.handler;

import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public interface RequestHandler {
    void handle(HttpRequest request, HttpResponse response) throws Exception;
}
