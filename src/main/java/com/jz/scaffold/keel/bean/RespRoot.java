/*
 * A response holder with public mutable code, message and payload fields, read directly or through
 * getters.
 */
package com.jz.scaffold.keel.bean;

/** The server's response wrapper: business code (0 = success), message and payload. */
public class RespRoot<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * An instance built this way has code 0, so success() is true until code is set.
     */
    public RespRoot() {
    }

    public RespRoot(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean success() {
        // Only code decides success; msg and data are not checked, so a success may carry null
        // data.
        return code == 0;
    }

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
