/*
 * Shared helpers for comic screens. They format a popularity count as localized text, insert a
 * suffix before a cover image's file extension, and report comic events under the "Comic"
 * category.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.content.Context;

import androidx.annotation.StringDef;

import com.hipu.wellatro.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.EventTracker;
import unnamed.ResourceUtils;

public class ComicUtils {

    private static final float TEN_THOUSAND = 10000;

    private static final float HUNDRED_MILLION = 100000000;

    /**
     * Suffixes accepted by getCoverUrlAccordingToType and checked at compile time by the
     * COMIC_PIC_TYPE annotation.
     */
    public static final String LANDSCAPE_LARGE = "_1080_608";

    public static final String LANDSCAPE_MIDDLE = "_750_422";

    public static final String LANDSCAPE_SMALL = "_320_180";

    public static final String PORTRAIT_LARGE = "_540_720";

    public static final String PORTRAIT_MIDDLE = "_330_440";

    public static final String PORTRAIT_SMALL = "_180_236";

    @StringDef({LANDSCAPE_LARGE, LANDSCAPE_MIDDLE, LANDSCAPE_SMALL,PORTRAIT_LARGE,PORTRAIT_MIDDLE,PORTRAIT_SMALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface COMIC_PIC_TYPE {}

    /**
     * Uses strict greater-than, so 10000 itself gives the low text. 25000 passes 2.5 to the
     * ten-thousand format string, since the division is done in float.
     */
    public static String adjustPopularity(int popularity) {
        String text;
        if (popularity > HUNDRED_MILLION) {
            text = String.format(ResourceUtils.getString(R.string.comic_popularity_hundred_million), popularity / HUNDRED_MILLION);
        } else if (popularity > TEN_THOUSAND) {
            text = String.format(ResourceUtils.getString(R.string.comic_popularity_ten_thousand), popularity / TEN_THOUSAND);
        } else {
            text = ResourceUtils.getString(R.string.comic_popularity_low);
        }
        return text;
    }

    public static String getCoverUrlAccordingToType(String url, @COMIC_PIC_TYPE String type) {
        String newUrl = url;
        try {
            URL url1 = new URL(url);
            String picUrl = url1.getPath();
            int endIndex = picUrl.lastIndexOf(".");
            if (endIndex >= 0 && endIndex < picUrl.length()) {
                int dotIndex = url.indexOf(picUrl, url.indexOf("//") + 2) + endIndex;
                newUrl = url.substring(0, dotIndex) + type + url.substring(dotIndex);
            }
        } catch (MalformedURLException e) {

        }

        return newUrl;
    }

    public static void umengReport(Context context, String eventId) {
        EventTracker.report(context, "Comic", eventId);
    }

}
