// Stand-in for AndServer's HttpResponse: the answer the local server sends back.
package com.yanzhenjie.andserver.http;

public interface HttpResponse {
    void setHeader(String name, String value);
}
