/*
 * Unchecked error that carries a numeric business code next to its message, read back through
 * getCode.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * 服务器返回的业务错误: status_code 不是成功码, message 是 status_message
 */
public class BizErrorException extends RuntimeException {
    private final int code;

    public BizErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
