/*
 * Maps numeric ad template codes to content ad kinds, each with a video flag and a download flag.
 * Every static lookup scans the cached values array in declaration order and returns the first
 * match, or null or false when the template is unknown.
 */
package com.wellatro.ad;

public enum ContentAdType {
    AD_TP_101(101, false, false),
    AD_TP_103(103, false, false),
    AD_TP_104(104, false, false),
    AD_TP_105(105, true, false),
    AD_TP_107(107, false, false),
    AD_TP_111(111, false, false),
    AD_TP_113(113, false, false),
    AD_TP_116(116, false, false),
    AD_TP_117(117, false, false),
    AD_TP_120(120, false, false),
    AD_TP_121(121, true, false),
    AD_TP_122(122, false, true),
    AD_TP_124(124, true, true),
    AD_TP_125(125, true, false),
    AD_TP_126(126, false, false),
    AD_TP_127(127, false, true),
    AD_TP_131(131, true, false),
    AD_TP_132(132, false, false),
    AD_TP_134(134, false, false),
    AD_TP_135(135, true, false),
    AD_TP_136(136, true, false),
    AD_TP_140(140, false, false),
    AD_TP_141(141, true, true),
    AD_TP_145(145, false, false),
    AD_TP_146(146, false, false),
    AD_TP_148(148, false, false),
    AD_TP_156(156, false, false),
    AD_TP_174(174, false, false),
    AD_TP_175(175, false, false);

    /**
     * Cached once, because values() builds a new array on every call.
     */
    private static final ContentAdType[] values = ContentAdType.values();
    public final int template;
    private final boolean isVideo;
    private final boolean supportDownload;

    /**
     * Arguments run template, supportDownload, isVideo, which differs from the field order, so
     * AD_TP_122 is video but not downloadable.
     */
    ContentAdType(int template, boolean supportDownload, boolean isVideo) {
        this.template = template;
        this.supportDownload = supportDownload;
        this.isVideo = isVideo;
    }

    /**
     * Looks up by ordinal position, not template: getType(0) gives AD_TP_101, getType(28) gives
     * AD_TP_175, and getType(101) gives null.
     */
    public static ContentAdType getType(int intValue) {
        if (intValue < 0 || intValue >= values.length) {
            return null;
        }
        return values[intValue];
    }

    public static ContentAdType getTypeByTemplate(int template) {
        for (ContentAdType type : values) {
            if (template == type.template) {
                return type;
            }
        }
        return null;
    }

    /**
     * An unknown template reports false rather than failing.
     */
    public static boolean isSupportDownload(int template) {
        for (ContentAdType type : values) {
            if (template == type.template) {
                return type.supportDownload;
            }
        }
        return false;
    }

    /**
     * True for any template in the table, such as 124, and false for one that is absent, such as
     * 102.
     */
    public static boolean isSupportTemplate(int template) {
        return getTypeByTemplate(template) != null;
    }

    public static boolean isVideoAd(int template) {
        for (ContentAdType type : values) {
            if (template == type.template) {
                return type.isVideo;
            }
        }
        return false;
    }
}
