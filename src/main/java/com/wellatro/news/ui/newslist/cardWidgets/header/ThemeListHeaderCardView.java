/*
 * A header card view that shows an optional icon and an optional colored title from the card's
 * display info. Each part is hidden when its field is empty. initWidgets looks up the child views
 * once, and showItemData fills them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DrawableUtils;

public class ThemeListHeaderCardView extends BaseHeaderView {
    private YdNetworkImageView ivIcon;
    /**
     * Set by the first initWidgets call so that later calls skip the view lookups.
     */
    public boolean mbViewInited;
    private TextView tvTitle;

    public ThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutResId() {
        return 2131559057;
    }

    @Override
    public void initWidgets() {
        // Returns early on every call after the first, so the icon and title references are looked
        // up only once.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        ivIcon = (YdNetworkImageView) findViewById(R.id.icon);
        tvTitle = (TextView) findViewById(2131363554);
    }

    @Override
    public void adjustCardViewPadding() {
    }

    @Override
    public void showItemData() {
        // With no card or no display info, nothing is changed and the views keep whatever they
        // showed before.
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(this.mCardData.mDisplayInfo.headerIcon)) {
            ivIcon.setVisibility(GONE);
        } else {
            if (!this.mCardData.mDisplayInfo.headerIcon.startsWith("http")) {
                this.mCardData.mDisplayInfo.headerIcon = "http://s.imgcdn.example/c/" + this.mCardData.mDisplayInfo.headerIcon;
            }
            ivIcon.setVisibility(VISIBLE);

            ivIcon.setDefaultImageResId(2131231583);
            // Every prefixed path lands in this branch. Only full URLs from another host reach the
            // else branch, which loads with different arguments.
            if (this.mCardData.mDisplayInfo.headerIcon.startsWith("http://s.imgcdn.example")) {
                ivIcon.setImageUrl(this.mCardData.mDisplayInfo.headerIcon, 0, true);
            } else {
                ivIcon.setImageUrl(this.mCardData.mDisplayInfo.headerIcon, 4, false);
            }
        }
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitle)) {
            tvTitle.setVisibility(GONE);
        } else {
            // The text color is set only when a color string is present. Otherwise the TextView
            // keeps the color it already had.
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitleColor)) {
                int color = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerTitleColor, -1);
                tvTitle.setTextColor(color);
            }
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(mCardData.mDisplayInfo.headerTitle);
        }

    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
