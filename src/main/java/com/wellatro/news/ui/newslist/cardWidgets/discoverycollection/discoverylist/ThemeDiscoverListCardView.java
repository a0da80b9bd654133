/*
 * Feed card view that shows one recommended theme as a wide cover image, a title and an optional
 * document count. The sizes are fixed once per process from the screen and applied in initView.
 * setItemData binds a card, attaches the click listener and builds the logging entity. A tap,
 * guarded against fast repeats, passes the card to the helper given through setActionHelper, then
 * sends a report event and an action log that uses that entity.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionLogger;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class ThemeDiscoverListCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private YdRoundedImageView ivThemeImage;
    private YdFrameLayout flLabelLayout;
    private YdTextView tvThemeRecommendNum; // 话题里的推荐数
    private YdTextView tvLabel;
    /**
     * Shared by all instances and computed once, when the class loads.
     */
    private static final int width;
    private OnlineEntity mOnlineEntity;
    private Typeface typeface;
    private  ThemeRecommendSingleImageCard card;
    private DiscoveryListCardActionHelper mHelper;

    static {
        // Uses the shorter screen side minus the card padding on both sides, so rotation does not
        // change it. For example, a 1080 by 2340 screen with padding that converts to 45 px gives
        // 1080 - 90 = 990.
        width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                - DensityUtils.dp2px(FeedUiController.getInstance().applyCardPadding()) * 2;
    }

    public ThemeDiscoverListCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        titleView = findViewById(2131365967);
        ivThemeImage = findViewById(R.id.iv_theme_image);
        flLabelLayout = findViewById(R.id.fl_label_theme);
        tvThemeRecommendNum = findViewById(R.id.tv_theme_recommend_num);
        tvLabel = findViewById(R.id.tv_theme_label);
        // set height and width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivThemeImage.getLayoutParams();
        params.width = width;
        // The height is half the width, a 2:1 cover: a width of 990 gives 495, and the image
        // loader is asked for the same size.
        params.height = width / 2;
        ivThemeImage.setLayoutParams(params);
        ivThemeImage.setCustomizedImageSize(width, width/2);
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) flLabelLayout.getLayoutParams();
        // The integer division happens first, so the label grows in whole steps of 330 px. A width
        // of 990 gives 990 / 330 = 3, so 126 by 156; any width under 330 gives zero.
        labelParams.width = width / 330 * 42;
        labelParams.height = width / 330 * 52;
        flLabelLayout.setLayoutParams(labelParams);
        // The font is loaded from the app assets on each construction and applied only to the
        // count text.
        typeface = Typeface.createFromAsset(mActivity.getAssets(),"fonts/DIN Alternate Bold.ttf");
        tvThemeRecommendNum.setTypeface(typeface);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.discover_theme_list_recommend_item_layout;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil2.isFastClick(500L)) {
            return;
        }
        // Nothing happens until setItemData has stored a card. Without a helper the tap is still
        // reported, but the card is not passed on.
        if (card != null) {
            if (mHelper != null){
                mHelper.onClick(card);
            }
            new ReportEvent.Builder(2502).setType(5001).setSubType(2000)
                    .setAction(card.mDisplayInfo != null? card.mDisplayInfo.action:"")
                    .setImpId(card.impId).setTitle(((Card) card).title)
                    .report();
            // Reuses the entity built in setItemData, so it describes the last bound card.
            new ActionLogger.LogEventBuilder(3).setOnlineEntity(mOnlineEntity)
                    .setType(2).log();
        }
    }

    public void setActionHelper(DiscoveryListCardActionHelper helper){
        mHelper = helper;
    }

    public void setItemData(ListViewItemData itemData) {
        if (itemData != null && itemData.c != null) {
            // The cast throws ClassCastException if the item holds any other card type.
            this.card = (ThemeRecommendSingleImageCard) itemData.c;
            ivThemeImage.setImageUrl(card.albumCover, 5, false);
            titleView.setText(((Card) card).title);
            // With no documents the count is hidden and the label text grows from 10 to 12 sp.
            if (this.card.docCnt == 0) {
                tvThemeRecommendNum.setVisibility(View.GONE);
                tvLabel.setTextSize(12);
            } else {
                tvThemeRecommendNum.setVisibility(View.VISIBLE);
                tvThemeRecommendNum.setText(String.valueOf(card.docCnt));
                tvLabel.setTextSize(10);
            }
            // 设置点击事件
            setOnClickListener(this);
            // Algo meta is attached only when transInfo is non-empty, and it carries transInfo
            // under the key jsonstring.
            OnlineAlgoMeta meta = null;
            if (!TextUtils.isEmpty(mCard.transInfo)) {
                meta = new ActionLogger.MetaBuilder().put("jsonstring", mCard.transInfo)
                        .build();
            }
            // Built once per bind from the card's action, id, type, impression, page and display
            // type, and kept for the click log.
            mOnlineEntity = new ActionLogger.LogExtraBuilder()
                    .setType(1, this.card.mDisplayInfo != null ? this.card.mDisplayInfo.action : "")
                    .setId(((Card) card).id).setCType(this.card.cType)
                    .setImpId(card.impId).setPageId(this.card.pageId)
                    .setAlgoMeta(meta)
                    .setDisplayType(String.valueOf(((Card) card).displayType)).build();
            String uniqueId = this.card.pageId + "_" + ((Card) card).id + "_" + this.card.impId + "_" + this.card.albumCover;
        }
    }


}
