/*
 * Shows an interest card built from a BookBanner: an image, a shortened name, a subscriber count,
 * an intro line and an optional row of navigation tabs. setItemData accepts only BookBanner items,
 * looks up and sizes the child views once, then binds each field and hides any view whose data is
 * empty. Tapping the card sends a realtime click log and opens the card's channel when it has an
 * id. It then reports an analytics event and an entity event tagged with the host page id and
 * cardType.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.BookBanner;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;

public class InterestGraphCardView extends LinearLayout implements
        View.OnClickListener {
    protected boolean nightMode = false;
    public boolean initialized = false;
    private BookBanner cardData = null;

    private YdNetworkImageView imageView = null;
    private TextView nameView = null;
    private TextView subscriberView = null;
    private ImageView moreView = null;
    private TextView introView = null;
    private ListNaviTabCardView naviTabView = null;

    public InterestGraphCardView(Context context) {
        this(context, null);
    }

    public InterestGraphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InterestGraphCardView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        nightMode = NightModeSettings.getInstance().isNightMode();
        LayoutInflater.from(context).inflate(R.layout.card_interest_graph,
                this);
    }

    private void findViews() {
        if (!initialized) {
            initialized = true;
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            nameView = (TextView) findViewById(R.id.name);
            subscriberView = (TextView) findViewById(R.id.subscriber);
            moreView = (ImageView) findViewById(R.id.clickmore);
            introView = (TextView) findViewById(R.id.introduction);
            naviTabView = (ListNaviTabCardView) findViewById(R.id.listnavitabcardview);
            // These sizes apply once. The name size is replaced on every bind by the app's scaled
            // title font size in sp.
            nameView.setTextSize(HipuApplication.getInstance().getScaledFontSize(17));
            subscriberView.setTextSize(HipuApplication.getInstance().getScaledFontSize(10));
            introView.setTextSize(HipuApplication.getInstance().getScaledFontSize(13));
            // The listener sits on the card itself, so a tap anywhere on the card that no child
            // consumes reaches onClick.
            setOnClickListener(this);

        }
    }

    /**
     * Public card type number sent with the entity report in onClick.
     */
    public int cardType = 43;

    public void setItemData(NewsListHost src, NewsItem data) {
        // Null items and non-BookBanner items fail the instanceof test and are ignored, which
        // keeps the previous binding.
        if (data != null && data instanceof BookBanner) {
            cardData = (BookBanner)data;
            findViews();
            bindData();
        }

    }

    private void bindData() {
        bindImage();

        // Empty fields hide their view with INVISIBLE rather than GONE, so the space stays
        // reserved and the layout does not shift.
        if (TextUtils.isEmpty(cardData.name)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            String editName = cardData.name;

            // Names longer than 7 characters are cut to 7 and an ellipsis is added. A 10-character
            // name shows its first 7 characters followed by "...", 10 characters in all.
            if (editName.length() > 7) {
                editName = editName.substring(0, 7);
                editName += "...";
            }

            nameView.setText(editName);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication
                    .getInstance().getScaledFontSize(HipuApplication.getInstance().getTitleFontSize()));
        }

        if (TextUtils.isEmpty(cardData.bookCount)) {
            subscriberView.setVisibility(View.INVISIBLE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(cardData.bookCount);
        }

        if (TextUtils.isEmpty(cardData.articleTitle)) {
            introView.setVisibility(View.INVISIBLE);
        } else {
            introView.setVisibility(View.VISIBLE);
            introView.setText(cardData.articleTitle);
        }

        bindNaviTab();

    }

    private void bindImage() {
        // Images load only on Wi-Fi. On other networks, or when there is no image address, the
        // view is GONE and takes no space.
        if (!NetworkUtils.isWifiNetwork()) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(cardData.image)) {
            imageView.setVisibility(View.VISIBLE);
            // Addresses starting with "http:" pass true as the last setImageUrl argument and all
            // others pass false. An "https:" address therefore takes the false branch.
            if (cardData.image.startsWith("http:")) {
                imageView.setImageUrl(cardData.image, 1, true);
            } else {
                imageView.setImageUrl(cardData.image, 1, false);
            }

        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void bindNaviTab() {
        // With no columns the tab view is hidden, so no tabs from an earlier bind are shown.
        if (cardData.columns.size() > 0) {
            naviTabView.setVisibility(View.VISIBLE);
            naviTabView.setInterestGraphCard();
            naviTabView.setData(cardData.columns);
        } else {
            naviTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        //realtime log
        RealtimeLog realtimeLog = new RealtimeLog(null);
        // The realtime click log is sent before any navigation, using the banner's item, source
        // and impression ids.
        realtimeLog.reportCardClick(cardData.itemId,
                cardData.sourceId, cardData.impId,
                cardData.extraInfo);
        realtimeLog.send();

        Channel channel = new Channel();
        channel.name = cardData.name;
        // Both id and fromId come from channelFromId. With an empty value no activity opens, but
        // every report below still runs.
        channel.id = cardData.channelFromId;
        channel.fromId = cardData.channelFromId;
        if (!TextUtils.isEmpty(channel.id)) {
            // ChannelGroup.isCurrentBookable() chooses between the content list and the booked
            // channel screen. Both are opened with mode 0.
            if (ChannelGroup.isCurrentBookable()) {
                ContentListActivity.openChannel((Activity) getContext(),
                        channel, 0);
            } else {
                BookedChannelContentActivity.startChannel(
                        (Activity) getContext(), channel, 0);
            }
        }

        ContentValues v1 = new ContentValues();
        if (!TextUtils.isEmpty(cardData.logMeta)) {
            v1.put("logmeta", cardData.logMeta);
        }

        if (!TextUtils.isEmpty(cardData.impId)) {
            v1.put("impid", cardData.impId);
        }

        v1.put("itemid", cardData.itemId);
        AnalyticsReporter.reportEvent(getContext(), "openNaviBanner");

        Entity entity = new Entity();

        entity.groupFromId = HipuApplication.getInstance().groupFromId;
        entity.groupId = HipuApplication.getInstance().groupId;
        entity.groupFromId = HipuApplication.getInstance().groupFromId;
        entity.channelId = cardData.channelId;

        // The page id stays 0 when the host is neither activity base class. The second check runs
        // after the first, so its page id wins when both tests pass.
        int currentPage = 0;
        if (getContext() instanceof HipuBaseActivity) {
            currentPage = ((HipuBaseActivity) getContext()).getPageId();
        }

        if (getContext() instanceof HipuBaseAppCompatActivity) {
            currentPage = ((HipuBaseAppCompatActivity) getContext()).getPageId();
        }

        ActionReporter.reportEntity701(currentPage, cardType, entity);
    }
}
