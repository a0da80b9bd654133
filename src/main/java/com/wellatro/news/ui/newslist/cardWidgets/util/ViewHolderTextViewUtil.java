/*
 * Static text helpers that set colors or compound drawables for read versus unread state and
 * format counts for display. The style helpers choose day or night resources from ThemeManager's
 * night mode. Night mode is read at each call and nothing is kept, so after a theme switch the
 * helpers must be called again to restyle a view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.wellatro.news.ui.widgets.textview.ExpandableTextView;

import unnamed.ThemeManager;

/**
 * TextView Util
 */
public final class ViewHolderTextViewUtil {
    /**
     * Read colors match changeTextViewReadState, and only the unread pair differs for expandable
     * text.
     */
    public static void changeExpandableTextViewReadState(ExpandableTextView textView, boolean readState) {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (readState) {
            if (isNightMode) {
                textView.setTextColor(getColor(textView, 2131100075));
            } else {
                textView.setTextColor(getColor(textView, 2131100074));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getColor(textView, 2131100727));
            } else {
                textView.setTextColor(getColor(textView, 2131100726));
            }
        }
    }

    public static void changeTextViewReadState(TextView textView, boolean readState) {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (readState) {
            if (isNightMode) {
                textView.setTextColor(getColor(textView, 2131100075));
            } else {
                textView.setTextColor(getColor(textView, 2131100074));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getColor(textView, 2131100073));
            } else {
                textView.setTextColor(getColor(textView, 2131100070));
            }
        }
    }

    @ColorInt
    private static int getColor(View view, @ColorRes int colorId) {
        // The color is resolved through the view's own resources, so it follows the configuration
        // of that view's context.
        return view.getResources().getColor(colorId);
    }


    public static String formatCount(int count) {
        // Zero or negative counts give an empty string and counts below 10000 give the plain
        // number. From 10000 up, the count is shown in units of 10000 with one decimal and the 万
        // suffix, so 12345 gives 1.2万 and 10000 gives 1.0万.
        if (count > 0) {
            if(count >= 10000) {
                return String.format("%.1f万", count / 10000f);
            } else {
                return String.valueOf(count);
            }
        } else {
            return "";
        }
    }

    /**
     * update text view with the left image according with night mode
     */
    public static void updateTextViewWithLeftImage(@NonNull TextView textView, boolean readState, @DrawableRes int
            normalImage,
                                                   @DrawableRes int nightModeImage,
                                                   @DrawableRes int unReadNormalImage, @DrawableRes int
                                                           unReadNightModeImage) {
        // A true readState selects the normal and nightMode drawables, and false selects the
        // unRead pair.
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (readState) {
            if (isNightMode) {
                // Passing 0 for the other three slots clears them, so any top, right or bottom
                // drawable already on the view is removed.
                textView.setCompoundDrawablesWithIntrinsicBounds(nightModeImage, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(normalImage, 0, 0, 0);
            }
        } else {
            if (isNightMode) {
                textView.setCompoundDrawablesWithIntrinsicBounds(unReadNightModeImage, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(unReadNormalImage, 0, 0, 0);
            }
        }
    }

    /**
     * update TextView with the right image
     */
    public static void updateTextViewWithRightImage(@NonNull TextView textView, boolean readState, @DrawableRes int normalImage,
                                                    @DrawableRes int nightModeImage,
                                                    @DrawableRes int unReadNormalImage, @DrawableRes int unReadNightModeImage) {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (readState) {
            if (isNightMode) {
                // This mirrors the left-image helper but fills the right slot, clearing left, top
                // and bottom.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, nightModeImage, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalImage, 0);
            }
        } else {
            if (isNightMode) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, unReadNightModeImage, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, unReadNormalImage, 0);
            }
        }
    }
}
