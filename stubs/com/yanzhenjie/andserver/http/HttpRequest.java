// Stand-in for AndServer's HttpRequest: a request the local server received.
package com.yanzhenjie.andserver.http;

public interface HttpRequest {
    HttpMethod getMethod();

    /** The path without the query, starting with "/". */
    String getPath();

    /** The content, or null for a request without one. */
    RequestBody getBody();
}
