// Stand-in for AndServer's HttpRequest: a request the local server received.
package com.yanzhenjie.andserver.http;

public interface HttpRequest {
    /** The content, or null for a request without one. */
    RequestBody getBody();
}
