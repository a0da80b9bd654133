/*
 * Plain mutable holder that pairs a numeric result code with a message.
 */
package com.torbedor.net;

public class ResultInfo {
    public int code;
    public String message;
}
