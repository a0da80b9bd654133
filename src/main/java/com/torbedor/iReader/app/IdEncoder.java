package com.torbedor.iReader.app;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A device id as it goes into a request address (URL-encoded, "" when unknown).
 */
public class IdEncoder {
    public static String encode(String id) {
        if (id == null) {
            return "";
        }
        try {
            return URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return id;
        }
    }
}
