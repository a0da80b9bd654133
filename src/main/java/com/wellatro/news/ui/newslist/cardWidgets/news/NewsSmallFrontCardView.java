/*
 * Custom view that draws a small news card made of a title, a divider, and either a label tag or a
 * hot-flag icon. initWidgets looks up the widgets once, guarded by mbViewInited. showItemData
 * reads the mCard and mItemData set through the base class. It sets the divider visibility, the
 * title size, text and read color, and then chooses the label text, the icon URL or neither.
 * Clicks reach the base handler only while a card is bound. setActionHelper keeps the helper in
 * this class's own field.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

import unnamed.AccountManager2;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.FontSizeManager;
import unnamed.TextFormatter;
import unnamed.ThemeManager;

/**
 * 新闻类型定制的小图卡片样式
 */
public class NewsSmallFrontCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    public YdNetworkImageView hotFlag;
    /**
     * Read from ThemeManager once at construction; nothing in this class updates it afterwards.
     */
    public boolean mbNightMode;
    public TextView customizedTag;
    /**
     * Set by the setActionHelper override below, which does not call super.
     */
    private NewsBaseCardViewHelper mActionHelper;


    public NewsSmallFrontCardView(Context context) {
        // Passes a null AttributeSet to the two-argument constructor, so init still runs once.
        this(context, null);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attri) {
        super(context, attri);
        init(context);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attri, int defStyle) {
        super(context, attri, defStyle);
        init(context);
    }

    /**
     * Reuses a GradientDrawable kept as the tag view's tag if there is one, otherwise builds a
     * rectangle with 1dp corners. It then sets a 1dp stroke from hollowColor and fills with
     * solidColor, or with transparent when solidColor is empty. A newly built drawable is not
     * stored back into the tag, so every call without a tagged drawable creates a fresh one.
     */
    private Drawable getCardLabelColor(String hollowColor, String solidColor) {
        GradientDrawable imageTagDrawable;
        Object object = customizedTag.getTag();

        if (object instanceof GradientDrawable) {
            imageTagDrawable = (GradientDrawable) customizedTag.getTag();
        } else {
            imageTagDrawable = new GradientDrawable();
            imageTagDrawable.setShape(GradientDrawable.RECTANGLE);
            imageTagDrawable.setCornerRadius(DensityUtils.dp2px(1.0f));
        }
        imageTagDrawable.setStroke(DensityUtils.dp2px(1.0f), DrawableUtils.parseColor(hollowColor, 2131100634));
        if (TextUtils.isEmpty(solidColor)) {
            imageTagDrawable.setColor(Color.TRANSPARENT);
        } else {
            int drawableColor = DrawableUtils.parseColor(solidColor, 2131100634);
            imageTagDrawable.setColor(drawableColor);
        }
        return imageTagDrawable;
    }

    @Override
    public int getLayoutResId() {
        return 2131559041;
    }

    private void init(Context context) {
        mbNightMode = ThemeManager.getInstance().isNightMode();
    }

    @Override
    public void initWidgets() {
        // Repeat calls return at once, so the views are looked up only on the first call for each
        // instance.
        if (mbViewInited) {
            return;
        }
        //横线
        middleDivider = findViewById(2131364387);

        mbViewInited = true;

        tvTitle = (TextView) findViewById(2131364567);
        hotFlag = (YdNetworkImageView) findViewById(2131363612);
        customizedTag = (TextView) findViewById(2131365407);
    }

    @Override
    public void onClick(View view) {
        // Drops clicks until a card is bound, so base click handling never runs with a null mCard.
        if (null != mCard) {
            super.onClick(view);
        }
    }

    @Override
    public void setActionHelper(NewsBaseCardViewHelper helper) {
        mActionHelper = helper;
    }

    /**
     * Ignores its third argument and forwards to the base overload with false as the second
     * argument.
     */
    public void setItemData(ListViewItemData itemData, int position, int ignored) {
        setItemData(itemData, false, position);
    }

    @Override
    public void showItemData() {
        // With no card nothing is drawn. mItemData is read below without a null check whenever the
        // divider exists, so it must be set whenever mCard is.
        if (mCard == null) {
            return;
        }
        if (middleDivider != null) {
            if (mItemData.hideDivider) {
                // INVISIBLE keeps the divider's space in the layout, so hiding it does not change
                // the card height.
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        if (tvTitle != null) {
            // Size comes from FontSizeManager on every bind, so a recycled view picks up the
            // current title size.
            tvTitle.setTextSize(FontSizeManager.getTitleTextSize());
            tvTitle.setText(TextFormatter.formatTitle(mCard.title));
            // Sticky cards check read state by their stickied doc id and other cards by their own
            // id. For example, a sticky card with id A and stickied id B is colored as read only
            // if B was read.
            boolean isRead = AccountManager2.getInstance().isDocRead(mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id);
            setTitleColor(tvTitle, isRead);
        }

        //显示角标
        if (mCard != null && mCard.cardLabel != null && !TextUtils.isEmpty(mCard.cardLabel.text)) {
            if (customizedTag != null) {
                customizedTag.setVisibility(View.VISIBLE);
                // 此处可能会遇到无颜色的问题 已在属性中预设default值 保证在意外无颜色信息返回时使用
                customizedTag.setTextColor(DrawableUtils.parseColor(mCard.cardLabel.textColor, 2131100634));
                customizedTag.setText(mCard.cardLabel.text);
            }
            if (hotFlag != null) {
                hotFlag.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(mCard.tag_icon)) {
            if (hotFlag != null) {
                hotFlag.setVisibility(View.VISIBLE);
                hotFlag.setDefaultImageResId(2131232381);
                hotFlag.setImageUrl(mCard.tag_icon, 0, true);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(View.GONE);
            }
        } else {
            // When there is neither a label nor an icon, both widgets are hidden so that no stale
            // content from an earlier item stays visible.
            if (hotFlag != null) {
                hotFlag.setVisibility(View.GONE);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void adjustCardViewPadding() {
        // this function is override to provide a capability to adjust card view padding for ListView.
        // will not take vertical padding for listview adjustment in news list.
    }
}
