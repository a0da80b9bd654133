/*
 * ViewHolder form of the small news card. It uses the same layout resource id as
 * NewsSmallFrontCardView and a fresh CommonNewsCardViewHelper, and it looks up its widgets in the
 * constructor. showItemData sets the formatted title, lets ReadStateTitleView bind the card, and
 * picks between the label tag, the hot-flag icon or neither by the same priority. A click marks
 * the title as read before the base click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.TextFormatter;

/**
 * 新闻小图样式卡片
 */
public class NewsSmallFrontViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    public boolean mbNightMode;
    public YdNetworkImageView hotFlag;
    public TextView customizedTag;
    private ReadStateTitleView readStateTitleView;

    public NewsSmallFrontViewHolder(ViewGroup parent) {
        super(parent, 2131559041, new CommonNewsCardViewHelper());

        initWidgets();
    }

    /**
     * Same drawable logic as the card view: it reuses a tagged GradientDrawable or builds a
     * 1dp-rounded rectangle, and it fills with transparent when solidColor is empty.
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

    private void initWidgets() {
        // The title is looked up as a ReadStateTitleView, and onClick and showItemData use it
        // without a null check, so the layout must contain it.
        readStateTitleView = (ReadStateTitleView) findViewById(2131364567);
        hotFlag = (YdNetworkImageView) findViewById(2131363612);
        customizedTag = (TextView) findViewById(2131365407);
    }

    @Override
    public void onClick(View view) {
        // The title switches to its read state before super.onClick, so the change is applied
        // before the base handling.
        readStateTitleView.changeReadState(true);
        super.onClick(view);
    }

    @Override
    public void showItemData() {
        // card is dereferenced here before the null check below, so showItemData needs a bound
        // card.
        readStateTitleView.setText(TextFormatter.formatTitle(card.title));
        readStateTitleView.onBindData(card);
        //显示角标
        if (card != null && card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
            if (customizedTag != null) {
                customizedTag.setVisibility(View.VISIBLE);
                // 此处可能会遇到无颜色的问题 已在属性中预设default值 保证在意外无颜色信息返回时使用
                customizedTag.setTextColor(DrawableUtils.parseColor(card.cardLabel.textColor, 2131100634));
                customizedTag.setText(card.cardLabel.text);
            }
            if (hotFlag != null) {
                hotFlag.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(card.tag_icon)) {
            if (hotFlag != null) {
                hotFlag.setVisibility(View.VISIBLE);
                hotFlag.setDefaultImageResId(2131232381);
                hotFlag.setImageUrl(card.tag_icon, 0, true);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(View.GONE);
            }
        } else {
            if (hotFlag != null) {
                hotFlag.setVisibility(View.GONE);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(View.GONE);
            }
        }
    }
}
