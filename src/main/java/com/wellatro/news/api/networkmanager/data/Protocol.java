package com.wellatro.news.api.networkmanager.data;

import android.text.TextUtils;

import java.io.IOException;

public enum Protocol {
    HTTP_1_1("http://"),
    HTTP_2("http2://"),
    HTTP_S("https://");

    private final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Checks run most specific first: "https" and "http2" both start with "http", so testing
     * "http" earlier would map them to HTTP_1_1. Empty or null input throws.
     */
    public static Protocol get(String protocol) throws IOException {
        if (TextUtils.isEmpty(protocol)) {
            throw new IOException("Unexpected protocol: " + protocol);
        } else if (protocol.startsWith("http2")) {
            return HTTP_2;
        } else if (protocol.startsWith("https")) {
            return HTTP_S;
        } else if (protocol.startsWith("http")) {
            return HTTP_1_1;
        } else {
            throw new IOException("Unexpected protocol: " + protocol);
        }
    }

    @Override
    public String toString() {
        return protocol;
    }
}
