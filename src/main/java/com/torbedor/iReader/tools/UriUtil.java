/*
 * Builds the reader's "ireader" URIs: each public method picks a host and one query key, and build
 * adds the caller's source before that key and its value.
 */
package com.torbedor.iReader.tools;

import android.net.Uri;

/**
 * The "ireader://" addresses that open the reader at a place (see IntentDataHandler):
 * maintab?tab=N or ?name=..., search?keyword=..., readbook?path=..., bookdetail?id=...,
 * channel?from=..., page?id=...; each with the caller's source.
 */
public class UriUtil {
    public static final String SCHEME = "ireader";

    /**
     * Every URI carries source as its first query parameter, and Uri.Builder encodes each value,
     * so paths or keywords with spaces or ampersands still parse.
     */
    private static Uri build(String host, int source, String key, String value) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(host)
                .appendQueryParameter("source", String.valueOf(source));
        if (key != null) {
            builder.appendQueryParameter(key, value == null ? "" : value);
        }
        return builder.build();
    }

    public static Uri mainTabUri(int source, int tab) {
        return build("maintab", source, "tab", String.valueOf(tab));
    }

    public static Uri namedTabUri(int source, String name) {
        return build("maintab", source, "name", name);
    }

    public static Uri searchUri(String keyword) {
        // Search takes no source from the caller and always sends 100.
        return build("search", 100, "keyword", keyword);
    }

    public static Uri readBookUri(String bookPath, int source) {
        return build("readbook", source, "path", bookPath);
    }

    public static Uri bookDetailUri(String bookPathOrId, int source) {
        return build("bookdetail", source, "id", bookPathOrId);
    }

    public static Uri channelUri(int source, String from) {
        return build("channel", source, "from", from);
    }

    public static Uri pageUri(String singleId, int source) {
        return build("page", source, "id", singleId);
    }
}
