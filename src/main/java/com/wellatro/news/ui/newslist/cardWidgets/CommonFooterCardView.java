/*
 * Shows a footer line under a news card and sends a tap to the destination named by the item's
 * cardInfo. setItemData binds the item and host and turns displayType 14 items into an expand
 * action. It then looks up the title view once and shows or hides it depending on whether card
 * info exists. On a tap, onClick logs a realtime card click and then chooses by targetType. It can
 * open an article, a channel list, a web page, a guess-more or vertical list page, or refresh the
 * host list's adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.Channel;
import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.ValueSupplier;
import unnamed.AnalyticsReporter;
import unnamed.NewsListHost;
import unnamed.RealtimeLog;

public class CommonFooterCardView extends LinearLayout implements View.OnClickListener {

    /**
     * Set once initViews has looked up the title view and registered this view as its own click
     * listener.
     */
    public boolean initialized = false;

    /**
     * List host whose adapter is refreshed when the target type is anti-ambi-channel.
     */
    private NewsListHost listView = null;
    private NewsItem item = null;


    private TextView titleView = null;

    public CommonFooterCardView(Context context) {
        this(context, null);
    }

    public CommonFooterCardView(Context context, AttributeSet attr) {
        super(context, attr);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CommonFooterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            titleView = (TextView) findViewById(R.id.title);
            setOnClickListener(this);

        }
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_news_item_common_footer, this);
    }


    /**
     * item must be non-null because its displayType is read straight away. For displayType 14 the
     * item's cardInfo is rewritten in place to a fixed label with an expand target of type
     * anti-ambi-channel, so a tap refreshes the host list's adapter. This requires cardInfo to
     * exist on such items, and the change stays on the NewsItem for anything else that shows it.
     */
    public void setItemData(NewsItem item, NewsListHost listView) {
        this.item = item;

        if (this.item.displayType == 14) {
            this.item.cardInfo.displayText = "加载更多频道";
            this.item.cardInfo.target = "expand";
            this.item.cardInfo.targetType = "anti-ambi-channel";
        }

        this.listView = listView;
        // bind views

        initViews();
        // initViews must run before this call, because bindTitle uses the titleView that initViews
        // finds.
        bindTitle();
    }


    private void bindTitle() {

        // If titleView was found but there is no card info, the footer is hidden; it is made
        // visible again when a later item has card info.
        if (item != null && item.cardInfo != null) {
            this.titleView.setText(item.cardInfo.displayText);
            this.titleView.setVisibility(View.VISIBLE);
        } else if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A click with no bound item, no card info or an empty target does nothing.
        if (this.item == null || this.item.cardInfo == null) {

            return;
        }
        if (TextUtils.isEmpty(this.item.cardInfo.target)) {

            return;
        }

        Context context = getContext();

        // Every tap that passes the guards logs a realtime card click, even when targetType
        // matches no branch below and nothing opens.
        RealtimeLog log = new RealtimeLog(null);
        log.reportCardClick(item.id, item.cardType, item.impId, item.pageId);
        log.send();

        // Chooses by targetType. For example, an item rewritten for displayType 14 has target
        // expand and type anti-ambi-channel, so it reaches the adapter refresh branch.
        if ("article".equals(item.cardInfo.targetType)) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", item.cardInfo.target);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            context.startActivity(intent);
        } else if ("channel".equals(item.cardInfo.targetType) || "channelId".equals(item.cardInfo.targetType)) {
            // Both channel and channelId open the channel list. The Channel uses target as both id
            // and fromId, and takes the card's channel name and image.
            Intent intent = new Intent(context, ContentListActivity.class);
            Channel channel = new Channel();
            channel.id = item.cardInfo.target;
            channel.fromId = channel.id;
            channel.name = item.cardInfo.channelName;
            channel.image = item.cardInfo.channelImage;
            intent.putExtra("channel", channel);
            context.startActivity(intent);
        } else if ("url".equals(item.cardInfo.targetType)) {
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.cardInfo.target);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            context.startActivity(intent);
        } else if ("anti-ambi-channel".equals(item.cardInfo.targetType)) {
            // The host's adapter is tried as a RecyclerView adapter first, then as a BaseAdapter;
            // an adapter of any other type is left alone.
            if (listView.getAdapter() instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) listView.getAdapter()).notifyDataSetChanged();
            } else if (listView.getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        } else if ("guessmore".equals(item.cardInfo.targetType)) {
            // Opens the guess-more list with a fixed channel name, source_type 24 and refreshing
            // turned off, then records a clickGuessMore analytics event.
            Intent intent = new Intent(context, BookedChannelContentActivity.class);
            intent.putExtra("channelid", item.cardInfo.target);
            intent.putExtra("channelname", "猜你喜欢");
            intent.putExtra("source_type", 24);
            intent.putExtra("can_refresh", false);
            context.startActivity(intent);
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(item.logMeta)) {
                values.put("logmeta", item.logMeta);
            }
            if (!TextUtils.isEmpty(item.impId)) {
                values.put("impid", item.impId);
            }
            values.put("itemid", item.id);
            AnalyticsReporter.reportEvent(getContext(), "clickGuessMore");
        } else if ("vertical".equals(item.cardInfo.targetType) && "qalist".equals(item.ctype)) {
            Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
            intent.putExtra("verticalId", item.cardInfo.target);

            if (!TextUtils.isEmpty(item.cardInfo.displayText)) {
                intent.putExtra("verticalName", item.cardInfo.displayText);
            } else {
                intent.putExtra("verticalName", item.cardInfo.headerName);
            }
            intent.putExtra("source_type", 23);
            context = getContext();
            context.startActivity(intent);
            // The doc-group action (code 32, tagged footer) is reported only when the context
            // supplies a value through ValueSupplier.
            if (context instanceof ValueSupplier) {
                ActionReporter.reportDocGroupAction(((ValueSupplier) context).getValue(), 32, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "footer");
            }
        }


    }
}
