/*
 * Generic envelope for mall replies: a numeric status code, a message and a typed data payload.
 * MallProductFragment branches on code 200 and 401.
 */
package com.quanoto.agent.entity.ResponseBean;

/**
 * 商城接口响应：code、message、data
 */
public class MallBusinessResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
