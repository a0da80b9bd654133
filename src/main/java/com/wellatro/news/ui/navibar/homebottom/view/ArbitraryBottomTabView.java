/*
 * A bottom tab whose icons come only from the URLs in its ChannelInfo rather than from theme
 * drawables, and which never shows a badge. It replaces the base loading path: updateIcons and
 * setHighIconDrawable load the URLs through a network URL builder and then set or clear the tint
 * themselves. Because of this, the base branches that handle custom styles and the "mine" tab do
 * not run for this class.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ChannelInfo;
import unnamed.ResourceUtils;
import unnamed.SkinManager2;
import unnamed.ThemeConfig;
import unnamed.ThemeManager;

public class ArbitraryBottomTabView extends BaseBottomTabView {

    public ArbitraryBottomTabView(Context context) {
        super(context);
    }

    public ArbitraryBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArbitraryBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This class's own updateIcons and setHighIconDrawable load icons from URLs and do not call
     * this method or getAppIconDrawable.
     */
    @Override
    public Drawable getHighIconDrawable(ThemeConfig themeConfig, ChannelInfo info) {
        return null;
    }

    @Override
    public Drawable getAppIconDrawable(ThemeConfig themeConfig, ChannelInfo info) {
        return null;
    }

    /**
     * Clicking only re-hides the badges. The count passed in is ignored by updateBadges.
     */
    @Override
    public void onTabClicked() {
        updateBadges(0);
    }

    @Override
    public int getLayout() {
        return 2131559440;
    }

    /**
     * Unlike the base version, this loads through the URL builder rather than the file builder. A
     * url starting with "http" (which covers "https") is flagged as direct before the build, and
     * any other non-empty string is built without that flag. An empty url shows the placeholder
     * resource.
     */
    @Override
    public void loadImage(YdNetworkImageView imageView, String url) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(2131231810);
        } else {
            if(url.startsWith("http")){
                imageView.withDirectUrl(true);
            }
            imageView.withImageUrlBuilder(url).build();
        }
    }

    @Override
    public void updateIcons() {
        // The tint below runs even when tabData is null, so the icon colour still follows the
        // current theme and night mode.
        ThemeConfig themeConfig = SkinManager2.getInstance().getCurrentTheme();
        if (tabData != null) {
            loadImage(appIconView, tabData.appIconUrl);
        }

        if (themeConfig.isTintEnabled()) {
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
     * Unlike the base, this tints the highlight icon based on isTintEnabled rather than
     * isHighTintEnabled.
     */
    @Override
    public void setHighIconDrawable() {
        // highIconView is already typed YdNetworkImageView, so this check returns early only when
        // the field is null.
        if (!(highIconView instanceof YdNetworkImageView)) {
            return;
        }
        YdNetworkImageView highImageView = highIconView;
        if (tabData != null) {
            loadImage(highImageView, tabData.highIconUrl);
        }

        ThemeConfig themeConfig = SkinManager2.getInstance().getCurrentTheme();
        if (themeConfig.isTintEnabled()) {
            highImageView.setColorFilter(SkinManager2.getInstance().getHighlightColor());
        } else {
            highImageView.clearColorFilter();
        }
    }

    /**
     * The count is ignored: both the dot and the text badge are always hidden.
     */
    @Override
    public void updateBadges(int messageCount) {
        badgeImage.setVisibility(GONE);
        badgeText.setVisibility(GONE);

    }
}
