// Stand-in for AndServer's HttpMethod: the request methods a handler answers.
package com.yanzhenjie.andserver.http;

public enum HttpMethod {
    GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE
}
