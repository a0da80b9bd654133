/*
 * Holds three ad templates, 153 to 155, each flagged for video and download support and found by
 * scanning a cached values array.
 */
package com.wellatro.ad;

public enum VineItemAdType {
    AD_TP_153(153, false, false),
    AD_TP_154(154, false, false),
    AD_TP_155(155, true, false);

    private static final VineItemAdType[] values = VineItemAdType.values();
    private final boolean isVideo;
    public final int template;
    private final boolean supportDownload;

    /**
     * Parameters run template, supportDownload, isVideo, so only AD_TP_155 supports download and
     * none is video.
     */
    VineItemAdType(int template, boolean supportDownload, boolean isVideo) {
        this.template = template;
        this.supportDownload = supportDownload;
        this.isVideo = isVideo;
    }

    /**
     * Looks up by ordinal: getType(2) gives AD_TP_155, while getType(155) gives null.
     */
    public static VineItemAdType getType(int intValue) {
        if (intValue < 0 || intValue >= values.length) {
            return null;
        }
        return values[intValue];
    }

    public static VineItemAdType getTypeByTemplate(int template) {
        for (VineItemAdType type : values) {
            if (template == type.template) {
                return type;
            }
        }
        return null;
    }

    public static boolean isSupportDownload(int template) {
        for (VineItemAdType type : values) {
            if (template == type.template) {
                return type.supportDownload;
            }
        }
        return false;
    }

    /**
     * Returns false for every constant shown, since each passes isVideo false, and unknown codes
     * also give false.
     */
    public static boolean isVideoAd(int template) {
        for (VineItemAdType type : values) {
            if (template == type.template) {
                return type.isVideo;
            }
        }
        return false;
    }
}
