/*
 * Holds an int status code, zero by default, and a string payload.
 */
package com.torbedor.iReader.module.idriver.net.bean;

public class DATA_ON_ERR_STATUS {

    public int statusCode = 0;

    public String data;
}
