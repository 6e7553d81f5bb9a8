/*
 * Unchecked error holding an HTTP status code; the message is "http " plus the code, e.g. "http
 * 404".
 */
package com.torravel.foreign.domain.base.exception;

/**
 * HTTP 状态码不是 200
 */
public class HttpResponseErrorException extends RuntimeException {
    private final int code;

    public HttpResponseErrorException(int code) {
        super("http " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
