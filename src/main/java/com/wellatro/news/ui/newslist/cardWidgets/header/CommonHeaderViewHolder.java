/*
 * Recycler view holder form of the common header. The constructor looks every view up once and
 * records the name's layout colors. Each bind through the base holder calls showItemData, which
 * sets the headline background, background image, icon, name, title with divider, and info label
 * with arrow from the card's display info. Every part is shown or hidden on each bind depending on
 * whether its field is empty, so reused holders keep none of an earlier item's parts.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioListCard;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.FontSizeManager;

public class CommonHeaderViewHolder extends BaseHeaderViewHolder {
    public View viewHeadLine;
    public YdNetworkImageView viewHeaderBg;

    public boolean mbViewInited;
    // UI
    private YdNetworkImageView ivIcon;
    private TextView tvName;
    private TextView tvTitle;
    private View divider;
    private TextView display_information;
    private ImageView ImgArrow;
    /**
     * Captured in the constructor before any bind recolors the name, so the default-color branch
     * below can restore it.
     */
    private ColorStateList mDefaultNameColors;

    public CommonHeaderViewHolder(ViewGroup parent) {
        super(parent, 2131558945);
        ivIcon = (YdNetworkImageView) findViewById(R.id.icon);
        tvName = (TextView) findViewById(2131363554);
        mDefaultNameColors = tvName.getTextColors();
        tvTitle = (TextView) findViewById(R.id.title);
        divider = findViewById(2131363563);
        display_information = (TextView) findViewById(2131363014);
        ImgArrow = (ImageView) findViewById(2131362065);
        viewHeadLine = findViewById(2131363556);
        viewHeaderBg = (YdNetworkImageView) findViewById(2131363560);
    }

    // load data
    @Override
    public void showItemData() {
        // A holder whose item has no related card or display info keeps whatever the previous bind
        // drew.
        if (mCardData == null || mCardData.mDisplayInfo == null)
            return;
        // These five card types get the night or day headline drawable, based on the flag read at
        // construction; any other type starts with a cleared background.
        if ("qalist".equals(mCardData.cType) || "weibo".equals(mCardData.cType) || "baike".equals(mCardData.cType)
                || "itinerary".equals(mCardData.cType) || "music_card".equals(mCardData.cType)) {
            if (mbNightMode) {
                viewHeadLine.setBackgroundResource(2131233261);
            } else {
                viewHeadLine.setBackgroundResource(2131233260);
            }
        } else {
            // View.setBackground needs API 16, so earlier versions fall back to a transparent
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHeadLine.setBackground(null);
            } else {
                viewHeadLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }

        String bgUrl = mCardData.mDisplayInfo.headerBgImage;
        if (TextUtils.isEmpty(bgUrl)) {
            viewHeaderBg.setVisibility(View.GONE);
        } else {
            viewHeaderBg.setImageUrl(bgUrl, 0, false);
            viewHeaderBg.setVisibility(View.VISIBLE);
        }

        // icon
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerIcon)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            // The prefixed path is written back into the card's display info. The next bind of the
            // same card skips this step, and the static host test below matches it.
            if (!mCardData.mDisplayInfo.headerIcon.startsWith("http")) {
                mCardData.mDisplayInfo.headerIcon = "http://static.example/c/" + mCardData.mDisplayInfo.headerIcon;
            }
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setDefaultImageResId(2131231583);
            // Icons on the static host get a 24 dp square and all others a 28 dp square. At a
            // density of 2.0 these are 48 and 56 pixels, and the int cast drops any fraction.
            if (mCardData.mDisplayInfo.headerIcon.startsWith("http://static.example")) {
                ivIcon.setImageUrl(mCardData.mDisplayInfo.headerIcon, 0, true);
                ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
                lp.height = lp.width = (int) (24 * DensityUtils.getDensity());
                ivIcon.setLayoutParams(lp);
            } else {
                // Audio list cards use the four-argument loader call, with an extra true flag.
                if (mCardData instanceof AudioListCard) {
                    ivIcon.setImageUrl(mCardData.mDisplayInfo.headerIcon, 4, false, true);
                } else {
                    ivIcon.setImageUrl(mCardData.mDisplayInfo.headerIcon, 4, false);
                }

                ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
                lp.height = lp.width = (int) (28 * DensityUtils.getDensity());
                ivIcon.setLayoutParams(lp);
            }
        }
        // header name
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerName)) {
            tvName.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerNameColor)) {
                // Unparseable colors fall back to white. With no color field the layout's default
                // color is set again, since holders are reused.
                int headerNameColor = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerNameColor, Color.WHITE);
                tvName.setTextColor(headerNameColor);
            } else {
                tvName.setTextColor(mDefaultNameColors);
            }
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(mCardData.mDisplayInfo.headerName);
            // The size is three below the user's font size before scaling, so a font size of 18
            // passes 15 to scale.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(FontSizeManager.getFontSize() - 3));
        }
        // header title
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitle)) {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            // Titles fall back to white when their color string cannot be parsed.
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitleColor)) {
                int headerTitleColor = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerTitleColor, Color.WHITE);
                tvTitle.setTextColor(headerTitleColor);
            }
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(FontSizeManager.getFontSize() - 3));
            tvTitle.setText(mCardData.mDisplayInfo.headerTitle);
        }
        //if has action, show information and arrow
        if (!TextUtils.isEmpty(mCardData.mDisplayInfo.action) && (TextUtils.equals(mCardData.mDisplayInfo.actionType, "channelId")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "channel")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "url")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "vertical")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "article"))) {
            // Shown only for a non-empty action whose type is channelId, channel, url, vertical or
            // article.
            display_information.setVisibility(View.VISIBLE);
            ImgArrow.setVisibility(View.VISIBLE);
        } else {
            display_information.setVisibility(View.GONE);
            ImgArrow.setVisibility(View.GONE);
            // This comes after the card-type branch, so it clears any headline drawable set above
            // whenever the action is missing or unsupported, whatever the card type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHeadLine.setBackground(null);
            } else {
                viewHeadLine.setBackgroundColor(Color.parseColor("#00000000"));
            }

        }
    }
}
