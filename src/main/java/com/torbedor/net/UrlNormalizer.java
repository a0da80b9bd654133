package com.torbedor.net;

/**
 * Cleans a web address before it is loaded: trimmed, and "http://" added when it has no scheme.
 */
public class UrlNormalizer {

    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.length() > 0 && !trimmed.contains("://") && !trimmed.startsWith("javascript:")
                && !trimmed.startsWith("file:") && !trimmed.startsWith("about:")) {
            return "http://" + trimmed;
        }
        return trimmed;
    }
}
