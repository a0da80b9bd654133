/*
 * Holds a shared list of news-list query fields and a helper that strips a leading slash from a
 * url.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

public final class ChannelNewsListApiUtil {
    /**
     * A public static mutable array. Any caller may change its entries, which changes what
     * createQueryField produces.
     */
    public static String[] queryFields = {
            "docid", "date", "image", "image_urls", "like", "source", "title", "url", "comment_count",
            "up", "down"
    };

    @Deprecated
    public static String createQueryField() {
        StringBuilder fieldsBuilder = new StringBuilder();
        // The first field gets no "fields=" prefix. With the default array the result begins
        // "docid&fields=date&fields=image" and ends with "fields=down". An empty array throws
        // ArrayIndexOutOfBoundsException here.
        fieldsBuilder.append(queryFields[0]);
        for (int i = 1; i < queryFields.length; i++) {
            fieldsBuilder.append('&');
            fieldsBuilder.append("fields=");
            fieldsBuilder.append(queryFields[i]);
        }

        return fieldsBuilder.toString();
    }

    public static String removeRelativeUrlPrefixIfExists(String url) {
        // Only one leading slash is removed: "/a/b" becomes "a/b" and "//a" becomes "/a". A null
        // url is returned unchanged.
        return (url != null && url.startsWith("/")) ? url.substring(1) : url;
    }
}
