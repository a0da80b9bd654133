package com.wellatro.news.ui.navibar.PagerTab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.imageview.WaveCircleView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.PagerTabs;
import unnamed.ResourceUtils;

/**
 * A frame that shows one navigation tab: a title, a normal and a selected channel icon, and a red
 * point. The red point is either an animated waveView or a plain iconView, and waveView wins when
 * the layout has both. initView must run first, because every view field stays null until it
 * inflates the layout. Each method checks for null, so ids missing from a layout are simply
 * skipped. Pager tab callbacks are passed to the title only when it is a YdPagerTitleView.
 */
public class YdNaviItemView extends YdFrameLayout
        implements PagerTabs.OnPagerTabChangeListener {
    /**
     * Resolved once, when the class loads, and used as every instance's starting red point colour.
     */
    @ColorInt public static final int defaultRedPointColor = ResourceUtils.getColor(R.color.scroll_red_point_color);

    public ImageView iconView;
    public YdTextView titleView;
    public ImageView normalIcon;
    public ImageView selectedIcon;

    public WaveCircleView waveView;

    /**
     * Kept for the inflater in initView.
     */
    public final Context context;

    @ColorInt public int redPointColor = defaultRedPointColor;

    /**
     * Static, so it is shared by every instance, not set per view.
     */
    public static volatile boolean animationPlayed = false;

    public YdNaviItemView(Context context) {
        super(context);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Any other title type ignores pager movement; the same holds for the three callbacks
        // below.
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView instanceof YdPagerTitleView) {
            ((YdPagerTitleView) titleView).onDeselected(index, totalCount);
        }
    }

    /**
     * When a waveView exists only it is hidden, and iconView keeps its visibility.
     */
    public void hideRedPoint() {
        if (waveView != null) {
            waveView.setVisibility(GONE);
        } else if (iconView != null) {
            iconView.setVisibility(GONE);
        }
    }

    public ImageView getImageView() {
        return iconView;
    }

    public TextView getTextView() {
        return titleView;
    }

    public void initView(@LayoutRes int layoutResId, boolean isLand) {
        // Inflating with this as root attaches the layout's children to this frame, so the lookups
        // below search them.
        View inflate = LayoutInflater.from(context).inflate(layoutResId, this);
        iconView = inflate.findViewById(R.id.iv_point);
        normalIcon = inflate.findViewById(R.id.channel_normal_icon);
        selectedIcon = inflate.findViewById(R.id.channel_selected_icon);
        titleView = inflate.findViewById(R.id.naviTvTitle);
        waveView = inflate.findViewById(R.id.wcvRedPoint);
        // The red point starts visible in landscape and hidden in portrait.
        if (iconView != null) {
            iconView.setVisibility(isLand ? VISIBLE : GONE);
        }
        if (waveView != null) {
            waveView.setVisibility(isLand ? VISIBLE : GONE);
        }
    }

    public void showRedPoint() {
        if (waveView != null) {
            waveView.setVisibility(VISIBLE);
        } else if (iconView != null) {
            iconView.setVisibility(VISIBLE);
        }
    }

    public final void startWaveAnimation() {
        if (waveView != null) {
            // Style, colour, interpolator and prepare() are applied on every call, even after the
            // wave has been played.
            waveView.setStyle(Paint.Style.FILL);
            waveView.setColor(Color.parseColor("#FF684F"));
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            waveView.prepare();
            // the wave is only started once per process
            if (!animationPlayed) {
                waveView.start();
                animationPlayed = true;
            }
        }
    }

    /**
     * A null drawable is ignored. Otherwise the icon for the given state is shown with the
     * drawable and the other icon is hidden, but only if both icons exist.
     */
    public void setChannelIconDrawable(Drawable drawable, boolean isSelected) {
        if (drawable == null) {
            return;
        }
        if (selectedIcon != null && normalIcon != null) {
            if (isSelected) {
                selectedIcon.setVisibility(VISIBLE);
                selectedIcon.setBackgroundDrawable(drawable);
                normalIcon.setVisibility(GONE);
            } else {
                normalIcon.setVisibility(VISIBLE);
                normalIcon.setBackgroundDrawable(drawable);
                selectedIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * The colour is stored even when iconView is null, so a later setRedPointDrawable still tints
     * with it. Passing the current colour does nothing.
     */
    public void setRedPointColor(@ColorInt int color) {
        if (color != this.redPointColor) {
            this.redPointColor = color;
            if (iconView != null) {
                iconView.setColorFilter(color);
            }
        }
    }

    public void setRedPointDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // With a waveView the drawable is not used; only the wave animation starts.
        if (waveView != null) {
            startWaveAnimation();
        } else if (iconView != null) {
            iconView.setImageDrawable(drawable);
            iconView.setColorFilter(this.redPointColor);
        }
    }
}
