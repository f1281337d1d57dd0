package com.dallalio.live.entity.response.socket;

/**
 * Payload holder of a room frame: Gson maps the frame's "data" object onto T. Frames that also
 * need "code" or "msg" declare them on their own class.
 */
public class BaseSocket<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
