/*
 * Shows one forum post as a list card with its title, source, reply count and formatted publish
 * time, and turns a tap into logging and navigation. Construction inflates the night or day layout
 * according to the night mode setting at that moment. setItemData then casts the item to
 * ForumItem, looks up the child views once, and binds the text and the read-state color. The click
 * listener is registered only inside initViews, which runs after the item is stored, so onClick
 * can only run after setItemData has been called.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.ArticleItem;
import unnamed.ForumItem;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.TimeUtil;
import unnamed.UserManager;

public class ForumItemCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by the first initViews call, so view lookups and listener registration happen once per
     * card.
     */
    public boolean initialized = false;
    private ForumItem item = null;
    private TextView titleView, sourceView, replyCountView, timeView;
    public int styleId = 36;

    public ForumItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ForumItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public ForumItemCardView(Context context) {
        this(context,null);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Night mode is read here only once, at construction, so the card keeps this layout for
        // its lifetime. Text colors are still rechecked on every bind.
        if (NightModeSettings.getInstance().isNightMode()) {
            inflater.inflate(R.layout.card_news_forum_item_night, this);
        } else {
            inflater.inflate(R.layout.card_news_forum_item, this);
        }
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        replyCountView = (TextView) findViewById(R.id.replyCount);
        timeView = (TextView) findViewById(R.id.time);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem newsItem) {
        item = (ForumItem) newsItem;
        initViews();
        bindData();
    }

    private void bindData() {
        if (item != null) {
            boolean read = UserManager.getInstance().isRead(item.docId);
            // The title size in sp comes from the application's current font size level. It is
            // reapplied on every bind, so a changed setting shows when the card is rebound.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getFontSize(HipuApplication.getInstance().getFontSizeLevel()));
            titleView.setText(item.title);
            sourceView.setText(item.source);
            replyCountView.setText(item.replyCount);
            // The publish time is formatted with the time style that UserManager holds for the
            // user.
            timeView.setText(TimeUtil.formatTime(item.publishTime,getContext(), UserManager.getInstance().timeStyle));
            setTextColorByState(titleView,read);
        }
    }

    /**
     * Picks one of four colors from two flags, read or unread and night or day. For example, a
     * read item in night mode gets content_text_readed_nt.
     */
    protected void setTextColorByState(TextView tv, boolean read) {
        boolean isNight = NightModeSettings.getInstance().isNightMode();
        if (read) {
            if (isNight) {
                tv.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNight) {
                tv.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    @Override
    public void onClick(View view){
        // logmeta and impid are added only when they are non-empty. The doc id is sent under both
        // itemid and docId.
        ContentValues values = new ContentValues();
        if(!TextUtils.isEmpty(item.logMeta)){
            values.put("logmeta", item.logMeta);
        }
        if(!TextUtils.isEmpty(item.impId)){
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);

        values.put("docId", item.docId);
        AnalyticsReporter.reportEvent(getContext(), "clickForum");
        ActionReporter.reportImpression(3090,values);


        // A separate card click record carrying the doc, source and impression ids plus extra is
        // built and sent right away.
        ActionLogger sender = new ActionLogger(null);
        sender.reportCardClick(item.docId, item.sourceId, item.impId, item.extra);
        sender.send();

        // page type 3 opens the forum url in a web view, 0 opens the native news page
        if (item.pageType == 3 && !TextUtils.isEmpty(item.url)){
            Context context = getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.url);
            intent.putExtra("docid", item.docId);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
        } else if (item.pageType == 0 && item.docId != null){
            Intent intent = new Intent(getContext(), NewsActivity.class);
            ArticleItem article = new ArticleItem();
            article.docId = item.docId;
            article.title = item.title;
            intent.putExtra("docid", item.docId);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            getContext().startActivity(intent);
        }

    }
}
