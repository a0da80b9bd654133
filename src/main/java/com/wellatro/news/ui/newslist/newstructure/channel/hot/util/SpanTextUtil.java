/*
 * Wraps srcStr in a SpannableStringBuilder and styles the first occurrence of tag with up to three
 * spans: a foreground color when color is nonzero, an absolute size read as dip when textSize is
 * nonzero, and the given clickable span when it is non-null.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import unnamed.LinkClickableSpan;

public class SpanTextUtil {
    public static CharSequence getSpanText(@NonNull String srcStr, @NonNull String tag, LinkClickableSpan span, int color, int textSize) {
        srcStr = srcStr.replace(tag,tag);
        SpannableStringBuilder builder = new SpannableStringBuilder(srcStr);
        // Only the first match is styled: for "see more more" with tag "more", the spans cover
        // indexes 4 to 8.
        int start = srcStr.indexOf(tag);
        if (color!=0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textSize!=0) {
            builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (span!=null) {
            builder.setSpan(span, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
