/*
 * List view holder for one recommended theme, with the same wide cover, title and document count
 * as the card view. The constructor inflates the layout with a new action helper from createFrom
 * and sizes the views from a width fixed once per process. onBindViewHolder fills the views,
 * attaches the click listener, builds the logging entity and reports the exposure. onClick then
 * uses the stored card and entity to pass the card to the helper and report the tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import com.wellatro.news.R;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionLogger;
import unnamed.CardExposureReporter;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class ThemeDiscoverListViewHolder extends BaseItemViewHolderWithExtraData<ThemeRecommendSingleImageCard, DiscoveryListCardActionHelper> implements View.OnClickListener {
    private YdRoundedImageView ivThemeImage;
    private YdFrameLayout flLabelLayout;
    private YdTextView tvThemeRecommendNum; // 话题里的推荐数
    private YdTextView tvTitle;
    private YdTextView tvLabel;
    /**
     * Computed once, when the class loads, as the shorter screen side minus twice the card
     * padding; for example 1080 - 2 * 45 = 990.
     */
    private static final int width;
    private ThemeRecommendSingleImageCard mCard;
    private OnlineEntity mOnlineEntity;
    private Typeface typeface;

    static {
        width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                - DensityUtils.dp2px(FeedUiController.getInstance().applyCardPadding()) * 2;
    }

    public ThemeDiscoverListViewHolder(ViewGroup parent) {
        super(parent,R.layout.discover_theme_list_recommend_item_layout,DiscoveryListCardActionHelper.createFrom());
        initView();
    }

    private void initView() {
        tvTitle = findViewById(2131365967);
        ivThemeImage = findViewById(R.id.iv_theme_image);
        flLabelLayout = findViewById(R.id.fl_label_theme);
        tvThemeRecommendNum = findViewById(R.id.tv_theme_recommend_num);
        tvLabel = findViewById(R.id.tv_theme_label);
        // set height and width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivThemeImage.getLayoutParams();
        params.width = width;
        // A 2:1 cover: a width of 990 gives a height of 495, and the image loader is asked for the
        // same size.
        params.height = width / 2;
        ivThemeImage.setLayoutParams(params);
        ivThemeImage.setCustomizedImageSize(width, width/2);
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) flLabelLayout.getLayoutParams();
        // The division happens first, so a width of 990 gives 3 * 42 = 126 by 3 * 52 = 156, and
        // any width under 330 gives zero.
        labelParams.width = width / 330 * 42;
        labelParams.height = width / 330 * 52;
        flLabelLayout.setLayoutParams(labelParams);
        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(),"fonts/DIN Alternate Bold.ttf");
        tvThemeRecommendNum.setTypeface(typeface);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil2.isFastClick(500L)) {
            return;
        }
        // mCard is set only in onBindViewHolder, so taps before binding are ignored. Reporting
        // still runs when the helper is null.
        if (mCard != null) {
            if (actionHelper != null){
                actionHelper.onClick(mCard);
            }
            new ReportEvent.Builder(2502).setType(5001).setSubType(2000)
                    .setAction(mCard.mDisplayInfo != null? mCard.mDisplayInfo.action:"")
                    .setImpId(mCard.impId).setTitle(((Card) mCard).title)
                    .report();
            new ActionLogger.LogEventBuilder(3).setOnlineEntity(mOnlineEntity)
                    .setType(2).log();
        }
    }

    @Override
    public void onBindViewHolder(ThemeRecommendSingleImageCard data, ActionHelperRelatedData actionHelperRelatedData) {
        // The base bind runs first, before this holder replaces mCard and refills its views.
        super.onBindViewHolder(data, actionHelperRelatedData);
        this.mCard = data;
        ivThemeImage.setImageUrl(mCard.albumCover, 5, false);
        tvTitle.setText(((Card) mCard).title);
        // A zero count hides the number and raises the label text from 10 to 12 sp.
        if (this.mCard.docCnt == 0) {
            tvThemeRecommendNum.setVisibility(View.GONE);
            tvLabel.setTextSize(12);
        } else {
            tvThemeRecommendNum.setVisibility(View.VISIBLE);
            tvThemeRecommendNum.setText(String.valueOf(mCard.docCnt));
            tvLabel.setTextSize(10);
        }
        // 设置点击事件
        itemView.setOnClickListener(this);
        // Meta carries transInfo under the key jsonstring, and only when transInfo is non-empty.
        OnlineAlgoMeta meta = null;
        if (!TextUtils.isEmpty(mCard.transInfo)) {
            meta = new ActionLogger.MetaBuilder().put("jsonstring", mCard.transInfo)
                    .build();
        }
        // Kept for the click log and also passed to the exposure report below, so both describe
        // the same bind.
        mOnlineEntity = new ActionLogger.LogExtraBuilder()
                .setType(1, mCard.mDisplayInfo != null ? mCard.mDisplayInfo.action : "")
                .setId(((Card) mCard).id).setCType(mCard.cType)
                .setImpId(mCard.impId).setPageId(mCard.pageId)
                .setAlgoMeta(meta)
                .setDisplayType(String.valueOf(((Card) mCard).displayType)).build();
        // Key for this card's exposure. For example, page p1, id 42, impression i9 and cover c.jpg
        // give p1_42_i9_c.jpg.
        String uniqueId = mCard.pageId + "_" + ((Card) mCard).id + "_" + mCard.impId + "_" + mCard.albumCover;

        // Exposure is reported on every bind and grouped by the refresh's uniqueId, which requires
        // actionHelperRelatedData and its refreshData to be non-null.
        CardExposureReporter.getInstance().reportExposure(actionHelperRelatedData.refreshData.uniqueId, uniqueId, mOnlineEntity);
    }
}
