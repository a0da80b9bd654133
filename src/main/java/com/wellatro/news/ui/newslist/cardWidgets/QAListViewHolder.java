/*
 * Shows one question-and-answer entry: a title at the user's font size, an optional source and an
 * answer count, with the whole item clickable. Binding picks a log id from the card's cType, and
 * click reporting uses that id later. A click opens the card's URL in HipuWebViewActivity and
 * sends a card-click report, a tracking event and click event 3038.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QACardItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FontSizeManager;

public class QAListViewHolder extends BaseViewHolder<QACardItem> implements View.OnClickListener {
    private QACardItem mCardData;
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvExtraInfo;
    private View divider;
    /**
     * Log id sent with card-click reports. It starts at 32, and bind overwrites it only for known
     * cType values.
     */
    public int cardLogId = 32;

    public QAListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_q_list_card);

        tvTitle = findViewById(R.id.title);

        tvSource = findViewById(R.id.tv_source);
        tvExtraInfo = findViewById(R.id.tv_extra_info);
        divider = findViewById(R.id.divider);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", mCardData.url);
        intent.putExtra("docid", mCardData.id);
        intent.putExtra("logmeta", mCardData.log_meta);
        intent.putExtra("impid", mCardData.impId);
        context.startActivity(intent);
        Context ctx = v.getContext();
        // The card-click report needs the page id, so it is sent only when the view's context is a
        // HipuBaseAppCompatActivity.
        if (ctx != null && ctx instanceof HipuBaseAppCompatActivity) {
            AnalyticsReporter.reportCardClick(((HipuBaseAppCompatActivity) ctx).getPageEnumId()
                    , cardLogId, mCardData, ChannelState.getInstance().channelId, ChannelState.getInstance().channelName, "");
        }
        EventTracker.onEvent(AppContext.getContext(), "qaCardItem");
        ContentValues values = new ContentValues();

        values.put("docid", mCardData.id);
        if (!TextUtils.isEmpty(mCardData.impId)) {
            values.put("impid", mCardData.impId);
        }
        values.put("itemid", mCardData.id);
        if (!TextUtils.isEmpty(mCardData.log_meta)) {
            values.put("logmeta", mCardData.log_meta);
        }


        AnalyticsReporter.reportClickEvent(3038, values);
    }

    @Override
    public void onBindViewHolder(QACardItem itemData) {
        // A null item leaves the holder unchanged, including any earlier card and listener.
        if (itemData == null) {
            return;
        }
        mCardData = itemData;
        // "qalist" gives 32, "qa" gives 33 and "knowledge" gives 45. Any other cType keeps the
        // value from the previous bind, because the field is not reset.
        if ("qalist".equals(mCardData.cType)) {
            cardLogId = 32;
        } else if ("qa".equals(mCardData.cType)) {
            cardLogId = 33;
        } else if ("knowledge".equals(mCardData.cType)) {
            cardLogId = 45;
        }
        // FontSizeManager's size is used directly as an sp value.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize());
        tvTitle.setText(mCardData.title);
        if (TextUtils.isEmpty(mCardData.source)) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(mCardData.source);
        }
        // A count of zero or less hides the line; a count of 5, for example, shows "5个回答".
        if (mCardData.count < 1) {
            tvExtraInfo.setVisibility(View.GONE);
        } else {
            tvExtraInfo.setVisibility(View.VISIBLE);
            tvExtraInfo.setText(mCardData.count + "个回答");
        }
        // The listener is attached only after a non-null item has been stored, so onClick always
        // has mCardData to read.
        itemView.setOnClickListener(this);
    }
}
