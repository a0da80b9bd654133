/*
 * Holds one UNPUBLISH_TU_WEN row as a serializable bean: a timestamp, an integer order, a byte
 * array and extra text, read and written by UnpublishTuWenDao. Unlike Unpublish it has no
 * timestamp-only constructor, and nothing here makes update_ts unique.
 */
package com.wellatro.news.ui.publishjoke.dao;

import java.io.Serializable;

public class UnpublishTuWen implements Serializable {
    private long update_ts;
    private int order;
    /**
     * Stored as a BLOB; the getter and setter share the array reference with the caller.
     */
    private byte[] data;
    private String extra_info;
    
    public UnpublishTuWen() {
    }

    public byte[] getData() {
        return this.data;
    }

    public String getExtra_info() {
        return this.extra_info;
    }

    public int getOrder() {
        return this.order;
    }

    public long getUpdate_ts() {
        return this.update_ts;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

    public UnpublishTuWen(long update_ts, int order, byte[] data, String extra_info) {
        this.update_ts = update_ts;
        this.order = order;
        this.data = data;
        this.extra_info = extra_info;
    }

}
