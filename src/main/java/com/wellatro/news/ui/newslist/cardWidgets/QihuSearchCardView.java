/*
 * Renders a search-result card with up to three result rows, a query label and an optional "more"
 * footer. setItemData stores the card, runs initWidgets once to look up the row, title-line and
 * footer views (rows and footer start hidden), then calls setData to fill them. Each shown row and
 * the footer get a click listener that sends a ReportEvent carrying the card's impression id and
 * then opens that row's or footer's URL in HipuWebViewActivity. Padding adjustment is handed to
 * the shared FeedUiController.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;

import java.util.List;

import unnamed.ReportEvent;
import unnamed.TextFormatter;

/**
 * Wrapper of QiHu Search result card view
 */
public class QihuSearchCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    /**
     * Card currently bound. setItemData assigns it before initWidgets and setData run, and both of
     * them read its fields.
     */
    private QiHuSearchCard mCardData;

    /**
     * Shown only while at least one result row is visible.
     */
    private View mTitleLine;
    private View mFootLine;

    /**
     * There are three fixed row slots, so entries past the third in the result list are never
     * displayed.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;

    private View mTitle;

    public QihuSearchCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_qihu_search;
    }

    /**
     * Looks up views only while mbViewInited is false. Rows and footer start GONE so that setData
     * alone decides what becomes visible. mCardData must already be set, because its fields are
     * read below.
     */
    @Override
    public void initWidgets() {
        if (mbViewInited)
            return;

        mItem1 = findViewById(R.id.item_1);
        mItem1.setVisibility(GONE);
        mItem2 = findViewById(R.id.item_2);
        mItem2.setVisibility(GONE);
        mItem3 = findViewById(R.id.item_3);
        mItem3.setVisibility(GONE);
        mTitleLine = findViewById(R.id.title_line);
        mFootLine = findViewById(R.id.foot_line);
        mFootLine.setVisibility(GONE);

        // Log meta and impression id are added only when non-empty, while itemid is always put.
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(mCardData.log_meta)) {
            cv.put("logmeta", mCardData.log_meta);
        }
        if (!TextUtils.isEmpty(mCardData.impId)) {
            cv.put("impid", mCardData.impId);
        }
        cv.put("itemid", ((Card) mCardData).id);
        mTitle = findViewById(R.id.title_qihu);
    }

    /**
     * Rows are filled first, then the footer, then the query text. Each branch sets visibility
     * both ways, so a view reused for another card keeps no stale rows or footer.
     */
    private void setData(final QiHuSearchCard card) {
        // init ui of article
        setDataSet(card.cards);
        if (!TextUtils.isEmpty(card.moreUrl)){
            mFootLine.setVisibility(VISIBLE);
            mFootLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The impression id is read from mCardData when the click happens, and an
                    // empty string is used if no card is bound.
                    String impId = mCardData != null ? mCardData.impId : "";
                    // The footer click carries the tag "more", which separates it from row clicks;
                    // those send no tag but otherwise use the same event, position and source
                    // values.
                    new ReportEvent.Builder(701)
                            .setPosition(38)
                            .setSource(26)
                            .setUrl(card.moreUrl)
                            .setTag("more")
                            .setImpId(impId)
                            .send();
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                            .setUrl(card.moreUrl));
                }
            });
        } else {
            mFootLine.setVisibility(GONE);
        }
        // set query
        TextView tv = (TextView) findViewById(R.id.query);
        tv.setText(card.query);
    }

    /**
     * card.cards must not be null, since isEmpty is called on it directly. Rows are filled by
     * index: an empty list hides all rows and the title line, two entries show rows 1 and 2 and
     * hide row 3, and five entries show only the first three.
     */
    private void setDataSet(List<QiHuSearchCard.ExternalContentSearchCard> list) {
        // impId is reassigned below, so it is not effectively final; each listener therefore
        // captures its own final copy instead.
        String impId = "";
        if (mCardData != null) {
            impId = mCardData.impId;
        }
        if (!list.isEmpty()) {
            mItem1.setVisibility(VISIBLE);
            mTitleLine.setVisibility(VISIBLE);

            // Declared final so the click listener can capture it, which lets each row open its
            // own result's URL.
            final QiHuSearchCard.ExternalContentSearchCard card = list.get(0);

            TextView tv = (TextView) mItem1.findViewById(R.id.item_1_title);
            // Title and summary go through TextFormatter, while the show URL is set as raw text.
            tv.setText(TextFormatter.format(card.title));

            tv = (TextView) mItem1.findViewById(R.id.item_1_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = (TextView) mItem1.findViewById(R.id.item_1_show_url);
            tv.setText(card.showUrl);

            final String finalImpId = impId;
            mItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(701)
                            .setPosition(38)
                            .setSource(26)
                            .setUrl(card.url)
                            .setImpId(finalImpId)
                            .send();
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(card.url));
                }
            });

        } else {
            mItem1.setVisibility(GONE);
            mTitleLine.setVisibility(GONE);
        }

        if (list.size() > 1) {
            mItem2.setVisibility(VISIBLE);

            final QiHuSearchCard.ExternalContentSearchCard card = list.get(1);

            TextView tv = (TextView) mItem2.findViewById(R.id.item_2_title);
            tv.setText(TextFormatter.format(card.title));

            tv = (TextView) mItem2.findViewById(R.id.item_2_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = (TextView) mItem2.findViewById(R.id.item_2_show_url);
            tv.setText(card.showUrl);

            final String finalImpId1 = impId;
            mItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(701)
                            .setPosition(38)
                            .setSource(26)
                            .setUrl(card.url)
                            .setImpId(finalImpId1)
                            .send();
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(card.url));
                }
            });
        } else {
            mItem2.setVisibility(GONE);
        }

        if (list.size() > 2) {
            mItem3.setVisibility(VISIBLE);

            final QiHuSearchCard.ExternalContentSearchCard card = list.get(2);

            TextView tv = (TextView) mItem3.findViewById(R.id.item_3_title);
            tv.setText(TextFormatter.format(card.title));

            tv = (TextView) mItem3.findViewById(R.id.item_3_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = (TextView) mItem3.findViewById(R.id.item_3_show_url);
            tv.setText(card.showUrl);

            final String finalImpId2 = impId;
            mItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(701)
                            .setPosition(38)
                            .setSource(26)
                            .setUrl(card.url)
                            .setImpId(finalImpId2)
                            .send();
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(card.url));
                }
            });
        } else {
            mItem3.setVisibility(GONE);
        }
    }

    /**
     * Entry point for binding. The cast throws ClassCastException if the card is not a
     * QiHuSearchCard.
     */
    public void setItemData(Card cardData) {
        mCardData = (QiHuSearchCard) cardData;
        initWidgets();
        setData(mCardData);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
