/*
 * List row for a question-and-answer or knowledge item, showing its title, source name, answer
 * count and an optional divider. setItemData casts the item to QaCard, derives cardType from the
 * item's ctype, finds the views once and binds them, and the card itself becomes the click target.
 * A tap opens the item's url in HipuWebViewActivity. It then reports the action through
 * ActionReporter twice, AnalyticsReporter and RealtimeLog, with cardType as the reported card
 * kind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.NewsItem;
import unnamed.QaCard;
import unnamed.RealtimeLog;

public class QAListCardView extends YdLinearLayout implements View.OnClickListener {
    /**
     * Set by initViews so the view lookups happen only once, even when the card is rebound with
     * other items.
     */
    public boolean initialized = false;
    private QaCard item = null;
    private TextView titleView = null;
    private TextView sourceView = null;
    private TextView extraView = null;
    private View dividerView = null;
    /**
     * Card kind passed to ActionReporter; it stays 32 until setItemData picks another.
     */
    public int cardType = 32;

    public QAListCardView(Context context) {
        this(context, null);
    }

    public QAListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public QAListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_news_item_qa_item, this);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            titleView = (TextView) findViewById(R.id.title);
            sourceView = (TextView) findViewById(R.id.source);
            extraView = (TextView) findViewById(R.id.extra);
            dividerView = findViewById(R.id.divider);
        }
    }

    public void setItemData(final NewsItem data) {
        // The item must be a QaCard or this cast throws ClassCastException.
        item = (QaCard) data;

        // ctype qalist maps to 32, qa to 33 and knowledge to 45; any other ctype leaves cardType
        // as it was, which is 32 on a fresh card.
        if ("qalist".equals(data.ctype)) {
            cardType = 32;
        } else if ("qa".equals(data.ctype)) {
            cardType = 33;
        } else if ("knowledge".equals(data.ctype)) {
            cardType = 45;
        }
        initViews();
        bindData();
    }

    private void bindData() {
        if (item != null) {
            // Title size is in sp and is read from the application on each bind, so rebound cards
            // pick up the current value.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getTitleFontSize());
            titleView.setText(item.title);
            // Views hidden here are made visible again when the next item has content, so a
            // recycled card shows them again.
            if (TextUtils.isEmpty(item.sourceName)) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(item.sourceName);
            }

            // A count of zero or less hides the label; 5 answers gives the text 5个回答.
            if (item.answerCount < 1) {
                extraView.setVisibility(View.GONE);
            } else {
                extraView.setVisibility(View.VISIBLE);
                extraView.setText(item.answerCount + "个回答");
            }

            if (item.showDivider) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so the row height does not
                // depend on showDivider.
                dividerView.setVisibility(View.INVISIBLE);
            }
            // The card becomes clickable only here, so onClick is reached only after an item has
            // been bound.
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Opens the item's url in the web view activity, passing its doc id, log meta and
        // impression id.
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", item.url);
        intent.putExtra("docid", item.docId);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("impid", item.impId);
        context.startActivity(intent);

        Context ac = v.getContext();
        // The group action is reported only when the context is one of the two base activity
        // types, which supply the page id; other contexts skip this report.
        if (ac != null) {
            if (ac instanceof HipuBaseActivity) {
                ActionReporter.reportDocGroupAction(((HipuBaseActivity) ac).getPageId(), cardType, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "");
            } else if (ac instanceof HipuBaseAppCompatActivity) {
                ActionReporter.reportDocGroupAction(((HipuBaseAppCompatActivity) ac).getPageId(), cardType, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "");
            }
        }

        AnalyticsReporter.reportEvent(getContext(), "qaCardItem");
        // docid and itemid both carry the doc id; impid and logmeta are added only when non-empty.
        ContentValues cv = new ContentValues();
        cv.put("docid", item.docId);
        if (!TextUtils.isEmpty(item.impId)) {
            cv.put("impid", item.impId);
        }
        cv.put("itemid", item.docId);
        if (!TextUtils.isEmpty(item.logMeta)) {
            cv.put("logmeta", item.logMeta);
        }
        ActionReporter.reportWithValues(3038, cv);

        // The realtime card click is logged last, after the page launch and the other reports.
        RealtimeLog realtimeLog = new RealtimeLog(null);
        realtimeLog.reportCardClick(item.docId, item.type, item.impId, item.extra);
        realtimeLog.send();
    }
}
