/*
 * Hosts one swappable header view and forwards header data to it. setType builds either the image
 * header (type 1) or the text header (any other type) and puts it at child index 0, replacing a
 * single existing child. setType must run before bindData or setHeadInfo, because bindData does
 * nothing while no header exists. setHeadInfo repacks a ChannelHeadInfo into
 * ThemeChannelHeaderData and goes through bindData, which first picks this container's own
 * background from whether a background URL is present. setRatio fades the whole container.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ThemeChannelHeaderData;
import unnamed.ThemeChannelHeaderView;

public class SimpleThemeChannelHeaderWrapper extends FrameLayout implements ThemeChannelHeaderView {
    /**
     * Null until the first setType call; while it is null, bindData ignores all data.
     */
    public ThemeChannelHeaderView header;
    public Context context;
    /**
     * -1 matches neither switch case, so the first setType call always builds a header.
     */
    public int type = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context) {
        super(context);
        setContext(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(ThemeChannelHeaderData viewModel) {
        if (viewModel != null && header != null) {
            // Only the presence of a background URL matters here: an empty one clears the
            // background, anything else sets one fixed drawable resource; the URL itself is not
            // loaded by this method.
            if (StringUtil.isEmpty(viewModel.getBackgroundUrl())) {
                setBackground(null);
            } else {
                setBackground(ResourceUtils.getDrawable(2131231175));
            }
            header.bindData(viewModel);
        }
    }

    /** Shows a theme channel's head info: its name image, description, background and counts. */
    public void setHeadInfo(unnamed.ChannelHeadInfo info) {
        if (info != null) {
            bindData(new ThemeChannelHeaderData(info.getChannel(), info.getDescription(), info.getNameImage(),
                    info.getHeaderBgImage(), info.getDocCount(), info.getReadCount(), info.getDisplayFlag()));
        }
    }

    public void setType(@TYPE int type) {
        // Returns early for the current type, so the existing child and the data bound to it are
        // kept.
        if (this.type == type) {
            return;
        }
        this.type = type;
        switch (type) {
            case 1:
                header = new SimpleThemeChannelImageHear(context);
                break;
            case 0:
            // Unknown values fall back to the text header and are stored as 0, so type only ever
            // holds 0 or 1 after this switch.
            default:
                this.type = 0;
                header = new SimpleThemeChannelTextHear(context);
                break;
        }
        // Removes the old header only when it is the sole child, then inserts the new one at index
        // 0.
        if (getChildCount() == 1) {
            removeView(getChildAt(0));
        }
        addView((View) header, 0);
    }

    public void setRatio(float offset) {
        // Anything below half hides the view completely: offset 0.3 gives alpha 0, while 0.5 and
        // 0.8 pass through unchanged.
        setAlpha(offset < 0.5 ? 0 : offset);
    }
}
