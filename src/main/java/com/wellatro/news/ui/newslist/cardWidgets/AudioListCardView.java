/*
 * Renders a card listing three audio entries from the list holder's AudioGroupItem, each with an
 * oval cover image and a title colored by read state. bindViews runs on every bind: it takes the
 * first three audios, builds the card's newsItem from the first one, looks up the views and
 * attaches one listener per entry. bindData then fills the images and titles and applies the
 * theme, so it needs bindViews to have found a group first. Tapping an entry opens NewsActivity in
 * audio mode for that entry through playItem.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AudioCard;
import unnamed.AudioGroupItem;
import unnamed.NewsCard;
import unnamed.NewsItem;
import unnamed.PopupTipManager;
import unnamed.RealtimeLog;
import unnamed.ThemeManager;
import unnamed.UserManager;

public class AudioListCardView extends NewsBaseCardView {

    /**
     * Replaced only when itemDataHolder.data is an AudioGroupItem; otherwise the group from an
     * earlier bind stays in place.
     */
    AudioGroupItem group;
    private AudioCard item1;
    private AudioCard item2;
    private AudioCard item3;

    private YdRelativeLayout audio1Layout;
    private YdRelativeLayout audio2Layout;
    private YdRelativeLayout audio3Layout;

    private YdRoundedImageView audio1Image;
    private YdRoundedImageView audio2Image;
    private YdRoundedImageView audio3Image;

    private YdTextView audio1Title;
    private YdTextView audio2Title;
    private YdTextView audio3Title;

    Context context3;
    private boolean initialized = false;

    public AudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context3 = context;

        setupView(context);
    }

    @TargetApi(11)
    public AudioListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context3 = context;
        setupView(context);
    }

    public AudioListCardView(Context context) {
        this(context, null);
        context3 = context;
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.audio_list_card_view, this);
    }

    @Override
    protected void bindViews() {
        if (itemDataHolder != null && itemDataHolder.data instanceof AudioGroupItem)
            group = (AudioGroupItem) itemDataHolder.data;

        // Runs on every bind so item1 to item3 follow the current group.
        if (group != null) {
            initialized = true;
            // The group needs at least three audios, and only the first three are shown.
            item1 = group.audios.get(0);
            item2 = group.audios.get(1);
            item3 = group.audios.get(2);

            // A new NewsCard built from the first audio's id, source, url and images becomes this
            // card's newsItem.
            newsItem = new NewsCard();
            newsItem.docId = item1.docId;
            newsItem.source = item1.source;
            newsItem.displayType = 62;
            newsItem.url = item1.url;
            newsItem.imageUrls = item1.imageUrls;
            newsItem.imageUrl = item1.imageUrl;

            audio1Layout = (YdRelativeLayout) findViewById(R.id.audio1);
            audio2Layout = (YdRelativeLayout) findViewById(R.id.audio2);
            audio3Layout = (YdRelativeLayout) findViewById(R.id.audio3);

            // Each listener reads the item fields when it runs, so a click plays whichever audio
            // the latest bind stored in item1 to item3.
            audio1Layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The title takes the read color at once, before the detail page opens.
                    setTitleColor(audio1Title, true);
                    // The cache key is the entry's slot index as a string: "0", "1" or "2" for the
                    // first, second and third entry.
                    item1.setCacheKey("0");
                    playItem(item1);
                }
            });

            audio2Layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setTitleColor(audio2Title, true);
                    item2.setCacheKey("1");
                    playItem(item2);
                }
            });

            audio3Layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setTitleColor(audio3Title, true);
                    item3.setCacheKey("2");
                    playItem(item3);
                }
            });

            audio1Image = (YdRoundedImageView) findViewById(R.id.audio1_image);
            audio2Image = (YdRoundedImageView) findViewById(R.id.audio2_image);
            audio3Image = (YdRoundedImageView) findViewById(R.id.audio3_image);

            audio1Title = (YdTextView) findViewById(R.id.audio1_title);
            audio2Title = (YdTextView) findViewById(R.id.audio2_title);
            audio3Title = (YdTextView) findViewById(R.id.audio3_title);

            toggleButton = findViewById(R.id.btnToggle);
            // Inside a ContentListActivity, the toggle button keeps its place in the layout but is
            // made invisible, and it still gets this view as its click listener.
            if (context instanceof ContentListActivity) {
                if (toggleButton != null)
                    toggleButton.setVisibility(View.INVISIBLE);
            }
            toggleButton.setOnClickListener(this);
            sourceView = (TextView) findViewById(R.id.news_source);
            commentCountView = (TextView) findViewById(R.id.txtCommentCount);
            // Comment count, hot flag and source channel tag are all hidden for this card type.
            commentCountView.setVisibility(GONE);

            hotFlagView = (YdNetworkImageView) findViewById(R.id.hotFlag);
            hotFlagView.setVisibility(GONE);

            sourceChannelTagView = (TextView) findViewById(R.id.sourceChannelTag);
            sourceChannelTagView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindData() {
        // Relies on bindViews having bound a group; before that, item1 to item3 and these views
        // are null.
        audio1Image.setOval(true);
        audio2Image.setOval(true);
        audio3Image.setOval(true);
        audio1Image.setImageUrl("no_such_url", 3, true);
        // Each audio needs at least one entry in imageUrls, because the first entry is used as its
        // cover.
        audio1Image.setImageUrl(item1.imageUrls.get(0), 3, true, true);
        audio1Title.setText(item1.title);

        boolean readFlag =  UserManager.getInstance().isRead(item1.docId);
        setTitleColor(audio1Title, readFlag);

        audio2Image.setImageUrl("no_such_url", 3, true);
        audio2Image.setImageUrl(item2.imageUrls.get(0), 3, true, true);
        audio2Title.setText(item2.title);

        readFlag =  UserManager.getInstance().isRead(item2.docId);
        setTitleColor(audio2Title, readFlag);

        audio3Image.setImageUrl("no_such_url", 3, true);
        audio3Image.setImageUrl(item3.imageUrls.get(0), 3, true, true);
        audio3Title.setText(item3.title);

        readFlag =  UserManager.getInstance().isRead(item3.docId);
        setTitleColor(audio3Title, readFlag);

        // The theme is applied again on every bind, after all three entries are filled.
        applyStyle();
    }

    /** Applies the current day/night theme to the card's night-mode widgets. */
    private void applyStyle() {
        ThemeManager.getInstance().applyTheme(this);
    }

    /**
     * Shared by the three entry listeners. It opens the detail page, counts the click for popup
     * tips, sends a realtime click report and marks the tapped audio, not the group's newsItem, as
     * the list's selected item.
     */
    private void playItem(AudioCard item) {
        openNewsDetail(item);
        PopupTipManager.getInstance().incrementClickCount();
        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(item.docId, item.contentType, item.impId, item.sourceTag);
        realtimeLog.send();
        listContext.setSelectedItem(item);
    }

    /**
     * Builds the same NewsActivity intent as AudioCardView's initSizes, but from the tapped audio
     * rather than the card's newsItem. push_meta is added only with a non-empty meta, and the data
     * source goes into the UserManager singleton before the launch.
     */
    private void openNewsDetail(AudioCard item) {
        Intent intent = new Intent(getContext(), NewsActivity.class);
        intent.putExtra("docid", item.docId);
        intent.putExtra("pageType", NewsItem.PageType.Audio);
        intent.putExtra("source_type", listContext.getSourceType());
        intent.putExtra("channelid", listContext.getChannelId());
        intent.putExtra("keywords", listContext.getKeyword());
        intent.putExtra("wordId", listContext.getWordId());
        intent.putExtra("sourcename", listContext.getSourceName());
        intent.putExtra("listItemId", item.docId);
        intent.putExtra("log_meta_for_audio", item.logMeta);
        intent.putExtra("impid", item.impId);
        intent.putExtra("logmeta", item.logMeta);
        if (listContext.getPushMeta() != null
                && !TextUtils.isEmpty(listContext.getPushMeta().meta)) {
            intent.putExtra("push_meta", listContext.getPushMeta());
        }
        if (listContext.getDataSource() != null) {
            UserManager.getInstance().dataSource = listContext.getDataSource();
        }
        listContext.startIntentForResult(intent, R.anim.slide_in_right, R.anim.stay, -1);
    }

    @Override
    protected void setTitleReadState(boolean isRead) {
        try {
            boolean readFlag =  UserManager.getInstance().isRead(item1.docId);
            setTitleColor(audio1Title, readFlag);

            readFlag =  UserManager.getInstance().isRead(item2.docId);
            setTitleColor(audio2Title, readFlag);

            readFlag =  UserManager.getInstance().isRead(item3.docId);
            setTitleColor(audio3Title, readFlag);
        } catch (NullPointerException ignore) {
            // the items and views are not bound before bindViews has run
        }
    }
}
