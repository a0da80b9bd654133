/*
 * Displays one channel from search or disambiguation results as a card with a subscribe button.
 * setItemData must run first: it stores the ActorInfo, chooses cardType and actionSource, and
 * captures the host and its keyword. It then calls bindViews to look up the children and bindData
 * to fill them. bindData copies the ActorInfo into a Channel that the card tap and the subscribe
 * button share. A card tap logs and reports the click, then opens the local channel with the same
 * title or a content list for it; subscribing goes through ChannelManager and switches the button
 * to booked on success.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionReporter;
import unnamed.ActorInfo;
import unnamed.AnalyticsReporter;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;
import unnamed.UserManager;

public class CardSearchChannelView extends YdLinearLayout implements OnClickListener {
    private String actionSource = null;
    private TextView bookInfo;
    private CenterIconTextView bookButton;
    private TextView channelCategory;
    private TextView channelName;
    private View channelView;
    /**
     * Type code passed to both reporters; setItemData sets it again on every bind.
     */
    public int cardType = 27;
    private ActorInfo channelData = null;
    private YdNetworkImageView icon;
    /**
     * Supplies the search keyword and starts the content list screen; it is null until setItemData
     * runs.
     */
    NewsListHost host = null;
    private String keyword = null;
    protected boolean ready = false;

    public CardSearchChannelView(Context context) {
        // Delegates with null attributes, so this path also inflates the layout through initView.
        this(context, null);
    }

    public CardSearchChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public CardSearchChannelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the root, so the children are found later with this view's
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.card_search_channel, this);
    }

    public void setItemData(ActorInfo itemData, NewsListHost h) {
        // Any other source string resets the cardType to the default, because this view can be
        // reused.
        this.channelData = itemData;
        // itemData and h must be non-null, since both are dereferenced. Example: source
        // "anti_ambiguity" gives 37, while "searchchannellist", any other value, or null gives 27.
        // Null is safe here because equals is called on the literal.
        if ("searchchannellist".equals(itemData.source)) {
            this.cardType = 27;
        } else if ("anti_ambiguity".equals(itemData.source)) {
            this.cardType = 37;
        } else {
            this.cardType = 27;
        }
        // Cards that carry a category come from disambiguation results
        String str = "CardSearchChannel";
        if (this.channelData.category != null) {
            str = "disambiguationCard";
        }
        // actionSource becomes the "actionSrc" value of the click analytics event sent in
        // reportClick.
        this.actionSource = str;
        // The keyword is captured now for reportCreate, while reportClick asks the host again at
        // click time.
        this.keyword = h.getKeyword();
        this.host = h;
        bindViews();
        bindData();
    }

    private void bindViews() {
        // Children are looked up on every bind, and the placeholder icon follows the night mode
        // setting at bind time.
        this.icon = (YdNetworkImageView) findViewById(R.id.icon_1);
        this.bookButton = (CenterIconTextView) findViewById(R.id.book_channel_1);
        this.channelName = (TextView) findViewById(R.id.channel_name_1);
        this.bookInfo = (TextView) findViewById(R.id.book_info_1);
        this.channelView = findViewById(R.id.channel_1);
        this.channelCategory = (TextView) findViewById(R.id.channel_category);
        if (NightModeSettings.getInstance().isNightMode()) {
            this.icon.setDefaultImageResId(R.drawable.explore_ch_placeholder_nt);
        } else {
            this.icon.setDefaultImageResId(R.drawable.explore_ch_placeholder);
        }
    }

    private void bindData() {
        // A fresh Channel is copied from the ActorInfo on each bind. It is final because the card
        // and subscribe listeners capture it, and it is the object the subscription check, the
        // subscribe request and the reports all see.
        final Channel channel = new Channel();
        channel.name = this.channelData.title;
        channel.id = this.channelData.channelId;
        channel.type = this.channelData.type;
        channel.image = this.channelData.image;
        channel.selected = this.channelData.selected;
        channel.meta = this.channelData.meta;
        channel.fromId = this.channelData.fromId;
        this.channelName.setText(this.channelData.title);
        this.icon.setImageUrl(this.channelData.image, 3, false);
        this.bookInfo.setText(this.channelData.name);
        this.channelCategory.setText(this.channelData.category);
        // Each bind replaces the card's click listener, so a reused view acts on its current data.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The realtime click log is sent before any screen is opened.
                RealtimeLog realtimeLog = new RealtimeLog(null);
                realtimeLog.reportCardClick(CardSearchChannelView.this.channelData.channelId, CardSearchChannelView.this.channelData.source, CardSearchChannelView.this.channelData.impressionId, CardSearchChannelView.this.channelData.extraInfo);
                realtimeLog.send();
                CardSearchChannelView.this.reportClick(channel);
                // The local lookup goes by title, not by channel id. A match switches the home
                // screen to the local channel's id; otherwise the content list is opened with the
                // search result's id, name, fromId and impression id.
                Channel localChannel = UserManager.getInstance().getChannelManager().getChannel(CardSearchChannelView.this.channelData.title);
                if (localChannel == null) {
                    Intent channelIntent = new Intent(CardSearchChannelView.this.getContext(), ContentListActivity.class);
                    channelIntent.putExtra("source_type", 0);
                    channelIntent.putExtra("channelid", CardSearchChannelView.this.channelData.channelId);
                    channelIntent.putExtra("channelname", CardSearchChannelView.this.channelData.title);
                    channelIntent.putExtra("from_id", CardSearchChannelView.this.channelData.fromId);
                    channelIntent.putExtra("impid", CardSearchChannelView.this.channelData.impressionId);
                    CardSearchChannelView.this.host.startIntentForResult(channelIntent, R.anim.slide_in_right, R.anim.stay, -1);
                } else {
                    Context context = CardSearchChannelView.this.getContext();
                    // In a context that is not an Activity nothing is opened, though the click was
                    // already logged and reported.
                    if (context instanceof Activity) {
                        NavibarHomeActivity.switchToChannel((Activity) context, localChannel.id, false);
                    }
                }
            }
        });
        // The initial button state depends on whether the locally known channels include the
        // copied channel.
        updateBookButton(this.bookButton, UserManager.getInstance().getChannelManager().isSubscribed(channel), channel);
    }

    /**
     * When subscribed, the button takes the booked look and its listener is removed, so taps do
     * nothing. Otherwise it takes the book look with a listener that subscribes and, on success,
     * calls this method again with true.
     */
    private void updateBookButton(final CenterIconTextView button, boolean subscribed, final Channel channel) {
        if (subscribed) {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_added, 0, 0, 0);
            button.setText(R.string.booked);
            button.setTextColor(getResources().getColor(R.color.list_item_other_text));
            button.setBackgroundResource(R.drawable.rss_button_added);
            button.setOnClickListener(null);
            return;
        }
        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_add, 0, 0, 0);
        button.setText(R.string.book);
        button.setTextColor(getResources().getColor(R.color.blue_in_news_list_card));
        button.setBackgroundResource(R.drawable.selector_rss_button_add);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int TYPE_FROM;
                // TYPE_FROM is 2 only when groupFromId equals "g181"; any other value, null
                // included, gives 3.
                if ("g181".equals(HipuApplication.getInstance().groupFromId)) {
                    TYPE_FROM = 2;
                } else {
                    TYPE_FROM = 3;
                }
                // Only status 0 flips the button. Any other status leaves the book state, so the
                // user can tap again.
                ChannelManager.getInstance().subscribeChannel(HipuApplication.getInstance().groupId, channel, "channelsearchlist", TYPE_FROM, new ChannelManager.ChannelSubscribeCallback() {
                    @Override
                    public void onSubscribed(int status, Channel result) {
                        if (status == 0) {
                            CardSearchChannelView.this.updateBookButton(button, true, channel);
                        }
                    }
                });
                // The creation report is sent as soon as the request is made, without waiting for
                // the callback.
                CardSearchChannelView.this.reportCreate(channel);
            }
        });
    }

    private void reportClick(Channel channel) {
        // The search action report needs a HipuBaseAppCompatActivity context and reads the keyword
        // from the host at click time. The analytics event below is sent in every case.
        if (this.icon != null) {
            Context context = this.icon.getContext();
            if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
                ActionReporter.reportSearchEvent(((HipuBaseAppCompatActivity) context).getPageType(), this.cardType, channel, this.channelData, this.host.getKeyword(), null);
            }
        }
        AnalyticsReporter.reportEventSingle(getContext(), "clickChannel", "actionSrc", this.actionSource);
    }

    private void reportCreate(Channel channel) {
        // Either base activity type supplies the page type, and the keyword is the one captured in
        // setItemData.
        if (this.icon != null) {
            Context context = this.icon.getContext();
            if (context != null && (context instanceof HipuBaseActivity)) {
                ActionReporter.reportChannelWord(((HipuBaseActivity) context).getPageType(), this.cardType, channel, this.channelData, this.keyword, null, null);
            } else if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
                ActionReporter.reportChannelWord(((HipuBaseAppCompatActivity) context).getPageType(), this.cardType, channel, this.channelData, this.keyword, null, null);
            }
        }
        AnalyticsReporter.reportEvent(getContext(), "createChannel");
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before setItemData has set channelData. Navigation matches the card
        // listener in bindData, but without the realtime log, and the event reported here is
        // "clickNewsRecChn".
        if (this.channelData != null) {
            Channel localChannel = UserManager.getInstance().getChannelManager().getChannel(this.channelData.title);
            if (localChannel == null) {
                Intent channelIntent = new Intent(getContext(), ContentListActivity.class);
                channelIntent.putExtra("source_type", 0);
                channelIntent.putExtra("channelid", this.channelData.channelId);
                channelIntent.putExtra("channelname", this.channelData.title);
                channelIntent.putExtra("from_id", this.channelData.fromId);
                channelIntent.putExtra("impid", this.channelData.impressionId);
                this.host.startIntentForResult(channelIntent, R.anim.slide_in_right, R.anim.stay, -1);
            } else {
                Context context = getContext();
                if (context instanceof Activity) {
                    NavibarHomeActivity.switchToChannel((Activity) context, localChannel.id, false);
                }
            }
            ContentValues v1 = new ContentValues();
            v1.put("logmeta", this.channelData.meta);
            v1.put("impid", this.channelData.impressionId);
            v1.put("impid", this.channelData.impressionId);
            v1.put("logmeta", this.channelData.meta);
            v1.put("itemid", this.channelData.channelId);
            v1.put("actionSrc", "newslistview");
            AnalyticsReporter.reportEvent(getContext(), "clickNewsRecChn");
        }
    }
}
