package com.torbedor.iReader.cloud3.vo;

/**
 * A book's reading position synced from the cloud: the engine position, when it was read (ms)
 * and on which device.
 */
public class ReadProgress {
    public String position;
    public long readTime;
    public String deviceName;
}
