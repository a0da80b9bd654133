/*
 * Holds a received length and a content length, both as ints.
 */
package com.torbedor.iReader.module.idriver.net.bean;

public class DATA_ON_RECV {

    public int recvLength;

    public int contentLength;
}
