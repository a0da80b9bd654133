/*
 * Shows one music entry, with a cover image, a title and an album, as a standalone list row. The
 * night or day layout is chosen when the view is constructed. The first setItemData call that
 * carries a MusicItemCard looks up the views, sets their font sizes and attaches the click
 * listener. Later calls only rebind the data. A tap opens the item's url in the in-app web view
 * and sends a realtime click log, an analytics event and an entity report. Items without a url
 * ignore taps.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.MusicItemCard;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;
import unnamed.ValueSupplier;

public class MusicItemCardView extends RelativeLayout implements View.OnClickListener {

    private YdNetworkImageView image;
    private TextView title;
    private TextView album;

    /**
     * Guards bindViewsOnce so that the lookups, the font sizes and the listener are applied only
     * once per view.
     */
    boolean bound = false;

    private NewsListHost item = null;
    private MusicItemCard musicItem = null;

    /**
     * Public and set to 48 by default, and onClick passes it to reportEntity701.
     */
    public int itemHeight = 48;

    public MusicItemCardView(Context context) {
        this(context, null);
    }

    @TargetApi(11)
    public MusicItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MusicItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (NightModeSettings.getInstance().isNightMode())
            inflater.inflate(R.layout.card_music_item_nt, this);
        else
            inflater.inflate(R.layout.card_music_item, this);
    }

    private void bindViewsOnce() {
        if (bound)
            return;
        bound = true;
        image = (YdNetworkImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        album = (TextView) findViewById(R.id.album);

        // The scaled font sizes are taken at the first bind only, so a font-size change made later
        // does not reach this view.
        title.setTextSize(HipuApplication.getInstance().getScaledFontSize(15.f));
        album.setTextSize(HipuApplication.getInstance().getScaledFontSize(13.f));

        // The listener is attached only here, after musicItem has been set, so onClick never runs
        // with a null musicItem.
        findViewById(R.id.root).setOnClickListener(this);
    }

    public void setItemData(NewsListHost item, NewsItem newsItem) {
        this.item = item;
        // A null item or a non-music item still replaces the host, but it leaves the previous
        // musicItem and the views as they were.
        if (newsItem != null && (newsItem instanceof MusicItemCard)) {
            musicItem = (MusicItemCard) newsItem;
            bindViewsOnce();
            bindData();
        }
    }

    private void bindData() {
        // The third argument is true only for URLs starting with "http". With an empty URL the
        // image is hidden.
        if (!TextUtils.isEmpty(musicItem.imageUrl)) {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(musicItem.imageUrl, 3, musicItem.imageUrl.startsWith("http"));
        } else {
            image.setVisibility(View.GONE);
        }
        title.setText(musicItem.title);
        album.setText(musicItem.album);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(musicItem.url)) {
            RealtimeLog sr = new RealtimeLog(null);
            sr.reportCardClick(musicItem.docId, musicItem.impId, musicItem.displayType,
                    musicItem.logMeta);
            sr.send();
            HipuWebViewActivity.start(getContext(), musicItem.url, "", null);
            ContentValues extra = new ContentValues();
            extra.put("pos", "item");
            AnalyticsReporter.reportEvent(getContext(), "clickMusicCard");

            // The page type comes from the hosting context when it is a ValueSupplier, and
            // otherwise it is 0.
            int pageType = getContext() instanceof ValueSupplier ? ((ValueSupplier) getContext()).getValue() : 0;
            // The entity takes its group ids from the application, its channel from the item, and
            // "detail" as its action.
            Entity entity = new Entity();
            entity.groupFromId = HipuApplication.getInstance().groupFromId;
            entity.groupId = HipuApplication.getInstance().groupId;
            entity.groupFromId = HipuApplication.getInstance().groupFromId;
            entity.channelId = musicItem.channelId;
            entity.actionId = "detail";
            ActionReporter.reportEntity701(pageType, itemHeight, entity);

        }
    }// onClick()

}// class MusicItemCardView
