/*
 * Record of one sync run: its start time, end time and item count.
 */
package com.torbedor.iReader.cloud3.vo;

public class SyncRecord {
    public long endTime;
    public long startTime;
    public int count;
}
