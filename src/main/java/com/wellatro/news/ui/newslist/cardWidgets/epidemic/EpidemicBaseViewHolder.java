/*
 * Shared base for the epidemic card holders. The constructor finds views by ids that subclasses
 * supply, and onBindViewHolder stores the card, then binds the title, background, data chart,
 * subtitle, tag and image before the onBindData hook. A view whose id getter returns INVALID_ID
 * stays null, and its step is skipped. Clicks on the bottom data view open its link in a web page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;

import unnamed.CardViewHolder;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;

public abstract class EpidemicBaseViewHolder extends CardViewHolder<EpidemicCard, ActionHelperRelatedData> implements View.OnClickListener {

    /**
     * Returned by the optional id getters when the layout lacks that view; the matching field then
     * stays null.
     */
    public static final int INVALID_ID = -1;
    public EpidemicCard card;
    /**
     * Shared helper that gets the new relatedData on each bind; subclasses use it to open the sub
     * card.
     */
    public NewsBaseCardViewHelper<Card> actionHelper = new NewsBaseCardViewHelper<>();
    public YdNetworkImageView backgroundView;// 背景图
    public ReadStateTitleView mainTitleView;// 主标题
    public EpidemicBottomDataView bottomDataView; // 底部疫情数据展示view
    public TextView subTitleView;// 副标题
    public TextView tagView;//标签View
    public ActionHelperRelatedData relatedData;
    public YdNetworkImageView newsImageView;// 新闻配图

    /**
     * The abstract id getters run during super-class construction, before subclass fields are set,
     * so overrides must return constants. The main title and bottom data ids are required, because
     * both views are used below without a null check.
     */
    public EpidemicBaseViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        backgroundView = (YdNetworkImageView) findViewById(getCardBackgroundViewId());
        mainTitleView = (ReadStateTitleView) findViewById(getMainTitleViewId());
        bottomDataView = (EpidemicBottomDataView) findViewById(getBottomDataViewId());
        if (getSubTitleViewId() != INVALID_ID) {
            subTitleView = (TextView) findViewById(getSubTitleViewId());
        }
        if (getNewsImageViewId() != INVALID_ID) {
            newsImageView = (YdNetworkImageView) findViewById(getNewsImageViewId());
        }
        if (getTagViewId() != INVALID_ID) {
            tagView = (TextView) findViewById(getTagViewId());
        }
        mainTitleView.setDividerColor(Color.parseColor("#34ffffff"), Color.parseColor("#34ffffff"));
        bottomDataView.setOnClickListener(this);
    }

    @IdRes
    public abstract int getCardBackgroundViewId();

    @IdRes
    public abstract int getMainTitleViewId();

    @IdRes
    public abstract int getNewsImageViewId();

    @IdRes
    public abstract int getSubTitleViewId();

    @IdRes
    public abstract int getTagViewId();

    @IdRes
    public abstract int getBottomDataViewId();

    /**
     * 绑定疫情图表
     */
    private void onBindEpidemicData(EpidemicCard epidemicCard) {
        // When canShowEpidemic is false the whole chart is hidden and its setters are not called,
        // so any rows from an earlier bind are not visible.
        if (epidemicCard.canShowEpidemic()) {
            bottomDataView.setVisibility(View.VISIBLE);
            bottomDataView.setTitle(epidemicCard.dataTitle)
                    .setUpdateTime(epidemicCard.deadline)
                    .setData(epidemicCard.epidemicDatalist);
        } else {
            bottomDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定背景图
     */
    public void onBindBackgroundView() {
        // Two top-to-bottom gradients, one for day and one for night, with 3dp corners and sized
        // to the screen width by 154dp, serve as placeholders until card.backgroundImage loads.
        // The loaded image is then stretched with FIT_XY.
        int[] colors = new int[]{Color.parseColor("#75afd4"), Color.parseColor("#ffffff")};
        int[] nightColors = new int[]{Color.parseColor("#75afd4"), Color.parseColor("#333333")};
        GradientDrawable bitmapDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        GradientDrawable nightBitmapDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, nightColors);
        bitmapDrawable.setCornerRadius(DensityUtils.dipToPx(3f));
        nightBitmapDrawable.setCornerRadius(DensityUtils.dipToPx(3f));
        bitmapDrawable.setSize(DensityUtils.getScreenWidth(), DensityUtils.dipToPx(154f));
        nightBitmapDrawable.setSize(DensityUtils.getScreenWidth(), DensityUtils.dipToPx(154f));
        backgroundView.withImageUrl_2(card.backgroundImage)
                .withDirectUrl(false)
                .withPlaceHolderImageDrawable(bitmapDrawable)
                .withPlaceHolderImageNightDrawable(nightBitmapDrawable)
                .withPlaceHolderBackground(2131100821)
                .withPlaceHolderBackgroundNight(2131099810)
                .withPlaceHolderScaleType(ImageView.ScaleType.MATRIX)
                .withImageSize(7)
                .withResponseScaleType(ImageView.ScaleType.FIT_XY)
                .build();
    }

    /**
     * 绑定主标题view
     */
    public void onBindMainTitleView() {
        // A card without hyperlinks hides the title; a card with hyperlinks shows it again.
        if (CollectionUtils.isEmpty(card.getHyperLinks())) {
            mainTitleView.setVisibility(View.GONE);
        } else {
            mainTitleView.setVisibility(View.VISIBLE);
            mainTitleView.onBindData(card);
        }
    }

    /**
     * 绑定新闻配图
     */
    public void onBindNewsImageView() {
        // Assumes subCard is non-null.
        newsImageView.withImageUrl_2(card.subCard.image)
                .withDirectUrl(false)
                .build();
    }

    /**
     * 绑定副标题view
     */
    public void onBindSubTitleView() {
        // Needs card.subCard to be non-null, as the image binding does. It is called only when the
        // layout has a subtitle view.
        subTitleView.setText(card.subCard.title);
    }

    /**
     * With a tag title, the tag is shown, the subtitle is limited to 2 lines and the colors are
     * set. With no tag title, the tag is hidden and the subtitle gets 3 lines. The subtitle view
     * is used directly here, so a layout with a tag view must also have a subtitle view.
     */
    public void onBindTagView() {
        if (!TextUtils.isEmpty(card.tagTitle)) {
            tagView.setText(card.tagTitle);
            int tagColor = 0;
            int backgroundColor = 0;
            if (!TextUtils.isEmpty(card.tagColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // tagColor and tagBackgroundColor must hold valid color strings.
                tagColor = Color.parseColor(card.tagColor);
                tagView.setTextColor(tagColor);
            } else {
                tagView.setTextColor(tagColor);
            }
            if (!TextUtils.isEmpty(card.tagBackgroundColor)) {
                backgroundColor = Color.parseColor(card.tagBackgroundColor);
            }
            // The layout must give the tag a GradientDrawable background, or this cast fails.
            // mutate gives this view its own drawable state, so the new color does not spread to
            // other views built from the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) tagView.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadius(DensityUtils.dipToPx(2));
            tagView.setVisibility(View.VISIBLE);
            subTitleView.setMaxLines(2);
            if (card.showVideoIcon) {
                tagView.setCompoundDrawablesWithIntrinsicBounds(2131233717, 0, 0, 0);
            } else {
                tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            tagView.setVisibility(View.GONE);
            subTitleView.setMaxLines(3);
        }
    }

    @Override
    public void onClick(View v) {
        // Only bottom data view clicks are handled here; subclasses handle their image clicks
        // first and pass everything else to this method. An empty bottomTabClickUrl makes the
        // click do nothing.
        if (v == bottomDataView) {
            if (!TextUtils.isEmpty(card.bottomTabClickUrl)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                        .url(card.bottomTabClickUrl)
                        .build());
            }
        }
    }

    @Override
    public void onBindViewHolder(EpidemicCard card, ActionHelperRelatedData relatedData) {
        // The card and related data are stored first because every onBind helper below reads these
        // fields rather than the arguments.
        this.card = card;
        this.relatedData = relatedData;
        actionHelper.updateRelatedData(relatedData);

        onBindMainTitleView();

        onBindBackgroundView();

        // Each optional step runs only if its view exists, meaning its id was not INVALID_ID when
        // the holder was built.
        if (bottomDataView != null) {
            onBindEpidemicData(card);
        }

        if (subTitleView != null) {
            onBindSubTitleView();
        }

        if (tagView != null) {
            onBindTagView();
        }

        if (newsImageView != null) {
            onBindNewsImageView();
        }

        onBindData();
    }

    /**
     * Subclass hook, called last in onBindViewHolder with card and relatedData already set.
     */
    public abstract void onBindData();
}
