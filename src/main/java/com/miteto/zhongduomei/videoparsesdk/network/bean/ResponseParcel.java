/*
 * Holds a response's code and message as strings, so the code must be parsed before it is compared
 * with an int ResponseCode value.
 */
package com.miteto.zhongduomei.videoparsesdk.network.bean;

public class ResponseParcel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
