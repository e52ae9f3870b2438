/*
 * Generic response wrapper: a numeric code, a message that starts empty rather than null, and a
 * typed data payload.
 */
package com.raldavex.aid.bean;

public class BaseBean<T> {

    public int code;
    public String msg = "";
    public T data;

}
