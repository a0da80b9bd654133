package unnamed;

import com.wellatro.ad.thirdad.AllClickParamData;

/**
 * Builds the urls of an ad (landing page, click and monitor urls) by filling their __NAME__
 * macros; a click also fills the touch coordinates and the ad view size.
 */
public class AdUrlBuilder extends MacroUtils {
    private static final String MACRO_PREFIX = "macro";

    /**
     * Replaces the macros of a url marked with the "macro" prefix, dropping the prefix.
     */
    public static String replaceMacro(String url) {
        if (url != null && url.startsWith(MACRO_PREFIX)) {
            url = url.substring(MACRO_PREFIX.length());
        }
        return replaceMacros(url, null, false);
    }

    public static String build(String url, String adId, boolean encode) {
        return replaceMacros(url, adId, encode);
    }

    /**
     * extra is the encode flag (Boolean) or the click's parameters (AllClickParamData).
     */
    public static String buildUrl(String url, String adId, Object extra) {
        if (extra instanceof AllClickParamData) {
            return appendClickParams(url, adId, (AllClickParamData) extra);
        }
        return replaceMacros(url, adId, Boolean.TRUE.equals(extra));
    }

    public static String buildClickUrl(String url, String adId, Object extra) {
        return buildUrl(url, adId, extra);
    }

    public static String appendClickParams(String url, String adId, AllClickParamData params) {
        if (url != null && params != null) {
            url = url.replace("__DOWN_X__", String.valueOf(params.getDownX()))
                    .replace("__DOWN_Y__", String.valueOf(params.getDownY()))
                    .replace("__UP_X__", String.valueOf(params.getUpX()))
                    .replace("__UP_Y__", String.valueOf(params.getUpY()))
                    .replace("__WIDTH__", String.valueOf(params.getWidth()))
                    .replace("__HEIGHT__", String.valueOf(params.getHeight()));
        }
        return replaceMacros(url, adId, false);
    }
}
