/*
 * Provides the same search-result card as a recycled BaseViewHolder. The constructor inflates
 * card_qihu_search through the superclass and looks up the views once, hiding the rows and footer.
 * onBindViewHolder stores the card and calls setData, which fills up to three result rows, the
 * "more" footer and the query label. A click sends a ReportEvent with the card's impression id and
 * then opens the matching URL in HipuWebViewActivity. Because holders are reused, every bind sets
 * each view's visibility in both directions.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.ReportEvent;
import unnamed.TextFormatter;

/**
 * Wrapper of QiHu Search result card view
 */
public class QihuSearchCardViewHolder extends BaseViewHolder<QiHuSearchCard> {
    /**
     * Card from the most recent bind. The footer listener reads its impression id when a click
     * happens.
     */
    private QiHuSearchCard mCardData;

    private final View mTitleLine;
    private final View mFootLine;

    private final View mItem1;
    private final View mItem2;
    private final View mItem3;

    /**
     * View lookups happen once per holder, not on every bind. Rows and footer start GONE until a
     * bind decides what to show.
     */
    public QihuSearchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_qihu_search);

        mItem1 = findViewById(R.id.item_1);
        mItem1.setVisibility(View.GONE);
        mItem2 = findViewById(R.id.item_2);
        mItem2.setVisibility(View.GONE);
        mItem3 = findViewById(R.id.item_3);
        mItem3.setVisibility(View.GONE);
        mTitleLine = findViewById(R.id.title_line);
        mFootLine = findViewById(R.id.foot_line);
        mFootLine.setVisibility(View.GONE);
    }

    /**
     * Runs the row setup first, then the footer and the query label. Both branches of the footer
     * check set visibility, so a recycled holder drops a footer left over from an earlier card.
     */
    private void setData(final QiHuSearchCard card) {
        // init ui of article
        setDataSet(card.cards);
        if (!TextUtils.isEmpty(card.moreUrl)){
            mFootLine.setVisibility(View.VISIBLE);
            mFootLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to an empty impression id when no card is bound.
                    String impId = mCardData != null ? mCardData.impId : "";
                    // The "more" tag marks footer clicks. Row clicks send the same event code,
                    // position and source but no tag.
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
            mFootLine.setVisibility(View.GONE);
        }
        // set query
        TextView tv = (TextView) findViewById(R.id.query);
        tv.setText(card.query);
    }

    /**
     * The list must not be null. The row count follows the list size capped at three: an empty
     * list hides every row and the title line, and a single entry shows row 1 only.
     */
    private void setDataSet(List<QiHuSearchCard.ExternalContentSearchCard> list) {
        // Read once per bind, then copied into a final local for each listener, because impId is
        // reassigned and cannot be captured directly.
        String impId = "";
        if (mCardData != null) {
            impId = mCardData.impId;
        }
        if (!list.isEmpty()) {
            mItem1.setVisibility(View.VISIBLE);
            mTitleLine.setVisibility(View.VISIBLE);

            // Final so that the listener opens this row's own URL.
            final QiHuSearchCard.ExternalContentSearchCard card = list.get(0);

            TextView tv = mItem1.findViewById(R.id.item_1_title);
            // Title and summary pass through TextFormatter; the show URL below is set unchanged.
            tv.setText(TextFormatter.format(card.title));

            tv = mItem1.findViewById(R.id.item_1_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = mItem1.findViewById(R.id.item_1_show_url);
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
            mItem1.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        }

        if (list.size() > 1) {
            mItem2.setVisibility(View.VISIBLE);

            final QiHuSearchCard.ExternalContentSearchCard card = list.get(1);

            TextView tv = mItem2.findViewById(R.id.item_2_title);
            tv.setText(TextFormatter.format(card.title));

            tv = mItem2.findViewById(R.id.item_2_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = mItem2.findViewById(R.id.item_2_show_url);
            tv.setText(card.showUrl);

            final String finalImpId = impId;
            mItem2.setOnClickListener(new View.OnClickListener() {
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
            mItem2.setVisibility(View.GONE);
        }

        if (list.size() > 2) {
            mItem3.setVisibility(View.VISIBLE);

            final QiHuSearchCard.ExternalContentSearchCard card = list.get(2);

            TextView tv = mItem3.findViewById(R.id.item_3_title);
            tv.setText(TextFormatter.format(card.title));

            tv = mItem3.findViewById(R.id.item_3_summary);
            tv.setText(TextFormatter.format(card.summary));

            tv = mItem3.findViewById(R.id.item_3_show_url);
            tv.setText(card.showUrl);

            final String finalImpId = impId;
            mItem3.setOnClickListener(new View.OnClickListener() {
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
            mItem3.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the card before setData runs, because setDataSet reads mCardData for the impression
     * id.
     */
    @Override
    public void onBindViewHolder(QiHuSearchCard cardData) {
        mCardData = cardData;
        setData(mCardData);
    }
}
