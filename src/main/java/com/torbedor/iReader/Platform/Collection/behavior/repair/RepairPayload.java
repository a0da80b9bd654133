/*
 * Pairs a status with raw bytes and the UTF-8 text decoded from them.
 */
package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;

public class RepairPayload {
    public int status;
    public byte[] data;
    public String text;

    public RepairPayload(int status, byte[] src) {
        this.status = status;
        this.data = src;

        try {
            // A null src throws NullPointerException here, which is not caught; text becomes empty
            // only if UTF-8 is unsupported.
            this.text = new String(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.e(e);
            this.text = "";
        }
    }
}
