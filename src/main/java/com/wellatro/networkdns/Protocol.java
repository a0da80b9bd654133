/*
 * Maps a URL scheme prefix to one of three protocol constants; toString gives back the scheme
 * followed by "://".
 */
package com.wellatro.networkdns;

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

    public static Protocol get(String protocol) throws IOException {
        // A null or empty string is rejected before any prefix test.
        if (TextUtils.isEmpty(protocol)) {
            throw new IOException("Unexpected protocol: " + protocol);
        }
        if (protocol.startsWith("http2")) {
            return HTTP_2;
        } else if (protocol.startsWith("https")) {
            return HTTP_S;
        } else if (protocol.startsWith("http")) {
            return HTTP_1_1;
        }
        throw new IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
