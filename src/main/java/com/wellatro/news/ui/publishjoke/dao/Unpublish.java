/*
 * Holds one UNPUBLISH row as a plain serializable bean: a timestamp that UnpublishDao uses as the
 * primary key, a type, text content, a byte-array location and extra text. UnpublishDao builds it
 * through the five-argument constructor when reading rows, and reads it through the getters when
 * binding.
 */
package com.wellatro.news.ui.publishjoke.dao;

import java.io.Serializable;

public class Unpublish implements Serializable {
    private long update_ts;
    private String type;
    private String content_string;
    /**
     * Stored in a BLOB column; the getter and setter pass the same array reference, so later
     * changes a caller makes to the array show in the entity.
     */
    private byte[] location;
    private String extra_info;
    
    public Unpublish() {
    }

    public String getContent_string() {
        return this.content_string;
    }

    public String getExtra_info() {
        return this.extra_info;
    }

    public byte[] getLocation() {
        return this.location;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdate_ts() {
        return this.update_ts;
    }

    public void setContent_string(String content_string) {
        this.content_string = content_string;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setLocation(byte[] location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

    public Unpublish(long update_ts) {
        this.update_ts = update_ts;
    }

    public Unpublish(long update_ts, String type, String content_string, byte[] location, String extra_info) {
        this.update_ts = update_ts;
        this.type = type;
        this.content_string = content_string;
        this.location = location;
        this.extra_info = extra_info;
    }

}
