package com.ralvidex.guohao.bean;

/**
 * The server's envelope: code "0" is success, msg a message, data the payload.
 */
public class BaseResponseBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
