package com.baijiahulian.common.networkv2;

/**
 * Stand-in for BaiJiaYun's networkv2 HttpException (closed SDK, not served): a failed request,
 * with a code and a message.
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
