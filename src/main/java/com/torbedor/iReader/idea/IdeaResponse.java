/*
 * Generic response envelope: an integer code, a message and a typed data payload.
 */
package com.torbedor.iReader.idea;

public class IdeaResponse<T> {

    public int code;
    public String msg;
    public T data;
}
