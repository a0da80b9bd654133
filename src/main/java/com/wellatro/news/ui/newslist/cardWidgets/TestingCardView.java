/*
 * Binds a card with a title, a summary, an optional result label and an optional image to a
 * ShortVideoCard, and opens the item in NewsActivity when tapped. The layout is chosen once at
 * construction from night mode. setItemData stores the item and the host, looks up the child views
 * on the first call only, then fills them on every call. The host supplies the channel fields for
 * the launch intent and performs the activity start itself.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.AnalyticsReporter;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.ShortVideoCard;
import unnamed.UserManager;

public class TestingCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Guards bindViews so the child lookups and the initial text sizes happen once per view.
     */
    public boolean viewsReady = false;
    private ShortVideoCard cardData = null;
    private YdNetworkImageView imageView = null;
    private TextView titleView = null;
    private TextView summaryView = null;
    private TextView resultButton = null;
    /**
     * Must be non-null whenever a card is bound, since openNews reads it without a check.
     */
    NewsListHost channelInfo = null;
    public int cardType = 19;

    public TestingCardView(Context context) {
        this(context, null);
    }

    /**
     * The night or day layout is fixed here; a later night-mode switch does not re-inflate this
     * view, although setTitleColor reads the mode on every binding.
     */
    public TestingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TestingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (NightModeSettings.getInstance().isNightMode()) {
            LayoutInflater.from(context).inflate(R.layout.card_testing_night, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.card_testing, this);
        }
    }

    private void bindViews() {
        if (!viewsReady) {
            viewsReady = true;
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            titleView = (TextView) findViewById(R.id.title);
            titleView.setTextSize(HipuApplication.getInstance().getTextSize());
            summaryView = (TextView) findViewById(R.id.summary);
            // Summary text is five units smaller than the base size, e.g. 13 when the base size is
            // 18.
            summaryView.setTextSize(HipuApplication.getInstance().getTextSize() - 5);
            resultButton = (TextView) findViewById(R.id.resultBtn);
        }
    }

    public void setItemData(NewsItem item, NewsListHost channelInfo) {
        // item must be a ShortVideoCard or null; a null item skips bindData, so the views keep
        // showing the previous card.
        cardData = (ShortVideoCard) item;
        this.channelInfo = channelInfo;
        bindViews();
        bindData();

        // The listener is set on every binding, so a view that was never bound has no click
        // handler.
        setOnClickListener(this);
    }

    private void bindData() {
        if (cardData != null) {
            boolean isRead = UserManager.getInstance().isRead(cardData.docId);
            setTitleColor(titleView, isRead);
            // Replaces the size set in bindViews with the scaled font size, so each binding
            // reflects the current scaling.
            titleView.setTextSize(HipuApplication.getInstance().scaleFontSize(HipuApplication.getInstance().getTextSize()));
            titleView.setText(cardData.title);
            summaryView.setText(cardData.summary);
            // An empty result text hides the label instead of showing a blank button.
            if (TextUtils.isEmpty(cardData.resultText)) {
                resultButton.setVisibility(View.GONE);
            } else {
                resultButton.setVisibility(View.VISIBLE);
                resultButton.setText(cardData.resultText);
            }
            loadImage();
        }
    }

    /**
     * Picks one of four colors from read state and night mode; for example, a read item in night
     * mode gets content_text_readed_nt.
     */
    protected void setTitleColor(TextView titleView, boolean isRead) {
        boolean night = NightModeSettings.getInstance().isNightMode();
        if (isRead) {
            if (night) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (night) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    private void loadImage() {
        // Off Wi-Fi the image is hidden even when a URL exists.
        if (!NetworkUtils.isWifiNetwork()) {
            imageView.setVisibility(GONE);
            return;
        }

        if (!TextUtils.isEmpty(cardData.imageUrl)) {
            imageView.setVisibility(VISIBLE);
            // The boolean passed to setImageUrl depends only on whether the URL starts with
            // "http:"; any other URL, including one that starts with "https:", passes false.
            if (cardData.imageUrl.startsWith("http:")) {
                imageView.setImageUrl(cardData.imageUrl, 3, true);
            } else {
                imageView.setImageUrl(cardData.imageUrl, 3, false);
            }
        } else {
            imageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        openNews();

        ContentValues extraValues = new ContentValues();
        extraValues.put("impid", cardData.impId);
        extraValues.put("itemid", cardData.docId);
        extraValues.put("logmeta", cardData.logMeta);
        AnalyticsReporter.reportEvent(getContext(), "viewTestingCard");
    }

    /**
     * Builds the NewsActivity intent from the card's ids and the host's channel fields; docid,
     * listItemId and itemid all carry the same docId.
     */
    private void openNews() {
        if (cardData != null) {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            intent.putExtra("docid", cardData.docId);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("source_type", channelInfo.getSourceType());
            intent.putExtra("channelid", channelInfo.getChannelId());
            intent.putExtra("keywords", channelInfo.getKeyword());
            intent.putExtra("wordId", channelInfo.getWordId());
            intent.putExtra("sourcename", channelInfo.getSourceName());
            intent.putExtra("listItemId", cardData.docId);
            intent.putExtra("impid", cardData.impId);
            intent.putExtra("itemid", cardData.docId);
            // Push metadata is attached only when it exists and has a non-empty push id.
            if (channelInfo.getPushMeta() != null && !TextUtils.isEmpty(channelInfo.getPushMeta().pushId)) {
                intent.putExtra("push_meta", channelInfo.getPushMeta());
            }

            // Log data source
            if (channelInfo.getDataSource() != null) {
                // Writes into the shared UserManager instance, so the value stays for later
                // screens until another card overwrites it.
                UserManager.getInstance().dataSource = channelInfo.getDataSource();
            }
            // The host records the selected item before it starts the activity with the slide-in
            // and stay animations.
            channelInfo.setSelectedItem(cardData);
            channelInfo.startIntentForResult(
                    intent, R.anim.slide_in_right, R.anim.stay, -1);
        }
    }
}
