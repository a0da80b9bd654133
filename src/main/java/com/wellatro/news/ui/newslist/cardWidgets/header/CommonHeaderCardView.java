/*
 * Fills a feed card's common header from its display info: headline background, optional
 * background image, icon, name, title with divider, and an info label with arrow. initWidgets
 * looks the views up once, and showItemData runs after it on every bind. showItemData sets each
 * part's visibility from whether its field is empty, so a reused view keeps no stale part. The
 * headline background is first chosen by card type and may be cleared again at the end.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class CommonHeaderCardView extends BaseHeaderView {
    public View viewHeadLine;
    public YdNetworkImageView viewHeaderBg;

    /**
     * Guards initWidgets, so the view lookups and the capture of the default name colors happen
     * only on the first bind.
     */
    public boolean mbViewInited;
    // UI
    private YdNetworkImageView ivIcon;
    private TextView tvName;
    private TextView tvTitle;
    private View divider;
    private TextView display_information;
    private ImageView ImgArrow;
    /**
     * Captured before any card changes the name color, so it keeps the layout's colors for
     * restoring on later binds.
     */
    private ColorStateList mDefaultNameColors;

    public CommonHeaderCardView(Context context) {

        this(context, null);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return 2131558945;
    }

    @Override
    public void adjustCardViewPadding() {

    }

    @Override
    public void initWidgets() {
        if (mbViewInited)
            return;
        mbViewInited = true;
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
        // With no card or display info nothing is changed, and the views keep what the last bind
        // set.
        if (mCardData == null || mCardData.mDisplayInfo == null)
            return;
        // Only these five card types get the day or night headline drawable; every other type
        // starts with no background.
        if ("qalist".equals(mCardData.cType) || "weibo".equals(mCardData.cType) || "baike".equals(mCardData.cType)
                || "itinerary".equals(mCardData.cType) || "music_card".equals(mCardData.cType)) {
            if (mbNightMode) {
                viewHeadLine.setBackgroundResource(2131233261);
            } else {
                viewHeadLine.setBackgroundResource(2131233260);
            }
        } else {
            // setBackground exists from API 16 on, so older versions get a fully transparent color
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHeadLine.setBackground(null);
            } else {
                viewHeadLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }

        String bgUrl = mCardData.mDisplayInfo.headerBgImage;
        if (TextUtils.isEmpty(bgUrl)) {
            viewHeaderBg.setVisibility(GONE);
        } else {
            viewHeaderBg.setImageUrl(bgUrl, 0, false);
            viewHeaderBg.setVisibility(VISIBLE);
        }

        // icon
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerIcon)) {
            ivIcon.setVisibility(GONE);
        } else {
            // A relative icon path gets the static host prefix and is written back into the card.
            // The check below then sends it down the static branch.
            if (!mCardData.mDisplayInfo.headerIcon.startsWith("http")) {
                mCardData.mDisplayInfo.headerIcon = "http://static.example/c/" + mCardData.mDisplayInfo.headerIcon;
            }
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setDefaultImageResId(2131231583);
            // Static host icons are drawn at 24 dp and other hosts at 28 dp. At a density of 3.0
            // that is 72 and 84 pixels; the int cast truncates, so a density of 1.33 gives 31 and
            // 37.
            if (mCardData.mDisplayInfo.headerIcon.startsWith("http://static.example")) {
                ivIcon.setImageUrl(mCardData.mDisplayInfo.headerIcon, 0, true);
                ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
                lp.height = lp.width = (int) (24 * DensityUtils.getDensity());
                ivIcon.setLayoutParams(lp);
            } else {
                // Audio list cards pass one extra flag to the image loader; the other arguments
                // match the non-audio call.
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
            tvName.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerNameColor)) {
                // A color string that cannot be parsed falls back to white. When the field is
                // empty the layout's default color is used.
                int headerNameColor = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerNameColor, Color.WHITE);
                tvName.setTextColor(headerNameColor);
            } else {
                tvName.setTextColor(mDefaultNameColors);
            }
            tvName.setVisibility(VISIBLE);
            tvName.setText(mCardData.mDisplayInfo.headerName);
            // The size is three below the user's font size before scaling, so a font size of 16
            // passes 13 to scale.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(FontSizeManager.getFontSize() - 3));
        }
        // header title
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitle)) {
            tvTitle.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            // An unparseable title color falls back to white.
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitleColor)) {
                int headerTitleColor = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerTitleColor, Color.WHITE);
                tvTitle.setTextColor(headerTitleColor);
            }
            tvTitle.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(FontSizeManager.getFontSize() - 3));
            tvTitle.setText(mCardData.mDisplayInfo.headerTitle);
        }
        //if has action, show information and arrow
        if (!TextUtils.isEmpty(mCardData.mDisplayInfo.action) && (TextUtils.equals(mCardData.mDisplayInfo.actionType, "channelId")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "channel")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "url")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "vertical")
                || TextUtils.equals(mCardData.mDisplayInfo.actionType, "article"))) {
            // Reached only when an action is set and its type is one of the five listed values;
            // any other type hides both views.
            display_information.setVisibility(VISIBLE);
            ImgArrow.setVisibility(VISIBLE);
        } else {
            display_information.setVisibility(GONE);
            ImgArrow.setVisibility(GONE);
            // This clear runs after the type-based choice above, so a card without a supported
            // action never shows the headline drawable, whatever its type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHeadLine.setBackground(null);
            } else {
                viewHeadLine.setBackgroundColor(Color.parseColor("#00000000"));
            }

        }
    }
}
