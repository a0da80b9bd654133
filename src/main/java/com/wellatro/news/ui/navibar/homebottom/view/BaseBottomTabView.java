/*
 * The base for one bottom navigation tab. It is a RelativeLayout inflated from a layout chosen by
 * the subclass and holds an app icon (shown when unselected), a highlight icon (shown when
 * selected), a title and badge views. Every constructor calls initViews, which inflates the
 * layout, finds the child views and builds two scale-bounce animators. setData stores the
 * ChannelInfo, and refresh then rebuilds the title, both icons and the badges from it.
 * setTabSelected swaps which icon is visible and picks the title colour, with or without
 * animation. While attached, the view is subscribed on the default EventBus.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig2;
import unnamed.ChannelInfo;
import unnamed.Logger2;
import unnamed.MainThreadEvent;
import unnamed.ResourceUtils;
import unnamed.SettingsUtil;
import unnamed.SkinManager2;
import unnamed.TabColorUtil;
import unnamed.TabItem;
import unnamed.ThemeConfig;
import unnamed.ThemeManager;
import unnamed.ThemeableView;

/**
 * 底部导航tab
 */
public abstract class BaseBottomTabView extends RelativeLayout implements ThemeableView, TabItem {
    /**
     * Stays null until setData receives a non-null value. setTabSelected, and the delayed call in
     * refreshTab, read its fields without a null check, so setData must have run before either of
     * them.
     */
    public ChannelInfo tabData;
    public YdNetworkImageView appIconView;
    public YdNetworkImageView highIconView;
    public YdTextView titleView;
    public RelativeLayout rootLayout;
    public ImageView badgeImage;
    public TextView badgeText;
    public RelativeLayout badgeLayout;
    public FrameLayout containerLayout;
    /**
     * Holds the last value passed to setTabSelected. refreshTab reapplies it.
     */
    public boolean selected;
    /**
     * Built once in initViews. It plays on the highlight icon when a tab becomes selected with
     * animation.
     */
    public AnimatorSet highIconAnimator;
    /**
     * Built once in initViews. It plays only from onEventMainThread, for the matching tab titles.
     */
    public AnimatorSet appIconAnimator;

    public int lastState;
    /**
     * This is a bit mask tested by isAttrStable. While it stays 0, every id counts as not stable.
     */
    public long stableAttrMask;

    public boolean pending;

    /**
     * initViews calls the overridable getLayout before the subclass constructor body runs, so
     * getLayout must not depend on fields of the subclass.
     */
    public BaseBottomTabView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Returning -1 makes initViews fall back to the default tab layout.
     */
    @LayoutRes
    public abstract int getLayout();

    /**
     * This drawable is used by applyHighIcon when the tab has no custom highlight icon URL. info
     * may be null.
     */
    public abstract Drawable getHighIconDrawable(ThemeConfig themeConfig, ChannelInfo info);

    public abstract Drawable getAppIconDrawable(ThemeConfig themeConfig, ChannelInfo info);

    /**
     * refresh calls this with the app-wide unread message count, and each subclass decides which
     * badge, if any, to show.
     */
    public abstract void updateBadges(int messageCount);

    public static boolean isTabSelected(BaseBottomTabView tabView) {
        return tabView.selected;
    }


    @Override
    public boolean isTabActive() {
        return selected;
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    public void applyHighIcon(ThemeConfig theme) {
        highIconView.setImageDrawable(getHighIconDrawable(theme, tabData));
    }

    public void applyAppIcon(ThemeConfig theme) {
        appIconView.setLocalImageDrawable(getAppIconDrawable(theme, tabData));
    }

    /**
     * Re-applies the badge margins and the content. After 100 ms, posted on rootLayout, it
     * reapplies the current selection without animation, which restores the icon visibility and
     * the title colour.
     */
    public void refreshTab() {
        updateIconMargins();
        refresh();
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSelected(isTabSelected(BaseBottomTabView.this), false);
            }
        }, 100);
    }

    @Override
    public View getView() {
        return this;
    }

    public YdNetworkImageView getAppView() {
        return appIconView;
    }

    @Override
    public ChannelInfo getBottomTabData() {
        return tabData;
    }

    /**
     * Cancelling first makes a repeated selection restart the bounce from scale 1.0 instead of
     * ignoring the request. The bounce then lasts 130 + 100 + 100 = 330 ms.
     */
    public void animateToHighIcon() {
        if (highIconAnimator.isRunning()) {
            highIconAnimator.cancel();
        }
        appIconView.setVisibility(INVISIBLE);
        highIconView.setVisibility(VISIBLE);
        appIconView.setVisibility(View.INVISIBLE);
        highIconAnimator.start();
    }

    /**
     * Only highIconAnimator is cancelled, since it is the one that may still be scaling the
     * highlight icon. The two icons are then cross-faded over 300 ms.
     */
    public void animateToAppIcon() {
        if (highIconAnimator.isRunning()) {
            highIconAnimator.cancel();
        }
        appIconView.setVisibility(VISIBLE);
        highIconView.setVisibility(View.INVISIBLE);
        AnimationUtil.fadeIn(appIconView, 300, null, AnimationUtil.InterpolatorType.NONE);
        AnimationUtil.fadeOut(highIconView, 300, null, AnimationUtil.InterpolatorType.NONE);
    }

    /**
     * The result is true when any bit of attrId is set in the mask. For example, with mask 6, id 2
     * gives true and id 1 gives false.
     */
    @Override
    public boolean isAttrStable(long attrId) {
        return (attrId & stableAttrMask) != 0;
    }

    /**
     * Returns an empty string for null data, so setText never receives null from here.
     */
    public String getTabTitle(ChannelInfo tabData) {
        if (tabData == null) {
            return "";
        }
        return tabData.title;
    }

    /**
     * The child views must be found before updateIconMargins, which reads the badge layout params,
     * and before the animators are built, since they target the two icon views. The 9 dp title
     * size set here matches the size updateTitle uses for short titles.
     */
    public final void initViews(Context context) {

        int layoutId = getLayout();

        if (layoutId == -1) {
            layoutId = 2131559439;
        }

        // Inflates with this view as the parent, so the layout's views become children of the tab
        // itself.
        RelativeLayout.inflate(getContext(), layoutId, this);

        containerLayout = (FrameLayout) findViewById(2131362044);
        badgeLayout = (RelativeLayout) findViewById(2131363889);
        rootLayout = (RelativeLayout) findViewById(2131362048);
        appIconView = (YdNetworkImageView) findViewById(2131362043);
        appIconView.setBackgroundColor(Color.TRANSPARENT);
        appIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        titleView = (YdTextView) findViewById(2131362050);
        titleView.clearStableAttrs(4L, 2L);

        highIconView = (YdNetworkImageView) findViewById(2131362045);
        highIconView.setBackgroundColor(Color.TRANSPARENT);
        highIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        badgeImage = (ImageView) findViewById(2131365080);
        badgeText = (TextView) findViewById(2131366247);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        updateIconMargins();
        setupHighIconAnimator();
        setupAppIconAnimator();
    }

    /**
     * Plays three stages in sequence, each scaling X and Y together: a grow from 1.0 to 1.15 over
     * 130 ms, a shrink to 0.95 over 100 ms and a return to 1.0 over 100 ms. The last stage uses
     * the default interpolator. Because it ends at 1.0, a restarted run begins from the icon's
     * resting size.
     */
    public final void setupHighIconAnimator() {
        final ObjectAnimator iconGrowX = ObjectAnimator.ofFloat(highIconView, "scaleX", 1.0f, 1.15f);
        final ObjectAnimator iconGrowY = ObjectAnimator.ofFloat(highIconView, "scaleY", 1.0f, 1.15f);
        final ObjectAnimator iconShrinkX = ObjectAnimator.ofFloat(highIconView, "scaleX", 1.15f, 0.95f);
        final ObjectAnimator iconShrinkY = ObjectAnimator.ofFloat(highIconView, "scaleY", 1.15f, 0.95f);
        final ObjectAnimator iconBackX = ObjectAnimator.ofFloat(highIconView, "scaleX", 0.95f, 1.0f);
        final ObjectAnimator iconBackY = ObjectAnimator.ofFloat(highIconView, "scaleY", 0.95f, 1.0f);
        final AnimatorSet growSet = new AnimatorSet();
        growSet.setDuration(130L);
        growSet.playTogether(iconGrowX, iconGrowY);
        growSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.setDuration(100L);
        shrinkSet.playTogether(iconShrinkX, iconShrinkY);
        shrinkSet.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet backSet = new AnimatorSet();
        backSet.playTogether(iconBackX, iconBackY);
        backSet.setDuration(100);

        highIconAnimator = new AnimatorSet();
        highIconAnimator.playSequentially(growSet, shrinkSet, backSet);
    }

    /**
     * This is the same three-stage bounce as setupHighIconAnimator, applied to the app icon.
     */
    public final void setupAppIconAnimator() {
        final ObjectAnimator iconGrowX = ObjectAnimator.ofFloat(appIconView, "scaleX", 1.0f, 1.15f);
        final ObjectAnimator iconGrowY = ObjectAnimator.ofFloat(appIconView, "scaleY", 1.0f, 1.15f);
        final ObjectAnimator iconShrinkX = ObjectAnimator.ofFloat(appIconView, "scaleX", 1.15f, 0.95f);
        final ObjectAnimator iconShrinkY = ObjectAnimator.ofFloat(appIconView, "scaleY", 1.15f, 0.95f);
        final ObjectAnimator iconBackX = ObjectAnimator.ofFloat(appIconView, "scaleX", 0.95f, 1.0f);
        final ObjectAnimator iconBackY = ObjectAnimator.ofFloat(appIconView, "scaleY", 0.95f, 1.0f);
        final AnimatorSet growSet = new AnimatorSet();
        growSet.setDuration(130L);
        growSet.playTogether(iconGrowX, iconGrowY);
        growSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.setDuration(100L);
        shrinkSet.playTogether(iconShrinkX, iconShrinkY);
        shrinkSet.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet backSet = new AnimatorSet();
        backSet.playTogether(iconBackX, iconBackY);
        backSet.setDuration(100);

        appIconAnimator = new AnimatorSet();
        appIconAnimator.playSequentially(growSet, shrinkSet, backSet);
    }

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber registers
     * twice, and subclasses such as FollowBottomTabView also register after calling this method.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Besides unregistering, this clears any running view animations so nothing keeps going on a
     * detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearAnimations();
    }

    /**
     * Only the tab whose title equals the resource string or "我的" reacts to the event. Any other
     * tab returns without animating. Cancelling first makes a repeated event restart the bounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        if (!TextUtils.equals(titleView.getText(), ResourceUtils.getString(2131821582)) && !TextUtils.equals(titleView.getText(), "我的")) {
            return;
        }
        if (appIconAnimator.isRunning()) {
            appIconAnimator.cancel();
        }
        appIconAnimator.start();

    }

    /**
     * An empty url shows the placeholder resource. Any other value is loaded through the file
     * builder.
     */
    public void loadImage(YdNetworkImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(2131231810);
        } else {
            imageView.withImageFileBuilder(url).build();
        }
    }

    /**
     * Titles longer than 6 characters drop to 7 dp, and all others use 9 dp. For example
     * "Headlines" (9 characters) gets 7 dp, while "Home" gets 9 dp. The length check reads
     * tabData.title, even though the text shown comes from getTabTitle.
     */
    public void updateTitle() {
        ChannelInfo tabData = this.tabData;

        if (tabData == null) return;

        titleView.setText(getTabTitle(tabData));

        if (!TextUtils.isEmpty(tabData.title) && tabData.title.length() > 6) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }
    }

    /**
     * With the custom tab style enabled, the icon comes from appIconUrl if set and otherwise from
     * the theme drawable, and the method returns without touching the tint. Without the custom
     * style, the theme drawable is applied and the "mine" tab keeps its current tint while the
     * custom mine icon setting is on. In every other case, including a null tabData, the icon is
     * tinted only in night mode with tint enabled, and the filter is cleared otherwise.
     */
    public void updateIcons() {
        ThemeConfig theme = SkinManager2.getInstance().getCurrentTheme();
        if (tabData != null) {
            if (AppConfig2.getInstance().isCustomTabStyleEnabled()) {

                if (TextUtils.isEmpty(tabData.appIconUrl)) {
                    applyAppIcon(theme);
                } else {
                    loadImage(appIconView, tabData.getAppIconUrl());
                }
                return;
            } else {
                applyAppIcon(theme);
                if (SettingsUtil.isCustomMineIcon() && TextUtils.equals(tabData.tabId, "mine")) {
                    return;
                }
            }
        }

        if (theme.isTintEnabled()) {
            if (ThemeManager.getInstance().isNightMode()) {
                appIconView.setColorFilter(ResourceUtils.getColor(2131099901));
            } else {
                appIconView.clearColorFilter();
            }
        } else {
            appIconView.clearColorFilter();
        }
    }

    /**
     * Both the dot badge and the text badge get the same left margin from the current theme.
     */
    public final void updateIconMargins() {
        ThemeConfig theme = SkinManager2.getInstance().getCurrentTheme();
        int margin = theme.getBadgeMargin();
        MarginLayoutParams params = (MarginLayoutParams) badgeImage.getLayoutParams();
        params.leftMargin = margin;
        badgeImage.setLayoutParams(params);

        params = (MarginLayoutParams) badgeText.getLayoutParams();
        params.leftMargin = margin;
        badgeText.setLayoutParams(params);
    }

    /**
     * Null data is ignored, so the previous data and the current display remain as they were.
     */
    public void setData(ChannelInfo data) {
        if (data == null) {
            return;
        }
        this.tabData = data;
        refresh();
    }

    /**
     * This mirrors updateIcons for the highlight icon, but its tint depends on isHighTintEnabled
     * and uses the highlight colour regardless of night mode. Any exception is logged rather than
     * passed to the caller.
     */
    public void setHighIconDrawable() {

        try {
            ThemeConfig theme = SkinManager2.getInstance().getCurrentTheme();
            if (tabData != null) {
                if (AppConfig2.getInstance().isCustomTabStyleEnabled()) {

                    if (TextUtils.isEmpty(tabData.highIconUrl)) {
                        applyHighIcon(theme);
                    } else {
                        loadImage(highIconView, tabData.getHighIconUrl());
                    }

                    return;
                } else {
                    applyHighIcon(theme);
                    if (SettingsUtil.isCustomMineIcon() && TextUtils.equals(tabData.tabId, "mine")) {
                        return;
                    }
                }
            }

            if (theme.isHighTintEnabled()) {
                highIconView.setColorFilter(SkinManager2.getInstance().getHighlightColor());
            } else {
                highIconView.clearColorFilter();
            }
        } catch (Exception cause) {
            Logger2.logException(cause);
        }
    }

    /**
     * clearAnimations stops only view Animations on the children. The AnimatorSets are cancelled
     * separately, in animateToHighIcon and animateToAppIcon.
     */
    @Override
    public void setTabSelected(boolean selected, boolean animation) {
        this.selected = selected;
        clearAnimations();
        if (selected) {
            // A custom colour string such as "#FF3333" is parsed only when the custom tab style is
            // enabled. Color.parseColor throws IllegalArgumentException for a string it cannot
            // read, and that case falls back to the theme's selected colour attribute.
            if (!TextUtils.isEmpty(tabData.selectedTextColor) && AppConfig2.getInstance().isCustomTabStyleEnabled()) {
                try {
                    titleView.setTextColor(Color.parseColor(tabData.selectedTextColor));
                } catch (IllegalArgumentException e) {
                    titleView.setTextColorAttr(TabColorUtil.getSelectedTextColorAttr());
                }
            } else {
                titleView.setTextColorAttr(TabColorUtil.getSelectedTextColorAttr());
            }

            // Without animation, the visibility of the two icons is swapped at once.
            if (animation) {
                animateToHighIcon();
            } else {
                appIconView.setVisibility(View.INVISIBLE);
                highIconView.setVisibility(View.VISIBLE);
            }
        } else {
            // This applies the same parse-and-fallback rule to normalTextColor, with the theme's
            // normal colour attribute as the fallback.
            if (!TextUtils.isEmpty(tabData.normalTextColor) && AppConfig2.getInstance().isCustomTabStyleEnabled()) {
                try {
                    titleView.setTextColor(Color.parseColor(tabData.normalTextColor));
                } catch (IllegalArgumentException e) {
                    titleView.setTextColorAttr(TabColorUtil.getNormalTextColorAttr());
                }
            } else {
                titleView.setTextColorAttr(TabColorUtil.getNormalTextColorAttr());
            }

            if (animation) {
                animateToAppIcon();
            } else {
                appIconView.setVisibility(View.VISIBLE);
                highIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A theme change refreshes only the app icon and its tint. The title, the highlight icon and
     * the badges are left as they are.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        updateIcons();
    }

    /**
     * Each view is null-checked so that this method can run even when a view was not found in the
     * layout.
     */
    public final void clearAnimations() {
        if (titleView != null) {
            titleView.clearAnimation();
        }

        if (badgeText != null) {
            badgeText.clearAnimation();
        }

        if (badgeImage != null) {
            badgeImage.clearAnimation();
        }

        if (highIconView != null) {
            highIconView.clearAnimation();
        }

        if (appIconView != null) {
            appIconView.clearAnimation();
        }

        if (containerLayout != null) {
            containerLayout.clearAnimation();
        }
    }

    /**
     * The order is title, app icon, highlight icon, then badges with the unread message count from
     * AppConfig2. Subclasses that override this method run their own badge logic after calling it.
     */
    public void refresh() {
        updateTitle();
        updateIcons();
        setHighIconDrawable();
        updateBadges(AppConfig2.getInstance().getUnreadMessageCount());
    }

    /**
     * Like the single-argument constructor, this builds the views through initViews.
     */
    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
