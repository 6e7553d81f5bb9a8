// Stand-in for AndServer's HttpResponse: the answer the local server sends back.
package com.yanzhenjie.andserver.http;

public interface HttpResponse {
    int SC_OK = 200;
    int SC_NOT_FOUND = 404;

    void setStatus(int status);

    void setHeader(String name, String value);

    void setBody(ResponseBody body);
}
