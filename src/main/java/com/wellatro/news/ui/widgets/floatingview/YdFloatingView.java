/*
 * A floating magnet view whose content is inflated from a layout, by default
 * R.layout.yd_floating_view, with an icon that callers can swap.
 */
package com.wellatro.news.ui.widgets.floatingview;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.wellatro.news.common.R;

public class YdFloatingView extends FloatingMagnetView {
    public final ImageView iconView;

    public YdFloatingView(@NonNull Context context) {
        this(context, R.layout.yd_floating_view);
    }

    public YdFloatingView(@NonNull final Context context, @LayoutRes int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
        // The inflated layout must contain an ImageView with id icon, or setIconImage cannot work.
        iconView = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
