/*
 * Renders one audio news card with a title colored by read state and a cover image that shows only
 * on Wi-Fi. Tapping the card opens NewsActivity in audio mode through initSizes. Tapping the image
 * hands a PlayReport to the host activity when it is one of three known types. Both taps then log
 * the click through PopupTipManager and RealtimeLog and mark newsItem as the list's selected item.
 * setItemData supplies the AudioCard that bindData and the image handler read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.AudioCard;
import unnamed.ListItem;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.PlayReport;
import unnamed.PopupTipManager;
import unnamed.RealtimeLog;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class AudioCardView extends NewsBaseCardView {

    /**
     * Set by setItemData; bindData and both click handlers read from it.
     */
    private AudioCard item = null;

    private LinearLayout rootLayout;
    private YdNetworkImageView newsImage;

    /**
     * Kept so the image tap can check which host activity type holds the card.
     */
    private Context context2;

    /**
     * Guards bindViews so the views and the card listener are looked up and attached only once per
     * view instance.
     */
    private boolean initialized = false;

    boolean playableFlag = false;

    public AudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;

        setupView(context);
    }

    @TargetApi(11)
    public AudioCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context2 = context;
        setupView(context);
    }

    public AudioCardView(Context context) {
        // Delegates to the two-argument constructor, which already inflates the layout and stores
        // the context.
        this(context, null);
        context2 = context;
    }

    private void setupView(Context context) {
        // Night-mode state is captured once at construction and is not refreshed on later binds in
        // this class.
        playableFlag = NightModeSettings.getInstance().isNightMode();
        LayoutInflater.from(context).inflate(R.layout.audio_card, this);
    }

    @Override
    protected void bindViews() {
        if (!initialized) {
            initialized = true;
            super.bindViews();
            rootLayout = (LinearLayout) findViewById(R.id.audioRoot);
            newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
            rootLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the detail page before any logging. initSizes returns on its own when
                    // newsItem is null, while the logging below is skipped only when item is null.
                    initSizes();
                    if (item != null) {
                        PopupTipManager.getInstance().incrementClickCount();

                        RealtimeLog realtimeLog = new RealtimeLog(null);
                        realtimeLog.reportCardClick(item.docId, item.contentType, item.impId, item.sourceTag);
                        realtimeLog.send();
                        listContext.setSelectedItem(newsItem);
                    }
                }
            });
        }
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The cover loads only on Wi-Fi and with a non-empty URL. Otherwise it is set to GONE, so
        // the view shows no image from an earlier binding.
        if (!TextUtils.isEmpty(item.imageUrl) && NetworkUtils.isWifiNetwork()) {
            adjustImageSize(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            loadImage(newsImage, item.imageUrl, 4, true);
        } else {
            newsImage.setVisibility(View.GONE);
        }

        boolean readFlag = UserManager.getInstance().isRead(item.docId);
        // The title color follows the read state that UserManager keeps for this docId.
        setTitleColor(titleView, readFlag);

        newsImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String id = item.fromId;
                PlayReport.ReportExtra ext = ((PlayReport.ReportExtra) null).of(item.sourceChannel, id, "ch");
                ContentValues extra = new ContentValues();
                // logmeta and impid are added only when they are non-empty, while itemid is always
                // added.
                if (!TextUtils.isEmpty(item.logMeta)) {
                    extra.put("logmeta", item.logMeta);
                }

                if (!TextUtils.isEmpty(item.impId)) {
                    extra.put("impid", item.impId);
                }
                extra.put("itemid", item.docId);

                // The host activity's type decides who receives the PlayReport and which actionSrc
                // is recorded. The home activity gets playInChannel, and both list activities get
                // playInContentList.
                if (context2 instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity) context2).setDelegateListener(
                            new PlayReport(item, ext));
                    extra.put("actionSrc", "playInChannel");
                    ActionReporter.reportOptionalString(101, ((NavibarHomeActivity) context2).getPageType(),
                            31, item.logMeta);
                    AnalyticsReporter.reportEvent(getContext(), "audioPlayer");

                } else if (context2 instanceof ContentListActivity) {
                    ((ContentListActivity)context2).setFragmentListener(new PlayReport(item, ext));
                    extra.put("actionSrc", "playInContentList");
                    ActionReporter.reportOptionalString(101, ((ContentListActivity)context2).getPageType(),
                            31, item.logMeta);
                    AnalyticsReporter.reportEvent(getContext(), "audioPlayer");

                } else if (context2 instanceof BookedChannelContentActivity) {
                    ((BookedChannelContentActivity) context2).dispatchEvent(
                            new PlayReport(item, ext));
                    extra.put("actionSrc", "playInContentList");
                    ActionReporter.reportOptionalString(101, ((BookedChannelContentActivity) context2).getPageType(),
                            31, item.logMeta);
                    AnalyticsReporter.reportEvent(getContext(), "audioPlayer");

                } else {
                    // Any other host gets a toast saying playback is not supported here and
                    // suggesting the home or search page; the click is still logged below.
                    ToastUtil.showToast("暂时不支持在这里播放，试试首页或搜索页", false);
                }

                // This logging runs after every host branch, including the unsupported one.
                PopupTipManager.getInstance().incrementClickCount();

                RealtimeLog realtimeLog = new RealtimeLog(null);
                realtimeLog.reportCardClick(item.docId, item.contentType, item.impId, item.sourceTag);
                realtimeLog.send();
                listContext.setSelectedItem(newsItem);
            }
        });
    }

    /**
     * Stores the list context, holder and audio card, then passes the context and holder on to the
     * base setItemData.
     */
    public void setItemData(NewsListHost listContext, ListItem itemDataHolder,
                            AudioCard item, int position) {
        this.listContext = listContext;
        this.itemDataHolder = itemDataHolder;
        this.item = item;
        this.item.position = item.position;
        super.setItemData(this.listContext, this.itemDataHolder, false, 0);
    }

    /**
     * Launches NewsActivity with the audio page type for newsItem. It copies the list context's
     * source type, channel, keyword, word id and source name into extras, and returns without
     * launching when newsItem is null.
     */
    private void initSizes() {
        if (newsItem == null) {
            return;
        }

        Intent intent = new Intent(getContext(), NewsActivity.class);
        intent.putExtra("docid", newsItem.docId);
        intent.putExtra("pageType", NewsItem.PageType.Audio);
        intent.putExtra("source_type", listContext.getSourceType());
        intent.putExtra("channelid", listContext.getChannelId());
        intent.putExtra("keywords", listContext.getKeyword());
        intent.putExtra("wordId", listContext.getWordId());
        intent.putExtra("sourcename", listContext.getSourceName());
        intent.putExtra("listItemId", newsItem.docId);
        intent.putExtra("log_meta_for_audio", newsItem.logMeta);
        intent.putExtra("impid", newsItem.impId);
        intent.putExtra("logmeta", newsItem.logMeta);
        // push_meta is attached only when the list context has push metadata with a non-empty meta
        // field.
        if (listContext.getPushMeta() != null
                && !TextUtils.isEmpty(listContext.getPushMeta().meta)) {
            intent.putExtra("push_meta", listContext.getPushMeta());
        }
        if (listContext.getDataSource() != null) {
            // The data source is not sent in the intent; it is stored in the shared UserManager
            // singleton before the launch.
            UserManager.getInstance().dataSource = listContext.getDataSource();
        }
        // The slide_in_right and stay animation resources are passed along with the intent.
        listContext.startIntentForResult(intent, R.anim.slide_in_right, R.anim.stay, -1);
    }
}
