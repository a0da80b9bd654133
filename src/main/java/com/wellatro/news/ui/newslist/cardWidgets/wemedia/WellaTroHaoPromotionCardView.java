/*
 * Shows a promotion card as a custom RelativeLayout. The layout is inflated at construction,
 * widgets are looked up on the first setItemData, and each setItemData redraws the title,
 * background image and title image from the card. A tap on the promotion area or on the hidden
 * next link reports an event with the card's channel and impression ids, then opens the follow tab
 * when it is enabled and the context is the home activity, or a web page when it is not. Listeners
 * are attached only in initWidgets, so no tap reaches onClick before a card has been stored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;

import unnamed.AppSettings;
import unnamed.ReportEvent;

public class WellaTroHaoPromotionCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * The construction context, used for inflation, the home-activity check and launching the web
     * page.
     */
    private Context mContext;

    /** 避免重复初始化view **/
    private boolean mbViewInited;

    /** 广告数据模型 **/
    private WellaTroHaoPromotionCard mWellaTroHaoPromotionCard;

    /** 广告View **/
    private View mPromotionLayout;

    /** 广告标题 **/
    private TextView mPromotionTitle;

    /** 广告图片 **/
    private YdNetworkImageView mPromotionImage;

    /** 广告图片标题 **/
    private YdNetworkImageView mPromotionImageTitle;

    public WellaTroHaoPromotionCardView(Context context) {
        super(context);
        init(context);
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated into this view at construction. It is the same layout as
        // WellaTroHaoPromotionViewHolder's.
        LayoutInflater.from(mContext).inflate(2131559114, this);
    }

    /**
     * Guarded by mbViewInited so lookups and listener setup run once, however often setItemData is
     * called.
     */
    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mPromotionLayout = findViewById(R.id.promotion_layout);
        mPromotionLayout.setOnClickListener(this);
        mPromotionTitle = (TextView) findViewById(R.id.promotion_title);
        mPromotionImage = (YdNetworkImageView) findViewById(R.id.promotion_image);
        mPromotionImageTitle = (YdNetworkImageView) findViewById(R.id.promotion_image_title);

        // The next link stays hidden, yet it still gets this listener.
        findViewById(R.id.promotion_title_next).setVisibility(GONE);
        findViewById(R.id.promotion_title_next).setOnClickListener(this);
    }

    private void showItemData() {
        // Title and title image are hidden first and shown only when their text is non-empty, so a
        // reused view drops values from an earlier card.
        mPromotionTitle.setVisibility(GONE);
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.mPromotionTitle)) {
            mPromotionTitle.setVisibility(VISIBLE);
            mPromotionTitle.setText(mWellaTroHaoPromotionCard.mPromotionTitle);
        }

        // An empty background URL leaves the image as it was from the previous card.
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.bgUrl)) {
            mPromotionImage.setImageUrl(mWellaTroHaoPromotionCard.bgUrl, 0, false);
        }

        mPromotionImageTitle.setVisibility(GONE);
        if (!TextUtils.isEmpty(mWellaTroHaoPromotionCard.titleImageUrl)) {
            mPromotionImageTitle.setVisibility(VISIBLE);
            mPromotionImageTitle.setImageUrl(mWellaTroHaoPromotionCard.titleImageUrl, 0, false);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.promotion_title_next || i == R.id.promotion_layout) {
            // The flag is read before reporting; the report is sent on every accepted tap, in both
            // branches.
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
                if (mContext instanceof NavibarHomeActivity) {
                    NavibarHomeActivity homeActivity = (NavibarHomeActivity) mContext;
                    homeActivity.switchToBottomTabWith(BottomTabType.FOLLOW);
                }
            } else {
                // With the follow tab disabled, a web page opens at a fixed URL with a fixed
                // title.
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(mContext).setUrl("http://m.portal.example/mp/discover")
                        .setFrom("top").setTitle("媒体号"));
            }
        }
    }

    public void setItemData(Card card) {
        // Only a WellaTroHaoPromotionCard is shown. Any other card, or null, is ignored, and nothing
        // is initialised.
        if (!(card instanceof WellaTroHaoPromotionCard)) {
            return;
        }
        // The card is stored before initWidgets, so onClick always finds it once listeners exist.
        mWellaTroHaoPromotionCard = (WellaTroHaoPromotionCard) card;
        initWidgets();
        showItemData();
    }
}
