/*
 * Unchecked error that carries only a message, with no code and no cause.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * 未登录时被拦截的接口地址
 */
public class UrlInterceptException extends RuntimeException {
    public UrlInterceptException(String message) {
        super(message);
    }
}
