/*
 * Unchecked wrapper that takes its message from the cause, which therefore must not be null.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * 网络异常(连接失败、超时等)
 */
public class MyNetworkException extends RuntimeException {
    public MyNetworkException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
