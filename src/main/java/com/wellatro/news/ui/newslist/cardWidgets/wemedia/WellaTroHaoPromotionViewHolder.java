/*
 * Shows the same promotion layout as WellaTroHaoPromotionCardView, but as a feed view holder.
 * Widgets are looked up and listeners attached in the constructor, so each bind only redraws the
 * title, background image and title image from the card. Taps report the same event, then switch
 * to the follow tab or open a web page, using the holder's context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AppSettings;
import unnamed.ReportEvent;

/***
 * 推广卡片
 */
public class WellaTroHaoPromotionViewHolder extends BaseViewHolder<WellaTroHaoPromotionCard> implements View.OnClickListener {

    /** 广告数据模型 **/
    private WellaTroHaoPromotionCard mWellaTroHaoPromotionCard;

    /** 广告View **/
    private final View mPromotionLayout = findViewById(R.id.promotion_layout);

    /** 广告标题 **/
    private final TextView mPromotionTitle ;

    /** 广告图片 **/
    private final YdNetworkImageView mPromotionImage;

    /** 广告图片标题 **/
    private final YdNetworkImageView mPromotionImageTitle;

    public WellaTroHaoPromotionViewHolder(ViewGroup parent) {
        super(parent, 2131559114);

        // mPromotionLayout was set by its field initialiser, which runs after super and before
        // this line.
        mPromotionLayout.setOnClickListener(this);

        mPromotionTitle = (TextView) findViewById(R.id.promotion_title);
        mPromotionImage = (YdNetworkImageView) findViewById(R.id.promotion_image);
        mPromotionImageTitle = (YdNetworkImageView) findViewById(R.id.promotion_image_title);

        // The next link stays hidden, yet it still gets this listener.
        findViewById(R.id.promotion_title_next).setVisibility(View.GONE);
        findViewById(R.id.promotion_title_next).setOnClickListener(this);
    }


    private void showItemData() {
        // Title and title image are hidden first and shown only for non-empty text, so a recycled
        // holder drops an earlier card's values.
        mPromotionTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.mPromotionTitle)) {
            mPromotionTitle.setText(mWellaTroHaoPromotionCard.mPromotionTitle);
            mPromotionTitle.setVisibility(View.VISIBLE);
        }

        // An empty background URL leaves the image from the previous card in place.
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.bgUrl)) {
            mPromotionImage.setImageUrl(mWellaTroHaoPromotionCard.bgUrl, 0, false);
        }

        mPromotionImageTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.titleImageUrl)) {
            mPromotionImageTitle.setImageUrl(mWellaTroHaoPromotionCard.titleImageUrl, 0, false);
            mPromotionImageTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.promotion_title_next || i == R.id.promotion_layout) {
            // The report is sent on every accepted tap, before either branch runs.
            boolean isFollowTabEnabled = AppSettings.getInstance().isFollowTabEnabled();;
            new ReportEvent.Builder(801).setPosition(17)
                    .setScene(705)
                    .setChannelFromId(mWellaTroHaoPromotionCard.channelFromId)
                    .setChannelId(mWellaTroHaoPromotionCard.channelId)
                    .setPageId("g181")
                    .setCardId("g181")
                    .setImpId(mWellaTroHaoPromotionCard.impId)
                    .report();
            if (isFollowTabEnabled) {
                // With the follow tab enabled but a context other than the home activity, nothing
                // opens after the report.
                if (getContext() instanceof NavibarHomeActivity) {
                    NavibarHomeActivity homeActivity = (NavibarHomeActivity) getContext();
                    homeActivity.switchToBottomTabWith(BottomTabType.FOLLOW);
                }
            } else {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl("http://m.portal.example/mp/discover")
                        .setFrom("top").setTitle("媒体号"));
            }
        }
    }

    @Override
    public void onBindViewHolder(WellaTroHaoPromotionCard wellaTroHaoPromotionCard) {
        // A null card is ignored and the previous card stays stored, so a later tap reports that
        // card's ids.
        if (wellaTroHaoPromotionCard == null) {
            return;
        }
        mWellaTroHaoPromotionCard = wellaTroHaoPromotionCard;
        showItemData();
    }
}
