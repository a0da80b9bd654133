/*
 * Picks themed backgrounds from boolean, color and drawable resources. Each getter except the
 * status bar one checks the gradient flag. When it is set, the getter builds a new three-color
 * gradient drawable on every call. Otherwise it loads a drawable resource. Window and title bar
 * use the same resource, while content has its own.
 */
package com.torbedor.iReader.tools;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.GradientBackgroundDrawable;

public class ThemeUtil {

    public static void setViewBackground(View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }

        view.setBackgroundDrawable(getThemeBackground());
    }


    public static boolean needAddStatusCover() {
        return APP.getResources().getBoolean(R.bool.theme_need_add_statuscover);
    }

    public static Drawable getThemeBackground() {
        // Uses the gradient when the flag is set, with start, center and end colors in that order.
        // Otherwise it uses the window background drawable.
        return APP.getResources().getBoolean(R.bool.theme_window_background_gradient) ? new GradientBackgroundDrawable(APP
                .getResources().getColor(R.color.theme_window_gradient_start_color), APP.getResources().getColor(R.color
                .theme_window_gradient_center_color), APP.getResources().getColor(R.color.theme_window_gradient_end_color)) :
                APP.getResources().getDrawable(R
                        .drawable.theme_window_background);
    }

    public static Drawable getContentBackground() {
        // Same choice as the window background, but the non-gradient case uses the content
        // drawable.
        return APP.getResources().getBoolean(R.bool.theme_window_background_gradient) ? new GradientBackgroundDrawable(APP
                .getResources().getColor(R.color.theme_window_gradient_start_color), APP.getResources().getColor(R.color
                .theme_window_gradient_center_color), APP.getResources().getColor(R.color.theme_window_gradient_end_color)) :
                APP.getResources().getDrawable(R
                        .drawable.theme_content_background);
    }

    public static Drawable getTitleBarBackground() {
        // Matches getThemeBackground in both cases, so title bar and window look the same.
        return APP.getResources().getBoolean(R.bool.theme_window_background_gradient) ? new GradientBackgroundDrawable(APP
                .getResources().getColor(R.color.theme_window_gradient_start_color), APP.getResources().getColor(R.color
                .theme_window_gradient_center_color), APP.getResources().getColor(R.color.theme_window_gradient_end_color))
                : APP.getResources().getDrawable(R
                .drawable.theme_window_background);
    }

    public static Drawable getStatusBarBackground() {
        // Always a plain drawable resource, never a gradient.
        return APP.getResources().getDrawable(R.drawable.theme_statusbar_background);
    }

}
