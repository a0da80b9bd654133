/*
 * Static helpers shared by insight card views: they size thumbnails from the screen, color titles
 * by read and night state, prefix a title with a styled tag, and pad episode numbers.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import com.wellatro.news.R;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RadiusBgSpan;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class InsightUtils {

    public static void setImageViewParams(View v, ViewGroup.LayoutParams lp) {
        // Width is 24% of the shorter screen side, so rotation does not change it, and the shift
        // makes the height two thirds of the width; a shorter side of 1080 gives 259 by 172.
        int imgWidth = (int) (Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) * 0.24f);
        int imgHeight = ((imgWidth << 1) / 3);
        lp.width = imgWidth;
        lp.height = imgHeight;
        v.setLayoutParams(lp);
    }

    public static void setImageViewParams(int factor, View v, ViewGroup.LayoutParams lp) {
        // Same sizing, but the share is set as factor out of 375, so a factor of 90 matches the
        // 24% of the other overload.
        int imgWidth = (int) (Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) * (factor * 1.0f / 375f));
        int imgHeight = ((imgWidth << 1) / 3);
        lp.width = imgWidth;
        lp.height = imgHeight;
        v.setLayoutParams(lp);
    }

    /**
     * Picks one of four colors: read or unread, each with a night and a day variant, where a true
     * systemBrightness counts as night.
     */
    public static void setTitleColor(TextView title, boolean isRead) {
        boolean isNight = ThemeManager.getInstance().systemBrightness();
        if (isRead) {
            if (isNight) {
                title.setTextColor(ResourceUtils.getColor(R.color.read));
            } else {
                title.setTextColor(ResourceUtils.getColor(R.color.c29));
            }
        } else {
            if (isNight) {
                title.setTextColor(ResourceUtils.getColor(R.color.c44));
            } else {
                title.setTextColor(ResourceUtils.getColor(R.color.c1));
            }
        }
    }



    public static void setTitleWithTag(TextView title, Card card) {
        // A null or empty tag leaves the plain title. Otherwise the tag is prepended and only its
        // characters, 0 to tagLen, get the rounded span, using one color for both stroke and fill
        // chosen by night mode.
        if (!TextUtils.isEmpty(card.stringTag)) {
            int tagLen = card.stringTag.length();
            String text = card.stringTag + card.title;
            SpannableString ss = new SpannableString(text);
            String color;
            if (ThemeManager.getInstance().systemBrightness()) {
                color = "#FC4246";
            } else {
                color = "#ff0000";
            }
            int strokeColor = Color.parseColor(color);
            int textBg = Color.parseColor(color);
            RadiusBgSpan heightSpan = new RadiusBgSpan(strokeColor,
                    DensityUtils.getDimen(R.dimen.px8),
                    textBg,
                    DensityUtils.getDimen(R.dimen.px2));
            heightSpan.setMarginRight(DensityUtils.getDimen(R.dimen.px8));
            heightSpan.setStroke(Paint.Style.STROKE, 2);
            ss.setSpan(heightSpan, 0, tagLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(ss);
        } else {
            title.setText(card.title);
        }
    }

    /**
     * Returns an empty string for zero, negative, null or non-numeric input, pads one-digit values
     * with a leading zero and keeps the rest as they are: 7 gives 07, 12 stays 12, and abc gives
     * an empty string.
     */
    public static String getEpisode(String episode) {
        try {
            int episodeNum = Integer.parseInt(episode);
            if (episodeNum <= 0) {
                return "";
            }
            if (episodeNum > 0 && episodeNum < 10) {
                return "0" + episode;
            } else {
                return episode;
            }
        } catch (Exception e) {
            return "";
        }
    }
}
