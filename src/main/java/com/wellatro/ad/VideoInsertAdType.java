/*
 * Holds three video-insert ad templates, each with video and download flags. Lookups scan a cached
 * values array by template code, and unknown codes yield null or false.
 */
package com.wellatro.ad;

public enum VideoInsertAdType {
    AD_TP_123(123, false, false),
    AD_TP_133(133, false, true),
    AD_TP_143(143, true, false);

    private static final VideoInsertAdType[] values = VideoInsertAdType.values();
    private final boolean isVideo;
    private final int template;
    private final boolean supportDownload;

    /**
     * The second argument sets supportDownload and the third sets isVideo, so AD_TP_133 is video
     * only and AD_TP_143 is downloadable only.
     */
    VideoInsertAdType(int template, boolean supportDownload, boolean isVideo) {
        this.template = template;
        this.supportDownload = supportDownload;
        this.isVideo = isVideo;
    }

    /**
     * Indexes by ordinal 0 to 2, so getType(123) returns null.
     */
    public static VideoInsertAdType getType(int intValue) {
        if (intValue < 0 || intValue >= values.length) {
            return null;
        }
        return values[intValue];
    }

    public static VideoInsertAdType getTypeByTemplate(int template) {
        for (VideoInsertAdType type : values) {
            if (template == type.template) {
                return type;
            }
        }
        return null;
    }

    public static boolean isSupportDownload(int template) {
        for (VideoInsertAdType type : values) {
            if (template == type.template) {
                return type.supportDownload;
            }
        }
        return false;
    }

    /**
     * Template 123 matches but returns false.
     */
    public static boolean isVideoAd(int template) {
        for (VideoInsertAdType type : values) {
            if (template == type.template) {
                return type.isVideo;
            }
        }
        return false;
    }
}
