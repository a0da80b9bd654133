package com.torbedor.iReader.idea.bean;

/**
 * An idea as the server lists it: its id and when it was written (seconds).
 */
public class ServerIdeaBean {

    public String id;
    public long time;
}
