package com.torbedor.iReader.tools;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes a parameter value for a request address (Base64 of its UTF-8 bytes, with the given
 * android.util.Base64 flags).
 */
public class DrmFileFilter {
    public static String encodeParam(String value, int flags) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), flags).trim();
    }
}
