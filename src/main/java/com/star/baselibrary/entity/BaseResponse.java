/*
 * Generic envelope for API replies: a status code, a message and a payload typed by T, with
 * getters only and no setters.
 */
package com.star.baselibrary.entity;

/**
 * @Description 接口统一返回格式：code 为 0 时成功，msg 为提示，data 为数据
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
